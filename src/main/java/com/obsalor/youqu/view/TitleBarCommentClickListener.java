/*
 * Routes a click on the title bar's comment control to the TitleBar's comment listener, passing
 * the TitleBar itself. Nothing happens when no listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarCommentClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarCommentClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if(TitleBar.getCommentListener(this.titleBar) != null) {
            TitleBar.getCommentListener(this.titleBar).onComment(this.titleBar);
        }

    }
}
