/*
 * Routes a click on the title bar's fav control to the TitleBar's fav listener, passing the
 * TitleBar itself. Nothing happens when no fav listener is set.
 */
package com.obsalor.youqu.view;

import android.view.View;

public class TitleBarFavClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarFavClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if(TitleBar.getFavListener(this.titleBar) != null) {
            TitleBar.getFavListener(this.titleBar).onFav(this.titleBar);
        }

    }
}
