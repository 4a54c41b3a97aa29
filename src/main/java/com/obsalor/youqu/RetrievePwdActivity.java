/*
 * Password recovery screen with a single account field and an OK button handled by
 * RetrievePwdClickListener. The reply to "/user/password/reset/post" goes to
 * RetrievePwdMessageListener, and the static accessors expose the field and finish() to those
 * helpers.
 */
package com.obsalor.youqu;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.obsalor.youqu.view.TitleBar;

public class RetrievePwdActivity extends BaseActivity {
	
	private EditText accountInput;

	public static EditText getAccountInput(RetrievePwdActivity activity) {
		return activity.accountInput;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_pwd);
		
		TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitle(R.string.retrieve_pwd);
		titleBar.setTitleColor(getResources().getColor(R.color.text_red));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new RetrievePwdBackListener(this));
		
		// The account field uses the username_input id from the retrieve_pwd layout.
		accountInput = (EditText)findViewById(R.id.username_input);
		Button okButton = (Button)findViewById(R.id.ok);
		okButton.setOnClickListener(new RetrievePwdClickListener(this));
	}

	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/user/password/reset/post", new RetrievePwdMessageListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public static void exit(RetrievePwdActivity activity) {
		activity.exit();
	}
	
	private void exit() {
		finish();
	}
}
