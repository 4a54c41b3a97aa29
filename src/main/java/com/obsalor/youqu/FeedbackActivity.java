/*
 * Shows a text-entry screen that either sends feedback or, when the "is_release" extra is true,
 * uses a release title, button label and hint instead. The title bar's right button is handled by
 * FeedbackSubmitClickListener, which gets the activity and can read the input and the flag through
 * the static accessors. Results arrive through the receivers for "/system/feedback/post" and
 * "/user/ugc/url/commit". The back key and the back button both finish the activity.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.obsalor.youqu.view.TitleBar;

public class FeedbackActivity extends BaseActivity {

	private EditText feedbackInput;

	private boolean isRelease;

	public static EditText getFeedbackInput(FeedbackActivity activity) {
		return activity.feedbackInput;
	}

	public static boolean getReleaseFlag(FeedbackActivity activity) {
		return activity.isRelease;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A missing extra means false, so the plain feedback texts are shown.
		isRelease = intent.getBooleanExtra("is_release", false);

		setContentView(R.layout.activity_feedback);

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		
		if (isRelease) {
			titleBar.setTitle(R.string.feedback_involved);
		} else {
			titleBar.setTitle(R.string.feedback);
		}
		
		titleBar.setTitleColor(getResources().getColor(R.color.title_white_color));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new FeedbackBackListener(this));

		// setRightTool returns the created view, which is cast to Button here so its label can be
		// set.
		Button submit = (Button) titleBar.setRightTool(2);
		if (isRelease) {
			submit.setText(R.string.dialog_release);
		} else {
			submit.setText(R.string.dialog_submit);
		}
		submit.setTextColor(getResources().getColor(R.color.next_button_color));
		titleBar.setOnNextListener(new FeedbackSubmitClickListener(this));

		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		// In feedback mode no hint is set here, so the layout's own hint stays.
		if (isRelease) {
			feedbackInput.setHint(R.string.dialog_content_hint);
		}
	}

	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/system/feedback/post", new FeedbackMessageListener(this));
		registerMessageReceiver("/user/ugc/url/commit", new UgcSubmitMessageListener(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitScreen();
		}
		// It returns false after finishing, so the event is not reported as consumed.
		return false;
	}

	public static void exitScreen(FeedbackActivity activity) {
		activity.exitScreen();
	}

	private void exitScreen() {
		this.finish();
	}
}
