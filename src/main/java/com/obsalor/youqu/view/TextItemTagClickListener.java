package com.obsalor.youqu.view;

import android.view.View;

/**
 * Tag click of a blog row: opens the author via the row's tag listener; the other rows' tag
 * listeners extend it.
 */
public class TextItemTagClickListener implements View.OnClickListener {
    final BlogListItemBaseView view;

    public TextItemTagClickListener(BlogListItemBaseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.mTagClickListener != null) {
            this.view.mTagClickListener.onTagClick(this.view.mAuthorid, this.view.mTagName);
        }
    }
}
