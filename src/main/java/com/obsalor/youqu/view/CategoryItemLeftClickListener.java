package com.obsalor.youqu.view;

import android.view.View;

/**
 * Click handler for the left entry of a category row; it reports slot 0.
 */
public class CategoryItemLeftClickListener implements View.OnClickListener {
    final CategoryItemView categoryItemView;

    public CategoryItemLeftClickListener(CategoryItemView categoryItemView) {
        this.categoryItemView = categoryItemView;
    }

    @Override
    public void onClick(View view) {
        if(CategoryItemView.getCateClickListener(this.categoryItemView) != null) {
            CategoryItemView.getCateClickListener(this.categoryItemView).onCateClick(CategoryItemView.getPosition(this.categoryItemView), CategoryItemView.LEFT);
        }

    }
}
