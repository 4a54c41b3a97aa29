/*
 * Response that adds one list of user records to the common response fields; the list stays null
 * until set.
 */
package com.uq.app.discovery.api;

import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;

import java.util.List;

public class FunUserListRes extends CommonRes {
	private List<UserData> funUserList;

	public List<UserData> getFunUserList() {
		return funUserList;
	}

	public void setFunUserList(List<UserData> funUserList) {
		this.funUserList = funUserList;
	}
	
}
