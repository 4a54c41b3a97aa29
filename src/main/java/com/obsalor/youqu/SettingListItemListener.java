/*
 * Maps the indexes of the settings server menu to actions on the engine config and user manager.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.YQDialog.OnDlgListItemClickListener;

public class SettingListItemListener implements OnDlgListItemClickListener {
    
    final Setting setting;
    
    public SettingListItemListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onListItemClick(int item) {
        Config config = YQEngine.singleton().getConfig();
        // Items 0 and 1 log out and show the wait dialog before switching the server URL flag to
        // false or true. Item 2 opens the host entry dialog, item 3 clears the custom IP flag, and
        // items 4 and 5 set the operator flag. Any other index does nothing.
        if (item == 0) {
            YQEngine.singleton().getUserMgr().loginout(true);
            setting.showWaitDialog();
            config.setServerUrl(false);
        } else if (item == 1) {
            YQEngine.singleton().getUserMgr().loginout(true);
            setting.showWaitDialog();
            config.setServerUrl(true);
        } else if (item == 2) {
            setting.showEntryDialog();
        } else if (item == 3) {
            config.setIsCustomIP(false);
        } else if (item == 4) {
            Utils.setOperator(true);
        } else if (item == 5) {
            Utils.setOperator(false);
        }
    }

}
