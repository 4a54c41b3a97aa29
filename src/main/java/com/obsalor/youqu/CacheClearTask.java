package com.obsalor.youqu;

import android.os.AsyncTask;

import com.obsalor.youqu.util.Utils;

import java.io.File;

/**
 * Deletes and recreates the files cache folder off the UI thread, then shows a tip on the UI
 * thread.
 */
public class CacheClearTask extends AsyncTask<Object, Object, Integer> {

    final Setting setting;
    
    private CacheClearTask(Setting setting) {
        this.setting = setting;
    }

    public CacheClearTask(Setting setting, CacheClearTask unused) {
        this(setting);
    }

    @Override
    protected Integer doInBackground(Object... params) {
        return clearCache(params);
    }
    
    @Override
    protected void onPostExecute(Integer result) {
        showClearResult(result);
    }
    
    @Override
    protected void onPreExecute() {
        
    }
    
    protected Integer clearCache(Object... params) {
        try {
            File cacheDir = new File(Utils.getFilesCachePath());
            Utils.deleteFolder(cacheDir);
            // The folder is recreated so that later cache writes find it.
            if (!cacheDir.exists())
                cacheDir.mkdirs();
        } catch (RuntimeException e) {
            
        }
        // The result is always 0, and runtime errors are swallowed, so the same tip is shown
        // whatever happened.
        return 0;
    }
    
    protected void showClearResult(Integer result) {
        CommonUI.showTipInfo(setting, setting.getResources().getString(R.string.str_clear) + 
                setting.getResources().getString(R.string.str_succeed));
    }

}
