/*
 * Handles replies for the settings screen. The wait dialog is always hidden first, and then one of
 * three outcomes follows. On success, a user-data update is broadcast and the logout entry is
 * hidden. On failure, the error code from arg1 is shown.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class SettingMessageListener implements OnMessageListener {

    final Setting setting;
    
    public SettingMessageListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onMessage(Message msg) {
        setting.hideWaitDialog();
        // If "is_manual" is set, the user returns to Launcher. FLAG_ACTIVITY_CLEAR_TOP removes the
        // activities above it, and this screen is finished.
        boolean handled = msg.getData().getBoolean("is_manual", false);
        // The manual flag is checked before the result code, so a reply with the flag set returns
        // to Launcher even when it reports failure.
        if (handled) {
            Intent intent = new Intent(setting, Launcher.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setting.startActivity(intent);
            setting.finish();
        } else if (Setting.isMessageOK(msg)) {
            setting.sendBroadcast(new Intent(
                    "action.update.user.data"));
            Setting.setLogoutVisible(setting, false);
        } else
            CommonUI.showError(setting, msg.arg1);
    }

}
