package com.obsalor.youqu.view;

import android.view.View;

/**
 * Click handler for the second entry of a category row. Slots here start at 1, unlike the title
 * and head listeners, which start at 0.
 */
public class CategoryItemSecondClickListener implements View.OnClickListener {
    final CategoryItemView categoryItemView;

    public CategoryItemSecondClickListener(CategoryItemView categoryItemView) {
        this.categoryItemView = categoryItemView;
    }

    @Override
    public void onClick(View view) {
        if(CategoryItemView.getCateClickListener(this.categoryItemView) != null) {
            CategoryItemView.getCateClickListener(this.categoryItemView).onCateClick(CategoryItemView.getPosition(this.categoryItemView), CategoryItemView.RIGHT);
        }

    }
}
