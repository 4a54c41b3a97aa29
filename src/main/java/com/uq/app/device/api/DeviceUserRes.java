/*
 * Response that adds a device id and a user record to the common response fields.
 */
package com.uq.app.device.api;

import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;

public class DeviceUserRes extends CommonRes {
	private Long deviceid;
	private UserData userData;
	public Long getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(Long deviceid) {
		this.deviceid = deviceid;
	}
	public UserData getUserData() {
		return userData;
	}
	public void setUserData(UserData userData) {
		this.userData = userData;
	}
	
	
}
