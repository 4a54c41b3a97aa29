/*
 * Login screen that checks the account and password locally, then hands them to the engine's user
 * manager and waits for the reply, which LoginMessageListener handles. The title bar's right
 * button opens registration, and a successful registration also ends this screen with RESULT_OK.
 * Touches outside the inputs and buttons hide the soft keyboard.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.user.api.UserCode;
import com.uq.app.user.api.UserData;

public class LoginActivity extends BaseActivity implements View.OnTouchListener {

	private EditText accountInput;
	private EditText passwordInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitle(R.string.str_login);
		titleBar.setTitleColor(getResources().getColor(R.color.textColor_title_bar_title_white_bg));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new LoginBackListener(this));
		Button btn = (Button) titleBar.setRightTool(2);
		btn.setText(R.string.str_register);
		btn.setTextColor(getResources().getColor(R.color.textColor_title_bar_right_white_bg));
		titleBar.setOnNextListener(new LoginNextListener(this));
		
		findViewById(R.id.layout_login).setOnTouchListener(this);
		
		accountInput = (EditText) findViewById(R.id.et_account);
		passwordInput = (EditText) findViewById(R.id.et_password);
		accountInput.setOnTouchListener(this);
		passwordInput.setOnTouchListener(this);
		
		Button loginBtn = (Button) findViewById(R.id.btn_login);
		loginBtn.setOnTouchListener(this);
		loginBtn.setOnClickListener(new LoginClickListener(this));
		
		TextView retrievePwdtv = (TextView) findViewById(R.id.tv_retrieve);
		retrievePwdtv.setOnTouchListener(this);
		retrievePwdtv.setOnClickListener(new LoginRetrievePwdClickListener(this));
	}
	
	/**
	 * Static wrappers such as this let the separate listener classes call the private methods.
	 */
	public static void openRegister(LoginActivity loginActivity){
		loginActivity.openRegister();
	}
	
	private void openRegister(){
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivityForResult(intent, CommonUI.REQUEST_CODE_TO_REGISTER);
	}
	
	public static void submitLogin(LoginActivity loginActivity){
		loginActivity.submitLogin();
	}
	
	private void submitLogin(){
		// Both fields are trimmed before the checks, so " abc12 " counts as five characters and
		// fails the six-character password rule.
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		
		if(account == null || account.equals("")){
			//用户名为空
			CommonUI.showTipInfo(LoginActivity.this, R.string.str_login_invaild_username);
		}else if(!Utils.isVaildUsername(account)){
			//用户名不合法
			CommonUI.showTipInfo(LoginActivity.this, R.string.str_login_invaild_username);
		}else if(password == null || password.equals("") || password.length() < 6){
			//密码为空或少于6位
			CommonUI.showTipInfo(LoginActivity.this, R.string.str_login_invaild_psw);
		}else{
			//请求登录
			UserData data = YQEngine.singleton().getUserMgr().getUserData();
			// The manager's current user data is reused when present, so any field not set below
			// keeps its earlier value.
			if(data == null){
				data = new UserData();
			}
			
			// Email takes precedence over phone. An account that passes neither check leaves the
			// earlier email, phone and user type unchanged, and only the password is replaced.
			if(Utils.isVaildEmail(account)){
				//数据合法
				data.setEmail(account);
				
				//设置用户类型
				data.setUserType(UserCode.USERTYPE_EMAIL);
			}else if(Utils.isVaildPhonum(account)){
				//设置手机号
				data.setPhone(account);
				
				//设置用户类型
				data.setUserType(UserCode.USERTYPE_PHONE);
			}
			data.setPwd(password);
			
			YQEngine.singleton().getUserMgr().login(data);
			
			showWaitDialog();
		}
	}
	
	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/user/login/registlogin/post", 
				new LoginMessageListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK){
			// A registration that returned OK is treated as a completed login.
			if(requestCode == CommonUI.REQUEST_CODE_TO_REGISTER){
				//注册
				finishLogin(true);
			}
		}
	}
	
	public static void finishLogin(LoginActivity act, boolean success){
		act.finishLogin(success);
	}
	
	private void finishLogin(boolean success){
		// When success is false no result is set, so the caller gets the activity's default
		// result.
		if(success){
			setResult(RESULT_OK);
		}
		
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is checked, and returning false lets the touched view still handle the
		// event, so the login button and the retrieve link keep their clicks.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int id = v.getId();
			if (id != R.id.et_account && id != R.id.et_password && id != R.id.btn_login && id != R.id.tv_retrieve) {
				hideKeyboard(accountInput);
			}
		}
		return false;
	}
	
	private void hideKeyboard(EditText input) {
		if (input != null) {
			// The account field's window token is used for every hide, since both inputs are in
			// the same window.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(input.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
