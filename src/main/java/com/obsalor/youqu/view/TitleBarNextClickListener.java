/*
 * Routes a click on the title bar's next control to the TitleBar's next listener, passing the
 * TitleBar itself. Nothing happens when no next listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarNextClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarNextClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if(TitleBar.getNextListener(this.titleBar) != null) {
            TitleBar.getNextListener(this.titleBar).onNext(this.titleBar);
        }

    }
}
