/*
 * Routes a click on the title bar's back control to the TitleBar's back listener, passing the
 * TitleBar itself. Nothing happens when no back listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarBackClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarBackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if(TitleBar.getBackListener(this.titleBar) != null) {
            TitleBar.getBackListener(this.titleBar).onBack(this.titleBar);
        }

    }
}
