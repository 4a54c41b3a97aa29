/*
 * Gates Android logging on bits of Utils.LOG_LEVEL: 1 for verbose, 4 for info, 8 for warning and
 * 0x10 for error. Bit 0x1000 also appends the caller's class, method, file and line through
 * getTraceInfo.
 */
package com.obsalor.youqu.util;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class YQLog {
	public static final String LOG_PATH = Utils.CACHE_DIR + "/logs";
	public static void i(String tag, String message) {
		if ((Utils.LOG_LEVEL & 4) == 4) {
			if ((Utils.LOG_LEVEL & 0x1000) == 0x1000) {
				Log.i(tag,message+getTraceInfo());
			} else {
				Log.i(tag,message);
			}
		}
	}

	public static void d(String tag, String message) {
	}

	public static void v(String tag, String message) {
		if ((Utils.LOG_LEVEL & 1) == 1) {
			if ((Utils.LOG_LEVEL & 0x1000) == 0x1000) {
				Log.v(tag, message + getTraceInfo());
			} else {
				Log.v(tag, message);
			}
		}
	}
	public static void e(String tag,String message){
		if ((Utils.LOG_LEVEL & 0x10) == 0x10) {
			if ((Utils.LOG_LEVEL & 0x1000) == 0x1000) {
				Log.e(tag,message+getTraceInfo());
			} else {
				Log.e(tag,message);
			}
		}
	}
	public static void w(String tag,String message){
		if ((Utils.LOG_LEVEL & 8) == 8) {
			if ((Utils.LOG_LEVEL & 0x1000) == 0x1000) {
				Log.w(tag,message+getTraceInfo());
			} else {
				Log.w(tag,message);
			}
		}
	}
	
	// writes the message to a file for debugging
	public static void debugWriteFile(String filePath,String mess){
		// Only LOG_PATH is created, so the parent of filePath must already exist; the file is
		// overwritten, not appended to, and failures are logged through e.
		File fileDir=new File(LOG_PATH);
		if(!fileDir.exists())fileDir.mkdirs();
		try
		  {
		   File filed=new File(filePath);
		   filed.createNewFile();
		   BufferedOutputStream stream=new BufferedOutputStream(new FileOutputStream(filed));
		   try { stream.write(mess.getBytes()); } finally { stream.close(); }
		  }
		  catch(Exception e)
		  {
		   YQLog.e("youqu", e.toString());
		  }
	}



	public static String getTraceInfo(){
		StringBuffer sb=new StringBuffer();
		// Index 0 is getTraceInfo itself and 1 is the YQLog method calling it, so 2 is the code
		// that logged; a direct call reports its caller's caller instead.
		StackTraceElement[] stacks=new Throwable().getStackTrace();
		if(stacks.length <=2)sb.append("");
		else {
			sb.append("   {at ");
			sb.append(stacks[2].getClassName()).append(".");
			sb.append(stacks[2].getMethodName());
			sb.append("(").append(stacks[2].getFileName()).append(":").append(stacks[2].getLineNumber()).append(")}");
		}
		return sb.toString();
	}
}
