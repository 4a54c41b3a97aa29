/*
 * Saves the person-info screen when the title bar's back action fires, by passing the held
 * PersonInfo to PersonInfo.saveFrom.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

/**
 * 后退键回调，执行保存
 *
 */
public class PersonInfoBackListener implements OnBackListener {

	final PersonInfo personInfo;

	public PersonInfoBackListener(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onBack(View v) {
		/**
		 * 执行保存
		 */
		PersonInfo.saveFrom(personInfo);
	}
}
