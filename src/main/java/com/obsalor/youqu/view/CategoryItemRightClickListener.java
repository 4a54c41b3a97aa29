package com.obsalor.youqu.view;

import android.view.View;

/**
 * Click handler for the right entry of a category row; it reports slot 2.
 */
public class CategoryItemRightClickListener implements View.OnClickListener {
    final CategoryItemView categoryItemView;

    public CategoryItemRightClickListener(CategoryItemView categoryItemView) {
        this.categoryItemView = categoryItemView;
    }

    @Override
    public void onClick(View view) {
        if(CategoryItemView.getCateClickListener(this.categoryItemView) != null) {
            CategoryItemView.getCateClickListener(this.categoryItemView).onCateClick(CategoryItemView.getPosition(this.categoryItemView), CategoryItemView.RIGHT);
        }

    }
}
