/*
 * Starts the app process and ties platform broadcasts to the engine. onCreate sets up the crash
 * handler, initialises the YQEngine singleton, and copies the package's versionCode and
 * versionName into the engine config. It then registers three receivers: connectivity changes,
 * removable-media removal, and (on API 9 and newer) DownloadManager completion. onTerminate
 * unregisters the same receiver instances and shuts the engine down. DownloadReceiver looks up the
 * local URI of a finished download, shows a failure tip when there is none, and otherwise hands a
 * file of that name in the public Downloads directory to Utils.installApk.
 */
package com.obsalor.youqu;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import com.obsalor.youqu.util.Utils;
import java.io.File;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.os.Build;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.CrashHandler;
import com.obsalor.youqu.util.YQLog;

public class YQApplication extends Application {
    /**
     * Both receivers are built in field initialisers, so they exist before onCreate registers
     * them, and onTerminate can unregister the very same instances.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private BroadcastReceiver mediaReceiver = new ExitReceiver(this);
    /**
     * Created only when registerDownloadReceiver passes its SDK check, so it stays null on API 8
     * and older; onTerminate repeats that check before unregistering it.
     */
    private YQApplication.DownloadReceiver downloadReceiver;
    
    @Override
    public void onCreate() {
    	super.onCreate();
        Flurry.setReportLocation(false);
    	
        // Set up first, ahead of the engine and the receivers.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        
        // The config read just below comes from this singleton, so init has to run before the
        // version values are stored.
        YQEngine.singleton().init(this);
        
        //设置VersionCode
        PackageManager pm = getPackageManager();
        // On either error the version values are not set and the config keeps whatever it already
        // held; NoSuchMethodError is swallowed without logging.
        try {
        	PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
        	if (info != null) {
        		YQEngine.singleton().getConfig().setVersionCode(info.versionCode);
        		YQEngine.singleton().getConfig().setVersionName(info.versionName);
        	}
        } catch (NameNotFoundException e) {
        	YQLog.e("MyApplication", "can not parse manifest");
        	e.printStackTrace();
        } catch (NoSuchMethodError e) {
        	
        }		
        
        // Each register method catches its own exceptions, so one failed registration never stops
        // the others or onCreate.
        registerConnectivityReceiver();
        registerMediaReceiver();
        registerDownloadReceiver();
    }
    
    
    private void registerDownloadReceiver() {
    	try {
    		// SDK_INT > 8 means API 9 (Gingerbread) or newer, the level where DownloadManager
    		// exists; this matches the @TargetApi on onReceive.
    		if (Build.VERSION.SDK_INT > 8) {
			    downloadReceiver = new YQApplication.DownloadReceiver(this);		
		        final IntentFilter completeFilter = new IntentFilter();
		        completeFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		        registerReceiver(downloadReceiver, completeFilter);    		
    		}
    	} catch (Exception e) {
    		;
    	}
    }

    
    private void registerMediaReceiver() {
    	// register for media removal and unmounting
    	try {
		    final IntentFilter mediaFilter = new IntentFilter();
		    
		    mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		    mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		    mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		    mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		    
		    // Media broadcasts carry a file: URI of the mount point, and an IntentFilter with no
		    // data scheme does not match intents that carry data, so without this line none of the
		    // four actions would arrive.
		    mediaFilter.addDataScheme("file");
		    registerReceiver(mediaReceiver, mediaFilter);
    	} catch (Exception e) {
    		;
    	}
    }
    
    private void registerConnectivityReceiver() {
    	try {
		    final IntentFilter connFilter = new IntentFilter();
		    connFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		    registerReceiver(connectivityReceiver, connFilter);    		
    	} catch (Exception e) {
    		;
    	}
    }


    @Override
    public void onTerminate() {
    	super.onTerminate();

    	unregisterReceiver(connectivityReceiver);
        
        YQEngine.singleton().uninit();
        
        // Uses the same SDK condition as registration, so downloadReceiver is only unregistered on
        // versions where it was created.
        if (Build.VERSION.SDK_INT > 8) {
        	unregisterReceiver(downloadReceiver);
        }
        
        unregisterReceiver(mediaReceiver);
        
    }

    public static class DownloadReceiver extends BroadcastReceiver {

          final YQApplication app;

          public DownloadReceiver(YQApplication application) {
            super();
             app=application;
          }

          @Override
          @TargetApi(Build.VERSION_CODES.GINGERBREAD)
          public void onReceive(Context context, Intent intent) {
             // The action is compared without regard to case, even though the filter only admits
             // ACTION_DOWNLOAD_COMPLETE.
             if (intent.getAction().equalsIgnoreCase(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // When the extra is missing the id falls back to 0L, and the query below is
                // filtered to that single id.
                long dwId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
                String localUri = null;
                DownloadManager.Query dpQuery = new DownloadManager.Query();
                dpQuery.setFilterById(new long[] {dwId});
                DownloadManager dp = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor dpCursor = dp.query(dpQuery);
                int localUriCol = dpCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                if(dpCursor != null) {
                   // Walks every row of the result and keeps the local URI of the last row that
                   // has the column; the cursor is closed once moveToNext returns false.
                   while(true) {
                      if(dpCursor.moveToNext()) {
                         if(localUriCol >= 0) {
                            localUri = dpCursor.getString(localUriCol);
                         }
                        continue;
                      }
                      dpCursor.close();
                      break;
                   }
                }
                // An empty or null URI means no row or no local path was found; the tip text is
                // built by joining the download and failed strings.
                if(TextUtils.isEmpty(localUri)) {
                   CommonUI.showTipInfo(context, context.getResources().getString(R.string.str_download) + context.getResources().getString(R.string.str_failed));
                } else {
                   // Only the file name is taken from the local URI, and it is resolved inside the
                   // public Downloads directory, so a download saved elsewhere is looked up under
                   // the same name there.
                   File loadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                   Utils.installApk(context, new File(loadFile, Utils.getFileNameByPath(localUri)));
                }
             }
           }
        }
}
