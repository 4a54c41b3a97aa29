/*
 * Forwards a click to the DiscoveryTitleItemView it was built with. If that view has a title click
 * listener, it selects title 2 and then reports 2 to the listener. With no listener, the selection
 * also stays unchanged.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class DiscoveryTitleThirdClickListener implements View.OnClickListener {
    final DiscoveryTitleItemView titleItemView;

    public DiscoveryTitleThirdClickListener(DiscoveryTitleItemView titleItemView) {
        this.titleItemView = titleItemView;
    }

    @Override
    public void onClick(View view) {
        if(this.titleItemView.titleClickListener != null) {
            DiscoveryTitleItemView.selectTitle(this.titleItemView, 2);
            this.titleItemView.titleClickListener.onTitleClick(2);
        }

    }
}
