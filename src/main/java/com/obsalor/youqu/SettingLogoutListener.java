/*
 * Confirming the logout dialog logs out and shows the wait dialog; cancelling does nothing.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.YQDialog.OnDlgClickListener;

public class SettingLogoutListener implements OnDlgClickListener {

    final Setting setting;
    
    public SettingLogoutListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onPositiveClick() {
        // Passes false, unlike the server switch in SettingListItemListener, which passes true.
        YQEngine.singleton().getUserMgr().loginout(false);
        setting.showWaitDialog();
    }

    @Override
    public void onNegativeClick() {
    }

}
