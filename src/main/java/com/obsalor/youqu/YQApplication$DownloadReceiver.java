package com.obsalor.youqu;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.obsalor.youqu.util.Utils;

import java.io.File;

public class YQApplication$DownloadReceiver extends BroadcastReceiver {

      final YQApplication app;

      public YQApplication$DownloadReceiver (YQApplication application) {
        super();
         app=application;
      }

      @Override
      @TargetApi(Build.VERSION_CODES.GINGERBREAD)
      public void onReceive(Context context, Intent intent) {
         if ((intent.getAction()).equalsIgnoreCase("android.intent.action.DOWNLOAD_COMPLETE")) {
            long dwId = intent.getLongExtra("extra_download_id", 0L);
            String localUri = null;
            DownloadManager.Query dpQuery = new DownloadManager.Query();
            dpQuery.setFilterById(new long[] {dwId});
            DownloadManager dp = (DownloadManager)context.getSystemService("download");
            Cursor dpCursor = dp.query(dpQuery);
            int dpColCnt = dpCursor.getColumnCount();
            if(dpCursor != null) {
               while(true) {
                  if(dpCursor.moveToNext()) {
                     for(int i = 0; i < dpColCnt; ++i) {
                        String colName = dpCursor.getColumnName(i);
                        if(colName != null && colName.equals("local_uri")) {
                           localUri = dpCursor.getString(i);
                           break;
                        }
                     }
                    continue;
                  }
                  dpCursor.close();
                  break;
               }
            }
            if(TextUtils.isEmpty(localUri)) {
               CommonUI.showTipInfo(context, new StringBuilder(String.valueOf(context.getResources().getString(2131296259))).append(context.getResources().getString(2131296260)).toString());
            } else {
               File loadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
               Utils.installApk(context, new File(loadFile, Utils.getFileNameByPath(localUri)));
            }
         }
       }
    }
