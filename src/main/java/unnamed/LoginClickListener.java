package unnamed;

import android.view.View;

import com.obsalor.youqu.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
final LoginActivity activity;
	public LoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(View v) {
        // The login button hands all validation and sending to submitLogin.
        LoginActivity.submitLogin(activity);
    }
}
