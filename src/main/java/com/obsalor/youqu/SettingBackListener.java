/*
 * The title bar back button leaves the settings screen through its exit helper.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class SettingBackListener implements OnBackListener {
    
    final Setting setting;
    
    public SettingBackListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onBack(View view) {
        Setting.exit(setting);
    }

}
