/*
 * Keeps the app's settings in the private preferences file "setting" and mirrors most of them in
 * fields so that reads skip the store. The constructor loads the simple values once. The version
 * info, file type list, farm data list and both user records are parsed from JSON on first access
 * and cached. The last refreshed blog id, the clear-cache flag, the cache size and the client id
 * are read from the store on every call. Setters other than the version ones write their key with
 * commit(), which finishes writing before it returns, and update the matching field where there is
 * one. getHost depends on the custom-host flag set through setCustomHost or setIsCustomIP.
 */
package com.obsalor.youqu.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FarmData;
import com.uq.app.file.api.FileTypeDTO;
import com.uq.app.user.api.UserData;

import java.lang.reflect.Type;
import java.util.List;

public class Config {
    /**
     * These are static, so every Config shares them. setServerUrl replaces all three, and the
     * constructor copies HOST_NAME only when no host is stored.
     */
    public static String HOST_NAME = "http://www.app-server.example";
    public static String APP_KEY = "YOUR_APP_KEY";
    public static String APP_SECRET = "YOUR_APP_SECRET";
    
    private SharedPreferences prefs;
    /**
     * Holds the stored server host, or HOST_NAME when none is stored; getHost returns it only
     * while customIp is false.
     */
    private String host = null;
    private boolean uploadInWifi;
    private String token = null;
    private boolean needGuide = true;
    private boolean needGuide1 = true;
    private boolean customIp = false;
    private String customHost = null;
    private int versionCode = 0;
    private String versionName = null;
    
    // 操作系统版本
    private String osReleaseVersion= null;
    private String deviceUuid = "";
    
    /**
     * Lazy caches, filled either by the matching getter from stored JSON or by the setter; null
     * means not loaded yet.
     */
    private List<FileTypeDTO> fileTypeList = null;
    private List<FarmData> farmDataList=null;

    /**
     * Same lazy caching as the lists; a parse failure leaves these null, so the next get parses
     * the stored JSON again.
     */
    private UserData user = null;
    private UserData tempUserData = null;
    
    /**
     * Cached by getAppVersionInfo, which never leaves it null once it has been called.
     */
    private CommonUI.AppVersionInfo appVersionInfo;
    
    // 最后刷新的BlogID
    private long lastRefreshBlogId = 0;
    
    /**
     * Only some keys are loaded here. lastRefreshBlogId starts at its default; version fields are
     * never persisted.
     */
    public Config(Context context) {
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        host = prefs.getString("host", null);
        // A stored host is trimmed of surrounding whitespace; with none stored, a new String copy
        // of the current HOST_NAME is used.
        if (host != null) host = host.trim();
        else host = new String(HOST_NAME);
        token = prefs.getString("token", null);
        // A null token stays null here, and getToken will then try the store again.
        if (token != null) token = token.trim();
        uploadInWifi = prefs.getBoolean("uploadbywlan", false);
        osReleaseVersion = prefs.getString("os_release_version", "");
        needGuide = prefs.getBoolean("need_guide", true);
        needGuide1 = prefs.getBoolean("need_guide_1", true);
        customIp = prefs.getBoolean("is_custom_ip", false);
        customHost = prefs.getString("custom_ip", "");
        deviceUuid = prefs.getString("device_uuid", "");
    }
    
    /**
     * Parses the stored JSON once and caches the result. A missing, empty or unparseable value
     * yields a fresh default AppVersionInfo, so callers never get null.
     */
    public CommonUI.AppVersionInfo getAppVersionInfo() {
        if (appVersionInfo != null)
            return appVersionInfo;
        
        String appVersionStr = prefs.getString("app_version_info", null);
        if (appVersionStr != null && appVersionStr.length() > 0) {
            Gson gson = GsonUtil.createGson();
            try{
                appVersionInfo = gson.fromJson(appVersionStr, CommonUI.AppVersionInfo.class);
              }catch(Exception ex)
              {
              }
            if (appVersionInfo == null)
                appVersionInfo = new CommonUI.AppVersionInfo();
            return appVersionInfo;
        }
        else
        {
            appVersionInfo = new CommonUI.AppVersionInfo();
            return appVersionInfo;
        }
    }
    
    /**
     * A null info is ignored, leaving both the cache and the stored JSON unchanged; otherwise the
     * cache is replaced and the new JSON is committed.
     */
    public void updateAppVersionInfo(CommonUI.AppVersionInfo info) {
        if (info == null)
            return;
        appVersionInfo = info;
        String jsInfo = GsonUtil.createGson().toJson(appVersionInfo);
        Editor editor = prefs.edit();
        editor.putString("app_version_info", jsInfo);
        editor.commit();
    }
    
    public void setGetuiClientId(String clientId) {
        if (prefs != null) {
            Editor editor = prefs.edit();
            editor.putString("push_getui_token", clientId);
            editor.commit();
        }
    }

    public String getGetuiClientId() {
        if (prefs != null) {
            return prefs.getString("push_getui_token", null);
        }
        return null;
    }

    public String getCustomHost() {
        return customHost;
    }

    /**
     * Turns the custom-host flag on with its own commit before storing the host, so getHost
     * returns this value from then on.
     */
    public void setCustomHost(String host) {
        setIsCustomIP(true);
        customHost = host;
        Editor editor = prefs.edit();
        editor.putString("custom_ip", customHost);
        editor.commit();
    }
    
    public String getOSReleaseVersion() {
        return osReleaseVersion;
    }
    
    public void setOSReleaseVersion(String version) {
        osReleaseVersion = version;
        Editor editor = prefs.edit();
        editor.putString("os_release_version", osReleaseVersion);
        editor.commit();
    }
    
    /**
     * Read from the store on every call; returns 0 until setLastRefreshBlogId has been called.
     */
    public long getLastRefreshBlogId() {
        return prefs.getLong("last_refresh_blog_id", 0);
    }
    
    public void setLastRefreshBlogId(long blogId) {
        lastRefreshBlogId = blogId;
        Editor editor = prefs.edit();
        editor.putLong("last_refresh_blog_id", lastRefreshBlogId);
        editor.commit();
    }
    
    /**
     * Defaults to true, so a fresh install reports that the cache needs clearing until
     * setNeedClearCache(false) is called.
     */
    public boolean getNeedClearCache() {
        return prefs.getBoolean("clear_cache", true);
    }
    
    public void setNeedClearCache(boolean flag) {
        Editor editor = prefs.edit();
        editor.putBoolean("clear_cache", flag);
        editor.commit();
    }
    
    public String getVersionName() {
        return this.versionName;
    }
    
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public int getVersionCode() {
        return this.versionCode;
    }
    
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppKey() {
        return APP_KEY;
    }

    public boolean isUploadInWifi() {
        return uploadInWifi;
    }

    public void setIsUploadInWifi(boolean uploadInWifi) {
        Editor editor = prefs.edit();
        this.uploadInWifi = uploadInWifi;
        editor.putBoolean("uploadbywlan", uploadInWifi);
        editor.commit();
    }
    
    /**
     * A custom host takes priority while the flag is set. After setCustomHost(h), this returns h
     * even if setHost or setServerUrl runs later, until setIsCustomIP(false).
     */
    public String getHost() {
        if (isCustomIP())
            return getCustomHost();
        else
            return host;
    }

    public void setHost(String host) {
        this.host = host;
        Editor editor = prefs.edit();
        editor.putString("host", this.host);
        editor.commit();
    }

    public String getToken() {
        // An empty cached token triggers a fresh read from the store, which picks up a token
        // committed by another Config instance. A token read here is not trimmed, unlike in the
        // constructor.
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString("token", null);
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        Editor editor = prefs.edit();
        editor.putString("token", this.token);
        editor.commit();
    }

    public long getFileCacheSize() {
        return prefs.getLong("fileCacheSize", 0);
    }
    
    public void setFileCacheSize(long size) {
        Editor editor = prefs.edit();
        editor.putLong("fileCacheSize", size);
        editor.commit();
    }
    
    public boolean needGuide() {
        return needGuide;
    }
    
    public void setNeedGuide(boolean need) {
    	this.needGuide = need;
        Editor editor = prefs.edit();
        editor.putBoolean("need_guide", this.needGuide);
        editor.commit();
    }
    
    public boolean isCustomIP() {
        return customIp;
    }
    
    public void setIsCustomIP(boolean custom) {
        this.customIp = custom;
        Editor editor = prefs.edit();
        editor.putBoolean("is_custom_ip", this.customIp);
        editor.commit();
    }
    
    public boolean needGuide1() {
        return needGuide1;
    }
    
    public void setNeedGuide1(boolean need) {
    	this.needGuide1 = need;
        Editor editor = prefs.edit();
        editor.putBoolean("need_guide_1", this.needGuide1);
        editor.commit();
    }
    
    public String getDeviceUuid() {
        return deviceUuid;
    }
    
    public void setDeviceUuid(String uuid) {
        deviceUuid = uuid;
        
        Editor editor = prefs.edit();
        editor.putString("device_uuid", deviceUuid);
        editor.commit();   	
    }
    
    /**
     * Returns the cached list when there is one; otherwise parses the stored JSON with the same
     * list Type that setFileTypeList writes with. An empty stored string returns null, including
     * the one written for a null list. A parse failure also returns null and leaves the cache
     * null.
     */
    public List<FileTypeDTO> getFileTypeList() {
    	if (fileTypeList != null) {
    		return fileTypeList;
    	}
    	String fileTypeListStr = prefs.getString("fileTypeList", "");
    	if (fileTypeListStr.length() > 0) {
            Gson gson = GsonUtil.createGson();
            
            Type deserializedType = new FileTypeListConfigToken(this).getType();

            try{
            	fileTypeList = gson.fromJson(fileTypeListStr, deserializedType);
              }catch(Exception ex)
              {
            	  ex.printStackTrace();
              }
            return fileTypeList;
    	}
    	return null;
    }
    
    /**
     * Looks only at the in-memory list, so it returns 0 until getFileTypeList or setFileTypeList
     * has filled it. The first entry whose suffix equals ext exactly and whose filetype is
     * non-null wins. Matching is case-sensitive: with an entry of suffix "jpg" and type 1, "jpg"
     * gives 1 and "JPG" gives 0.
     */
    public int getFileTypeByExt(String ext) {
    	int filetype = 0;
    	if (ext == null ||ext.equals("") || fileTypeList == null) {
    		return filetype;
    	}
    	 
    	for (int i = 0; i < fileTypeList.size(); i++) {
    		FileTypeDTO type = fileTypeList.get(i);
    		if (type != null && type.getFiletype() != null 
    				&& ext.equals(type.getFileSuffix())) {
    			filetype = type.getFiletype();
    			break;
    		}
    	}
    	
    	return filetype;
    }
    
    /**
     * A null list, or one Gson fails to serialize, is stored as the empty string, which
     * getFileTypeList reads back as null.
     */
    public void setFileTypeList(List<FileTypeDTO> types) {
    	fileTypeList = types;
    	
    	String jsInfo = "";
		if (fileTypeList != null) {
			try {
				Type deserializedType = new FileTypeListConfigToken(this).getType();
				jsInfo = GsonUtil.createGson().toJson(fileTypeList,
						deserializedType);
			} catch (Exception ex) {
			}
		}
        
        Editor editor = prefs.edit();
        editor.putString("fileTypeList", jsInfo);
        editor.commit();    	
    }
    
    /**
     * Uses the same lazy load as getFileTypeList under the key "famrDataList", which must stay
     * identical to the key setFarmDataList writes.
     */
    public List<FarmData> getFarmDataList() {
    	if (farmDataList != null) {
    		return farmDataList;
    	}
  
    	String farmdataList= prefs.getString("famrDataList", "");
        if (farmdataList.length() > 0) {
            Gson gson = GsonUtil.createGson();
            
            Type deserializedType = new FarmDataListConfigToken(this).getType();

            try{
            	farmDataList = gson.fromJson(farmdataList, deserializedType);
              }catch(Exception ex)
              {
            	  ex.printStackTrace();
              }
            return farmDataList;
        }
        return null;		
    }
    
    public void setFarmDataList(List<FarmData> farmData) {
        farmDataList = farmData;

        String jsInfo = "";
		if (farmDataList != null) {
			try {
				Type deserializedType = new FarmDataListConfigToken(this).getType();
				jsInfo = GsonUtil.createGson().toJson(farmDataList,
						deserializedType);
			} catch (Exception ex) {
			}
		}
        Editor editor = prefs.edit();
        editor.putString("famrDataList", jsInfo);
        editor.commit();
    }
    
    public UserData getUser() {
    	if (user != null) {
    		return user;
    	}
    	
        String userDataJson = prefs.getString("user_data", "");
        if (userDataJson.length() > 0) {
            Gson gson = GsonUtil.createGson();
            try{
            	user = gson.fromJson(userDataJson, UserData.class);
              }catch(Exception ex)
              {
              }
            return user;
        }
        return null;
    }
    
    /**
     * A null user stores the empty string, so getUser returns null afterwards even from a new
     * Config.
     */
    public void setUser(UserData user) {
    	this.user = user;
    	String jsInfo = "";
    	if (user != null) {
            jsInfo = GsonUtil.createGson().toJson(user);
    	}
        Editor editor = prefs.edit();
        editor.putString("user_data", jsInfo);
        editor.commit();
    }
    
    /**
     * Uses the same lazy load as getUser under a separate key, so a temporary record never
     * overwrites the main user.
     */
    public UserData getTempUserData() {
        if (tempUserData != null)
            return tempUserData;

        String userDataJson = prefs.getString("temp_user_data", "");
        if (!TextUtils.isEmpty(userDataJson)) {
            Gson gson = GsonUtil.createGson();
            try{
                tempUserData = gson.fromJson(userDataJson, UserData.class);
              }catch(Exception ex)
              {
              }
            return tempUserData;
        }
        return null;
    }
    
    public void setTempUserData(UserData u) {
        tempUserData = u;
        String jsInfo = "";
        if (tempUserData != null) {
            jsInfo = GsonUtil.createGson().toJson(tempUserData);
        }
        Editor editor = prefs.edit();
        editor.putString("temp_user_data", jsInfo);
        editor.commit();
    }

    public final String getAppSecret() {
        return APP_SECRET;
    }
   
    /**
     * Rewrites the static server settings shared by every Config, then persists HOST_NAME as the
     * host so that the choice survives restarts. If a custom host is enabled, getHost still
     * returns it instead.
     */
    public void setServerUrl(boolean isDebug) {
        if (isDebug) {
            HOST_NAME = "http://www.app-server.example/dev";
            APP_KEY = "YOUR_APP_KEY";
            APP_SECRET = "YOUR_APP_SECRET";
        } else {
            HOST_NAME = "http://www.app-server.example";
            APP_KEY = "YOUR_APP_KEY";
            APP_SECRET = "YOUR_APP_SECRET";
        }
        host = new String(HOST_NAME);
        setHost(host);
    }
}
