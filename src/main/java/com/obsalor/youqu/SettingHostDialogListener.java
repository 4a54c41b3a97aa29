/*
 * Saves a custom server host typed into a dialog field as the engine's custom host.
 */
package com.obsalor.youqu;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obsalor.youqu.engine.YQEngine;

public class SettingHostDialogListener implements DialogInterface.OnClickListener {

    final Setting setting;
    
    private final EditText hostInput;
    
    public SettingHostDialogListener(Setting setting, EditText hostInput) {
        this.setting = setting;
        this.hostInput = hostInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String host = "http://" + hostInput.getText().toString();
        YQEngine.singleton().getConfig().setCustomHost(host);
    }

}
