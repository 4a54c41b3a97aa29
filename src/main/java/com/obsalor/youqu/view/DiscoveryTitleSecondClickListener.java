/*
 * Forwards a click to the DiscoveryTitleItemView it was built with. If that view has a title click
 * listener, it selects title 1 and then reports 1 to the listener. With no listener, the selection
 * also stays unchanged.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class DiscoveryTitleSecondClickListener implements View.OnClickListener {
    final DiscoveryTitleItemView titleItemView;

    public DiscoveryTitleSecondClickListener(DiscoveryTitleItemView titleItemView) {
        this.titleItemView = titleItemView;
    }

    @Override
    public void onClick(View view) {
        if(this.titleItemView.titleClickListener != null) {
            DiscoveryTitleItemView.selectTitle(this.titleItemView, 1);
            this.titleItemView.titleClickListener.onTitleClick(1);
        }

    }
}
