/*
 * Records a newer app version reported by the server. After a successful response it compares the
 * reported version code with the one in the engine's Config. Only when the server's code is higher
 * does it fill an AppVersionInfo with the description, download URL, version code and check time
 * and hand it to Config. onResponse does nothing.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.CommonUI.AppVersionInfo;
import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.system.api.APPVersionRes;

public class CommonMgrAppVersionListener implements OnResponseListener {
    final CommonMgr mgr;
    
    public CommonMgrAppVersionListener(CommonMgr accountmgr) {
        this.mgr = accountmgr;
    }

    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {
	    
        
    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData, Bundle param) {
        if (resultCode == 0) {
            APPVersionRes data = (APPVersionRes) resultData;
            if (data != null) {
                Config config = YQEngine.singleton().getConfig();
                // The null check has to come first, because the comparison unboxes the Integer.
                // For example, server 12 against local 10 updates the info, while 10 against 10
                // leaves it alone.
                if (data.getVersionCode() != null && data.getVersionCode() > config.getVersionCode()) {
                    AppVersionInfo versionInfo = config.getAppVersionInfo();
                    // Stored info is reused when present, so any field not set below keeps its
                    // earlier value.
                    if (versionInfo == null) {
                        versionInfo = new AppVersionInfo();
                    }
                    versionInfo.des = data.getDescription();
                    versionInfo.downloadUrl = data.getDownloadUrl();
                    versionInfo.newestVersionCode = data.getVersionCode();
                    versionInfo.checkTime = System.currentTimeMillis();
                    config.updateAppVersionInfo(versionInfo);
                }

            }
        }
    }
}
