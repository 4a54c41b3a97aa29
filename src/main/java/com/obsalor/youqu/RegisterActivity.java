/*
 * Collects username, password, confirmation and pet name for a new account. checkInput checks the
 * fields in order and stops at the first failure with a tip. If all pass, it shows a dialog naming
 * the username as a phone or an email. register writes the values onto the engine's UserData,
 * sends it, and shows a wait dialog. The reply to "/user/regist/post" goes to
 * RegisterMessageListener, and finishWithResult ends the screen with RESULT_OK on success. Touches
 * outside the inputs and the button hide the soft keyboard.
 */
package com.obsalor.youqu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.TitleBar;
import com.obsalor.youqu.view.YQDialog;
import com.uq.app.user.api.UserCode;
import com.uq.app.user.api.UserData;

public class RegisterActivity extends BaseActivity implements View.OnTouchListener{
	
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private EditText petnameInput;

	public static EditText getUsernameInput(RegisterActivity activity) {
		return activity.usernameInput;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitle(R.string.register);
		titleBar.setTitleColor(getResources().getColor(R.color.text_red));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new RegisterBackListener(this));
		
		findViewById(R.id.layout_main).setOnTouchListener(this);
		
		usernameInput = (EditText)findViewById(R.id.username_input);
		passwordInput = (EditText)findViewById(R.id.password_input);
		confirmInput = (EditText)findViewById(R.id.confirm_input);
		petnameInput = (EditText)findViewById(R.id.petname_input);
		
		usernameInput.setOnTouchListener(this);
		passwordInput.setOnTouchListener(this);
		confirmInput.setOnTouchListener(this);
		petnameInput.setOnTouchListener(this);
		
		Button register = (Button)findViewById(R.id.register);
		register.setOnTouchListener(this);
		register.setOnClickListener(new RegisterClickListener(this));
	}
	
	public static void checkInput(RegisterActivity activity) {
		activity.checkInput();
	}
	
	private void checkInput() {
		// All fields are trimmed, so surrounding spaces are ignored in every check below and in
		// what is sent.
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		String petname = petnameInput.getText().toString().trim();
		
		// Checks run in form order; only the first failing field produces a tip.
		if(username == null || username.equals("") || Utils.isVaildUsername(username) == false) {
			CommonUI.showTipInfo(this, R.string.register_enter_username_tips);
			return;
		}
		
		// Length is counted after trimming: " 12345 " becomes five characters and is rejected.
		if(password == null || password.equals("") || password.length() < 6) {
			CommonUI.showTipInfo(this, R.string.register_enter_password_tips);
			return;
		}
		
		// Both sides are trimmed, so the match ignores surrounding spaces.
		if(password.equals(confirm) == false) {
			CommonUI.showTipInfo(this, R.string.register_enter_confirm_tips);
			return;
		}
		
		if(petname == null || petname.equals("")) {
			CommonUI.showTipInfo(this, R.string.register_enter_petname_tips);
			return;
		}
		
		String connecter = null;
		// Only the dialog label depends on this phone check; any username that is not a phone
		// number is labelled as email.
		if(Utils.isVaildPhonum(username))
			connecter = getString(R.string.phone);
		else
			connecter = getString(R.string.email);
		
		String msg = getString(R.string.register_prompt_message, connecter, username);
		
		YQDialog.showCommonDialog(this, getString(R.string.dialog_title), msg, null, 
				false, getString(R.string.accept), getString(R.string.deny), 
				new RegisterDialogListener(this));
	}
	
	public static void register(RegisterActivity activity) {
		activity.register();
	}
	
	private void register() {
		// The fields are read again at send time, not carried over from checkInput.
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String petname = petnameInput.getText().toString().trim();
		
		// The engine's current UserData object, when present, is modified in place rather than
		// copied.
		UserData user = YQEngine.singleton().getUserMgr().getUserData();
		if(user == null)
			user = new UserData();
		
		// Here the email check decides the type, so any username that is not a valid email is sent
		// as a phone number.
		if(Utils.isVaildEmail(username)) {
			user.setEmail(username);
			user.setUserType(UserCode.USERTYPE_EMAIL);
		}
		else {
			user.setPhone(username);
			user.setUserType(UserCode.USERTYPE_PHONE);
		}
		user.setPwd(password);
		user.setPetname(petname);

		YQEngine.singleton().getUserMgr().register(user);
		
		// The wait dialog stays up until the reply reaches the listener registered for
		// "/user/regist/post".
		showWaitDialog();
	}

	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/user/regist/post", new RegisterMessageListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN is handled. Touches on the four inputs or the register button leave the
		// keyboard open; any other touch, such as on the main layout, hides it.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			switch(view.getId()) {
			case R.id.username_input:
			case R.id.password_input:
			case R.id.register:
			case R.id.confirm_input:
			case R.id.petname_input:
				break;
			default:
				hideKeyboard(usernameInput);
				break;
			}
		}
		// Returning false lets normal focus and click handling go on after this check.
		return false;
	}
	
	private void hideKeyboard(EditText inputView) {
		if(inputView != null) {
			InputMethodManager inputMethod = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any view's window token in this activity hides the keyboard, so the username field
			// is used regardless of which field has focus.
			inputMethod.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public static void finishWithResult(RegisterActivity activity, boolean result) {
		activity.finishWithResult(result);
	}
	
	private void finishWithResult(boolean result) {
		// On false the result is not set, so the caller gets the activity's default result,
		// RESULT_CANCELED.
		if(result)
			setResult(Activity.RESULT_OK);
		finish();
	}
}
