package com.obsalor.youqu.view;

import android.view.View;

/**
 * Click handler for the first entry of a category row; it reports slot 1, and the second entry's
 * listener reports slot 2.
 */
public class CategoryItemFirstClickListener implements View.OnClickListener {
    final CategoryItemView categoryItemView;

    public CategoryItemFirstClickListener(CategoryItemView categoryItemView) {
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
