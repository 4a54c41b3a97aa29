/*
 * A dialog button handler that does nothing; any dismissal is left to the dialog itself.
 */
package com.obsalor.youqu;

import android.content.DialogInterface;

public class SettingEmptyDialogListener implements DialogInterface.OnClickListener {

    final Setting setting;
    
    public SettingEmptyDialogListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }

}
