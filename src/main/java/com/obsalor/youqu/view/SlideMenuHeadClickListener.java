/*
 * Toggles a SlideMenuLayout when the title bar's head is pressed. It hides the menu, passing true,
 * if isMenuShown reports it open, and shows it otherwise. It then logs the same Flurry event in
 * both cases.
 */
package com.obsalor.youqu.view;

import android.view.View;

import com.obsalor.youqu.Flurry;

public class SlideMenuHeadClickListener implements TitleBar.OnHeadListener {
    final SlideMenuLayout slideMenuLayout;

    public SlideMenuHeadClickListener(SlideMenuLayout slideMenuLayout) {
        this.slideMenuLayout = slideMenuLayout;
    }

    @Override
    public void onHead(View v) {
        if(SlideMenuLayout.isMenuShown(this.slideMenuLayout)) {
            this.slideMenuLayout.hideMenu(true);
        } else {
            this.slideMenuLayout.showMenu();
        }

        Flurry.logEvent("Home Head Click");
    }
}
