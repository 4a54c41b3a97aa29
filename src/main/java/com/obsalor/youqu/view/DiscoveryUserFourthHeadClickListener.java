/*
 * Reports a click on head slot 3 of a DiscoveryUserItemView to that view's head click listener,
 * passing the item's position from getPostion along with 3. The click does nothing when no head
 * listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class DiscoveryUserFourthHeadClickListener implements View.OnClickListener {
    final DiscoveryUserItemView userItemView;

    public DiscoveryUserFourthHeadClickListener(DiscoveryUserItemView userItemView) {
        this.userItemView = userItemView;
    }

    @Override
    public void onClick(View view) {
        if(DiscoveryUserItemView.getHeadClickListener(this.userItemView) != null) {
            DiscoveryUserItemView.getHeadClickListener(this.userItemView).onHeadClick(DiscoveryUserItemView.getPostion(this.userItemView), 3);
        }

    }
}
