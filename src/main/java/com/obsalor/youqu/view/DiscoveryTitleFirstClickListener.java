/*
 * Forwards a click to the DiscoveryTitleItemView it was built with. If that view has a title click
 * listener, it selects title 0 and then reports 0 to the listener. With no listener, the selection
 * also stays unchanged.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class DiscoveryTitleFirstClickListener implements View.OnClickListener {
    final DiscoveryTitleItemView titleItemView;

    public DiscoveryTitleFirstClickListener(DiscoveryTitleItemView titleItemView) {
        this.titleItemView = titleItemView;
    }

    @Override
    public void onClick(View view) {
        if(this.titleItemView.titleClickListener != null) {
            DiscoveryTitleItemView.selectTitle(this.titleItemView, 0);
            this.titleItemView.titleClickListener.onTitleClick(0);
        }

    }
}
