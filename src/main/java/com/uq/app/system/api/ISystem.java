/*
 * Request paths for submitting feedback, posting the item exposure list and checking for app
 * updates; the suffix of each path names its HTTP method.
 */
package com.uq.app.system.api;

public class ISystem {
	//提交feedback
	public final static String APIUQ_SYSTEM_FEEDBACK_ADD 
		= "/system/feedback/post";
	//更新条目曝光列表
	public final static String APIUQ_SYSTEM_EXPOBLOGLIST_UPDATE 
		= "/system/expobloglist/post";
	//app更新
	public final static String APIUQ_SYSTEM_APPUPDATE_CHECK 
		= "/system/appupdate/get";
}
