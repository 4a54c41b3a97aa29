/*
 * Request paths for posting device info and getting a device's user.
 */
package com.uq.app.device.api;

public class IDevice {
	
	public static final String APIUQ_DEVICE_DEVICEINFO_POST = "/device/deviceinfo/post";
	public static final String APIUQ_DEVICE_DEVICEUSER_GET = "/device/deviceuser/get";
}
