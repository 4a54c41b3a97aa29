/*
 * Integer codes naming the client operating system: Android 2400, iOS 2401.
 */
package com.uq.app.common.dto;

public class OSType {
	
	public final static int ANDROID =2400;
	public final static int IOS =2401;
	
}
