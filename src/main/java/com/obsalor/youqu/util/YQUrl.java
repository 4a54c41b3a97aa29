/*
 * Parses "uqurl" links into a mode and a decoded parameter map, and turns links with mode "module"
 * into activity launches. Those launches open a blog detail page, a photo gallery or an external
 * video player. parser builds the immutable instance, and startIntent then dispatches on the
 * module and submodule parameters.
 */
package com.obsalor.youqu.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obsalor.youqu.BlogDetailActivity;
import com.obsalor.youqu.PhotoGalleryViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class YQUrl {
	private static final String YQ_URL_PROTOCOL = "uqurl";
	private static final int YQ_URL_PROTOCOL_LENGH = YQ_URL_PROTOCOL.length();
	
	public final String mProtocol;
	public final String mMode;
	public final Map<String, String> mParams;
	
	private YQUrl(String protocol, String mode, Map<String, String> params) {
		mProtocol = protocol;
		mMode = mode;
		mParams = params;
	}
	
	/**
	 * 格式 uqurl://param1/param2/param3    
	 *uqurl://[param1]/[param2]?p1=pv1&p2=pv2&p3=pv3
	 *param1/param2/param3
	 *param1: mode
	 *param2:详细信息 可以为空
	 *参数：p1,pv1;p2,pv2;以&连接
	 */
	public static YQUrl parser(String url) {
		YQUrl yqUrl = null;
		Map<String, String> params = null;
		if (!TextUtils.isEmpty(url) && url.startsWith(YQ_URL_PROTOCOL) && url.length() >= YQ_URL_PROTOCOL_LENGH + 3) {
			String tmpStr = url.substring(YQ_URL_PROTOCOL_LENGH + 3);
			String mode = parsePath(tmpStr);
			if (tmpStr.contains("?")) {
				// Parameters start just past the mode and its '?'; a trailing '?' with nothing
				// after it leaves params null.
				String paramsStr = tmpStr.substring(mode.length() + 1);
				if (!TextUtils.isEmpty(paramsStr)) {
					params = parseParams(paramsStr);
				}
			}
			yqUrl = new YQUrl(YQ_URL_PROTOCOL, mode, params);
		}
		return yqUrl;
	}
	
	/**
	 * The mode is everything before the first '?', including any further '/' segments.
	 */
	private static String parsePath(String tmpStr) {
		int length = tmpStr.length();
		int index = tmpStr.indexOf('?');	
		return tmpStr.substring(0, -1 != index ? index : length);
	}
	
	/**
	 * Each pair splits at its first '=', so values may contain '='. A pair without '=' gets an
	 * empty value, names are trimmed but not decoded, and a repeated name keeps its last value.
	 */
	private static Map<String, String> parseParams(String paramsStr) {
		String[] params = paramsStr.split("&");
		Map<String, String> paramsMap = null;
		if (params != null) {
			paramsMap = new HashMap<String, String>(params.length);
			for (String paramStr : params) {
				int index = paramStr.indexOf("=");
				String paramName = -1 != index ? paramStr.substring(0, index) : paramStr;
				String paramValue = -1 != index ? paramStr.substring(index + 1) : "";
				paramName = paramName.trim();
				paramValue = paramValue.trim();
				try {
					// must use utf-8
					paramValue = URLDecoder.decode(paramValue, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				paramsMap.put(paramName, paramValue);
			}
		}
		return paramsMap;
	}
	
	/**
	 * Always true, so only the mode and parameter checks decide whether startIntent acts.
	 */
	public boolean isIntentWithNoResult() {
		return true;
	}
	
	/**
	 * Does nothing unless the mode is "module" and parameters exist; only module "blog" with a
	 * known submodule launches anything.
	 */
	public void startIntent(Context from) {
		if (isIntentWithNoResult() && from != null
				&& "module".equals(mMode) && mParams != null) {
			Map<String, String> params = mParams;
			String module = params.get("module");
			if ("blog".equals(module)) {
				String submodule = params.get("submodule");
				if (!TextUtils.isEmpty(submodule)) {
					// blogpage:blog detail
					if ("blogpage".equals(submodule)) {
						openBlogDetail(from, params.get("blogid"));
					} else if ("blogimg".equals(submodule)) {
						// blogimg: photo gallery
						openPhotoGallery(from, params.get("fileid"),
								params.get("imglist"));
					} else if ("blogvideo".equals(submodule)) {
						// blogvideo: play video
						String videoUrl = params.get("video");
						YQLog.e("YQUrl", "playvideo : videourl = " + videoUrl);
						playVideo(from, videoUrl);
					}
				}
			} else if ("discovery".equals(module)) {
				// discovery module: no action
			} else if ("user".equals(module)) {
				// user module: no action
			}
		}
	}
	
	private void openBlogDetail(Context from, String blogId) {
		Intent intent = new Intent(from, BlogDetailActivity.class);
		if (!TextUtils.isEmpty(blogId)) {
			try {
				// A blogid that is not a number is dropped without notice, and the activity still
				// starts without blog_id.
				intent.putExtra("blog_id", Long.valueOf(blogId));
			} catch(Exception ex) {}
		}
		
		intent.putExtra("from_yq_url", true);
		from.startActivity(intent);
	}
	
	private void openPhotoGallery(Context from, String fid, String imglist) {
		Intent intent = new Intent(from, PhotoGalleryViewActivity.class);
		if (!TextUtils.isEmpty(fid)) {
			try {
				// A fileid that is not a number is dropped the same way; the image list is passed
				// on as the raw decoded string.
				intent.putExtra("fid", Long.valueOf(fid));
			} catch(Exception ex) {}
		}
		if(!TextUtils.isEmpty(imglist)) {
			intent.putExtra("file",imglist);
		}
		
		intent.putExtra("from_webview", true);
		from.startActivity(intent);
	}
	
	private void playVideo(Context from, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// play video
		Intent intent = new Intent(Intent.ACTION_VIEW);   
		// The Uri keeps the original URL, while the MIME type comes from the sub-URL whenever
		// Utils.getVideoSubUrl returns one.
		Uri uri = Uri.parse(url);
		String subUrl = Utils.getVideoSubUrl(url);
		if (!TextUtils.isEmpty(subUrl)) {
			url  = subUrl;              
		}
		String type = Utils.getMimeType(url);
		intent.setDataAndType(uri, type);
		// NEW_TASK lets the activity start even when from is not an Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no installed app can handle the video, the exception is swallowed and nothing
		// happens.
		try {
			from.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		} catch (Exception e) {
		}
	}
}
