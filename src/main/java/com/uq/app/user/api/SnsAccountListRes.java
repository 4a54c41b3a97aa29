/*
 * Response for the SNS account list request, holding a list of SnsAccount entries on top of the
 * CommonRes fields.
 */
package com.uq.app.user.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

public class SnsAccountListRes extends CommonRes {
	//帐号列表
	private List<SnsAccount> userAccountList;

	public List<SnsAccount> getUserAccountList() {
		return userAccountList;
	}
	public void setUserAccountList(List<SnsAccount> userAccountList) {
		this.userAccountList = userAccountList;
	}
}
