/*
 * Wraps the static FlurryAgent analytics calls behind methods that pass their arguments through
 * unchanged. Each call runs inside a try block that catches Exception, so an analytics failure
 * never reaches the caller. Errors that are not Exceptions still escape. The constants hold the
 * event names, parameter keys and parameter values as plain strings.
 */
package com.obsalor.youqu;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class Flurry {

	/**
	 * These exact strings are what gets reported, so changing one reports the event under a new
	 * name, separate from the data already collected.
	 */
	public static final String EVENT_HOME_HEAD_CLICK = "Home Head Click";
	public static final String EVENT_HOME_DISCOVERY_CLICK = "Home Discovery Click";
	public static final String EVENT_OPEN_BLOG_TAG_LIST = "Open Blog Tag List";
	public static final String EVENT_MENU_FAV_CLICK = "Menu Fav Click";
	public static final String EVENT_MENU_MSG_CLICK = "Menu Msg Click";
	public static final String EVENT_DISCOVERY_CATEGORY_CLICK = "Click Discovery Category";
	public static final String EVENT_DISCOVERY_REC_USER_CLICK = "Click Discovery Recent User";
	public static final String EVENT_DISCOVERY_REC_USER_MORE_CLICK = "Click Discovery Recent User More";
	public static final String EVENT_DISCOVERY_HIS_USER_CLICK = "Click Discovery History User";
	public static final String EVENT_DISCOVERY_HIS_USER_MORE_CLICK = "Click Discovery History User More";
	public static final String EVENT_OPEN_BLOG_DETAIL = "Open Blog Detail";
	public static final String EVENT_OPEN_PHOTO_VIEW = "Open Photo View";
	public static final String EVENT_BLOG_DETAIL_FAVORITE_CLICK = "Blog Detail Favorite Click";
	public static final String EVENT_BLOG_DETAIL_LIKE_CLICK = "Blog Detail Like Click";
	public static final String EVENT_BLOG_DETAIL_COMMENT_CLICK = "Blog Detail Comment Click";
	public static final String EVENT_BLOG_DETAIL_SHARE_CLICK = "Blog Detail Share Click";
	public static final String EVENT_SHARE_BUTTON_CLICK = "Share Button Click";
	public static final String EVENT_OPEN_UGC = "Open UGC";
	public static final String EVENT_OPEN_UGC_SUBMIT = "Open UGC Submit";
	public static final String EVENT_FEEDBACK = "Feedback";
	public static final String EVENT_CHANGE_CATEGORY = "Change Category";
	public static final String EVENT_FEEDBACK_SUCCESSFULLY = "Feedback successfully";

	/**
	 * These are parameter keys for the Map overloads of logEvent.
	 */
	public static final String ARG_FROM = "From";
	public static final String ARG_TYPE = "Type";
	public static final String ARG_RESULT = "Result";

	/**
	 * These are parameter values that go with the keys above.
	 */
	public static final String VALUE_TAG = "tag";
	public static final String VALUE_USER = "user";
	public static final String VALUE_FAVORITE = "favorite";
	public static final String VALUE_SINA_WEIBO = "sina weibo";
	public static final String VALUE_TENXUN_QQ = "tenxun qq";
	public static final String VALUE_TENXUN_ZONE = "qq zone";
	public static final String VALUE_WECHAT = "wechat";
	public static final String VALUE_WECHAT_TIMELINE = "wechat timeline";

	/**
	 * The flag goes straight to FlurryAgent, which decides whether location is sent with the
	 * session.
	 */
	public static void setReportLocation(boolean reportLocation) {
		try {
			FlurryAgent.setReportLocation(reportLocation);
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}

	/**
	 * Each start should be paired with onEndSession on the same Context, as FlurryAgent tracks
	 * sessions per context.
	 */
	public static void onStartSession(Context context) {
		try {
			FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}

	public static void onEndSession(Context context) {
		try {
			FlurryAgent.onEndSession(context);
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}

	public static void logEvent(String eventID) {
		try {
			FlurryAgent.logEvent(eventID);
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}

	/**
	 * When timed is true, FlurryAgent starts a timed event under this name instead of logging a
	 * single occurrence.
	 */
	public static void logEvent(String eventID, boolean timed) {
		try {
			FlurryAgent.logEvent(eventID, timed);
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}

	/**
	 * Each map entry is sent as a parameter name and value with the event.
	 */
	public static void logEvent(String eventID, Map<String, String> params) {
		try {
			FlurryAgent.logEvent(eventID, params);
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}

	/**
	 * This combines the parameters with the timed flag in a single FlurryAgent call.
	 */
	public static void logEvent(String eventID, Map<String, String> params, boolean timed) {
		try {
			FlurryAgent.logEvent(eventID, params, timed);
		} catch (Exception ex) {
			// analytics errors are ignored
		}
	}
}
