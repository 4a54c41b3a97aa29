/*
 * Shows the about page. A white title bar and the hardware Back key both close the activity, and a
 * text view shows the version name read from the engine's config.
 */
package com.obsalor.youqu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.TitleBar;

public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitle(R.string.about);
		titleBar.setTitleColor(getResources().getColor(R.color.titlebar_title));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new TitleBar.OnBackListener() {

			@Override
			public void onBack(View v) {
				exitPage();
			}
		});

		TextView versionView = (TextView) findViewById(R.id.version);
		String appVersionName = YQEngine.singleton().getConfig().getVersionName();
		// The version name is formatted into the app_version string resource rather than shown
		// raw.
		versionView.setText(getResources().getString(R.string.app_version, appVersionName));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitPage();
			break;
		}
		// Returns false even after handling Back, so the key-up event is never reported as
		// consumed.
		return false;
	}

	/**
	 * Both the title bar's back listener and the Back key end the page through this one method.
	 */
	private void exitPage() {
		finish();
	}
}
