/*
 * Routes a click on the title bar's discovery control to the TitleBar's discovery listener,
 * passing the TitleBar itself. Nothing happens when no listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarDiscoveryClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarDiscoveryClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if(TitleBar.getDiscoveryListener(this.titleBar) != null) {
            TitleBar.getDiscoveryListener(this.titleBar).onDiscovery(this.titleBar);
        }

    }
}
