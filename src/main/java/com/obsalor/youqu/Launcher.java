/*
 * Startup screen that decides where the app goes first. An authenticated user gets an app version
 * check when one is due and is sent straight on. Anyone else triggers the engine's auth flow and
 * waits behind a dialog until LauncherMessageListener, registered for the token reply, calls
 * enterNextScreen. enterNextScreen prepares the cache directories and the image cache, opens the
 * guide or the home screen, and finishes this activity.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;

import java.io.File;
import java.util.Date;

public class Launcher extends BaseActivity {

	public static final int DONE = 0;
	public static final int LOAD_CACHE = 1;
	public static final int MSG_DELAY = 1500;
	
	private boolean cacheReady ;
	
	private int screenWidth;
	private int screenHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		YQEngine engine = YQEngine.singleton();
		
		cacheReady = false;

		engine.getBlogMgr().uploadScrollCache();
		
		//如果已登录
		if(YQEngine.singleton().getUserMgr().isAuth()){
			Config cfg = YQEngine.singleton().getConfig();
			// Both times go through the same Utils.getCustomTimeInMillis call with zero offsets,
			// and integer division turns the gap into whole days: 129,600,000 ms gives 1, so a
			// check runs once a day has passed.
			long currentTime = Utils.getCustomTimeInMillis(new Date(), 0, 0, 0, 0);
			long checkTime = Utils.getCustomTimeInMillis(new Date(cfg.getAppVersionInfo().checkTime), 0, 0, 0, 0);
			long diff = (currentTime - checkTime) / 1000 / 60 / 60 / 24;
			if(diff >= 1){
				engine.getCommonMgr().checkAppVersion("youqu.android", cfg.getVersionCode());
			}
			
			Flurry.onStartSession(this);
			
			enterNextScreen();
			
			Flurry.onEndSession(this);
		}else{
			//请求登录
			YQEngine.singleton().getUserMgr().doAuth();
			showWaitDialog();
		}
	}

	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/oauth/token/get", 
				new LauncherMessageListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public static void enterNextScreen(Launcher l){
		l.enterNextScreen();
	}
	
	private void enterNextScreen(){
		File nomedia = new File(Utils.CACHE_DIR + "/" + ".nomedia");
		if (!nomedia.exists()) {
			nomedia.mkdirs();
		}
		
		File filesDir = new File(Utils.getFilesCachePath());
		
		if(!filesDir.exists()){
			filesDir.mkdirs();
		}
		
		File captureDir = new File(Utils.getCaptureTempPath());
		if(!captureDir.exists()){
			captureDir.mkdirs();
		}
		
		File snsDir = new File(Utils.getSnsFilePath());
		if(!snsDir.exists()){
			snsDir.mkdirs();
		}
		
		File fileDir = new File(Utils.SAVE_DIR);
		if(!fileDir.exists()){
			fileDir.mkdirs();
		}
		
		File imageDir = new File(Utils.IMAGE_DIR);
		if(!imageDir.exists()){
			imageDir.mkdirs();
		}
		
		YQEngine engine = YQEngine.singleton();
		
		// The image cache limit is derived from the screen width read in onCreate.
		engine.getImageLoader().setMaxCacheSize(screenWidth);
		
		Config cfg = engine.getConfig();
		// The guide is shown only once, because the flag is cleared even if starting the guide
		// fails. CLEAR_TOP on the home intent removes any activities above an existing
		// HomeActivity.
		if(cfg.needGuide()){
			Intent intent = new Intent(this, GuideActivity.class);
			try{
				startActivity(intent);
			}catch(Exception e){
			}
			
			engine.getConfig().setNeedGuide(false);
		}else{
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try{
				startActivity(intent);
			}catch(Exception e){
			}
		}
		
		// finish runs on both paths, so the launcher does not stay in the back stack.
		finish();
	}
}
