/*
 * Integer status codes shared by the engine. Zero means success, and positive values are errors in
 * bands above ERROR_BASE: 100 general, 200 network and 300 social sharing. Negative values mark
 * outcomes that are neither success nor error.
 */
package com.obsalor.youqu.engine;

public class ErrorCode {
	public final static int ERROR_BASE = 100;
	
	public static final int UNKNOWN_ERROR = ERROR_BASE;
	public static final int SYSTEM_ERROR = ERROR_BASE + 1;
	public static final int INVALID_PARAMETER = ERROR_BASE + 2;
	public static final int AUDIO_FILE_NO_EXIST = ERROR_BASE + 3;
	public static final int OUT_OF_MEMORY = ERROR_BASE + 4;
	public static final int FILE_IS_UPLOADING = ERROR_BASE + 5;
	public static final int RESIZE_FILE_FAILED = ERROR_BASE + 6;
	public static final int FILE_UPLOAD_FAILED = ERROR_BASE + 7;
	public static final int ACTIVITY_CREATEING = ERROR_BASE + 8;
	
	//file not find
	public static final int FILE_NOT_FIND = ERROR_BASE + 9;

	//net
	public static final int NETWORK_ERROR = ERROR_BASE + 100;
	public static final int NETWORK_TIMEOUT = ERROR_BASE + 101;
	public static final int SERVER_EXCEPTION = ERROR_BASE + 102;
	
	//sns
	public static final int SNS_ERROR = ERROR_BASE + 200;
	public static final int SNS_LOGIN_TO_SINA_ERROR = ERROR_BASE + 201;
	public static final int SNS_LOGIN_TO_SINA_CANCEL = ERROR_BASE + 202;
	public static final int SNS_SHARE_TO_SINA_ERROR = ERROR_BASE + 203;
	
	/**
	 * NONE has the same value 0 as OK, so isOK cannot tell them apart.
	 */
	public static final int OK = 0;
	public static final int NONE = 0;
	public static final int CANCELLED = -1;
	public static final int CACHED = -2;
	
	public static boolean isOK(int code) {
		return code == OK;
	}
	
	/**
	 * Only positive codes count as errors, so CANCELLED (-1) and CACHED (-2) return false both
	 * here and from isOK.
	 */
	public static boolean isError(int code) {
		return (code > 0);
	}
}
