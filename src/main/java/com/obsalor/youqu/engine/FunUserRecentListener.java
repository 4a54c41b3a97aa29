/*
 * After a successful response, updates the fun user list that DiscoveryMgr keeps under key 3,
 * either replacing it or appending the new page to it. Only afterResponse does work, and
 * onResponse is empty. The user cache map is created on first use by whichever branch runs.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.discovery.api.FunUserListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps fun users under key 3 of the DiscoveryMgr user cache, the key the discovery page uses for
 * its recent list.
 */
public class FunUserRecentListener implements OnResponseListener {
    final DiscoveryMgr mgr;
    /**
     * True replaces the cached entry with the response's list. False appends to the list already
     * cached.
     */
    private final boolean replaceExisting;

    public FunUserRecentListener(DiscoveryMgr discoverymgr, boolean replaceOrAppend) {
        this.mgr = discoverymgr;
        replaceExisting = replaceOrAppend;
    }

    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {

    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData, Bundle param) {
        if (resultCode == 0) {
            // A result of any other type throws ClassCastException. A null result passes the cast
            // and leaves the cache untouched.
            FunUserListRes data = (FunUserListRes) resultData;
            if (data != null) {

                List list;
                // Replace mode stores the list even when it is null.
                if (replaceExisting) {
                    if (DiscoveryMgr.getUserCache(mgr) == null) {
                        DiscoveryMgr.setUserCache(mgr, new HashMap<>());
                    }
                    DiscoveryMgr.getUserCache(mgr).remove(3);
                    DiscoveryMgr.getUserCache(mgr).put(3, data.getFunUserList());
                } else if (data.getFunUserList() != null){
                    if (DiscoveryMgr.getUserCache(mgr) == null) {
                        DiscoveryMgr.setUserCache(mgr, new HashMap<>());
                    }
                    // The cached list object is extended in place, so anyone holding it sees the
                    // added users. A missing entry starts from an empty list, so appending 20
                    // users to nothing leaves 20.
                    list = (List) DiscoveryMgr.getUserCache(mgr).get(3);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(data.getFunUserList());
                    DiscoveryMgr.getUserCache(mgr).remove(3);
                    DiscoveryMgr.getUserCache(mgr).put(3, list);
                }

            }
        }
        // count 20 is put even when the response failed.
        param.putInt("count", 20);
    }
}
