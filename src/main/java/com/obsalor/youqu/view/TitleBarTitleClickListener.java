/*
 * Routes a click on the title to the TitleBar's title listener. Unlike the other title bar
 * listeners, it passes the clicked view rather than the TitleBar, and it does nothing when no
 * listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarTitleClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarTitleClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if(TitleBar.getClickTitleListener(this.titleBar) != null) {
            TitleBar.getClickTitleListener(this.titleBar).onClickTitle(view);
        }

    }
}
