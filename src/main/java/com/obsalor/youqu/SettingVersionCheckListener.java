/*
 * Handles the reply to a manual version check from settings. It offers a download dialog when a
 * newer version exists, a tip when none does, or an error.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.CommonUI.AppVersionInfo;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.obsalor.youqu.util.Utils;

public class SettingVersionCheckListener implements OnMessageListener {
    
    final Setting setting;

    public SettingVersionCheckListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onMessage(Message msg) {
        Bundle data = msg.getData();
        int requestId = data.getInt("requestId", 0);
        // A stored id of 0 means no check is pending. Replies that carry 0 or do not match the
        // stored id are ignored, and clearing the id first means a repeated reply is dropped.
        if (requestId != 0 && requestId == Setting.getVersionCheckRequestId(setting)) {
            Setting.setVersionCheckRequestId(setting, 0);
            if (Setting.isMessageOK(msg)) {
                if (Utils.hasAppNewVersion()) {
                    AppVersionInfo info = YQEngine.singleton().getConfig().getAppVersionInfo();
                    if (info != null) {
                        // No dialog is shown if the config has no version info, even though a new
                        // version was reported.
                        CommonUI.showDownloadAppDlg(setting, info.downloadUrl, info.des);
                    }
                } else {
                    CommonUI.showTipInfo(setting, R.string.str_settings_update_info_2);
                }
            } else {
                CommonUI.showError(setting, msg.arg1);
            }
        }
    }
    
}
