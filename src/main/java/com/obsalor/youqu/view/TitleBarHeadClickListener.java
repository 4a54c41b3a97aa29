/*
 * Routes a click on the title bar's head control to the TitleBar's head listener, passing the
 * TitleBar itself. Nothing happens when no head listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarHeadClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarHeadClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if(TitleBar.getHeadListener(this.titleBar) != null) {
            TitleBar.getHeadListener(this.titleBar).onHead(this.titleBar);
        }

    }
}
