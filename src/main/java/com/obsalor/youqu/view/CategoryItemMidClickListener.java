package com.obsalor.youqu.view;

import android.view.View;

/**
 * Click handler for the middle entry of a category row; it reports slot 1.
 */
public class CategoryItemMidClickListener implements View.OnClickListener {
    final CategoryItemView categoryItemView;

    public CategoryItemMidClickListener(CategoryItemView categoryItemView) {
        this.categoryItemView = categoryItemView;
    }

    @Override
    public void onClick(View view) {
        // Ignored until a cate click listener is set; the row's current position goes with the
        // slot.
        if(CategoryItemView.getCateClickListener(this.categoryItemView) != null) {
            CategoryItemView.getCateClickListener(this.categoryItemView).onCateClick(CategoryItemView.getPosition(this.categoryItemView), CategoryItemView.MID);
        }

    }
}
