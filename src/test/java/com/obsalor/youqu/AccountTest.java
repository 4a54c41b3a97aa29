/*
 * These tests drive the login, register, password-retrieve and settings screens through
 * Robolectric against the stub server, then check the result in two places. One is the user held
 * by the app's UserMgr. The other is the server's record for whatever token the app's Config
 * currently holds. Every test starts from a visitor session plus one seeded account with a known
 * email and password. The login helper only fills the form and taps, so each test waits for the
 * outcome itself with waitUntil.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.user.api.DeviceUsageType;
import com.uq.app.user.api.UserData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10-J12, J29: account login refusals, register, password reset, logout. */
public class AccountTest extends AppTestBase {
    /**
     * The server's returned user, so getUserid() carries the id the server assigned; tests issue
     * tokens for that id.
     */
    private UserData known;

    @Before
    public void signInVisitor() {
        // The server already runs here because JUnit 4 runs the superclass @Before (startServer)
        // before this one. authorize then gives the app a device token and a visitor user before
        // any screen is opened.
        authorize();
        known = new UserData();
        known.setEmail("mei@example.com");
        known.setPetname("Mei");
        known = server.addUser(known, "secret1");
    }

    /**
     * Returns as soon as the tap is made. It does not wait for any reply, so the caller decides
     * what to wait for.
     */
    private LoginActivity login(String account, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static UserData appUser() {
        return YQEngine.singleton().getUserMgr().getUserData();
    }

    /**
     * Looks the user up by the app's current token, so it follows every token change the app or
     * the test makes: a visitor before login, the account after it.
     */
    private UserData serverUser() {
        return server.getUserByToken(YQEngine.singleton().getConfig().getToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = login("mei@example.com", "secret2");
        // The test knows the reply was handled once the latest dialog stops showing. The screen
        // must still be open and both sides must still count the device as a visitor.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals(DeviceUsageType.VISITOR, appUser().getUsage().longValue());
        assertEquals(DeviceUsageType.VISITOR, serverUser().getUsage().longValue());
    }

    @Test
    public void badInputShowsTipAndSendsNothing() {
        login("mei@example.com", "short");
        // With a condition that is already true, waitUntil skips its loop and only idles the main
        // looper once, which is enough for the tip toast to post.
        waitUntil(() -> true);
        assertEquals(str(R.string.str_login_invaild_psw), ShadowToast.getTextOfLatestToast());
        login("mei@example", "secret1");
        waitUntil(() -> true);
        assertEquals(str(R.string.str_login_invaild_username), ShadowToast.getTextOfLatestToast());
        // Neither bad input reached the dialog that the wrong-password test waits on, which is how
        // this test shows that no request was started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void registerThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The right title button opens register for result with request code 30. Robolectric does
        // not hand the register screen's result back by itself, so the test delivers it with
        // receiveResult further down.
        titleButton(login, R.id.titlebar_right).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(30, next.requestCode);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();
        type(register, R.id.username_input, "lan@example.com");
        type(register, R.id.password_input, "secret9");
        type(register, R.id.confirm_input, "secret9");
        type(register, R.id.petname_input, "Lan");
        register.findViewById(R.id.register).performClick();
        // Accepts the alert dialog that the register tap opens; the register screen finishing is
        // the sign that the request completed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        UserData registered = serverUser();
        assertEquals("lan@example.com", registered.getEmail());
        // The app's own user now carries the new petname, so registering also switched the app to
        // the new account.
        assertEquals("Lan", appUser().getPetname());

        // Moves the app onto the seeded account's token first, so the final check only passes if
        // logging in as the new account really replaces the session.
        YQEngine.singleton().getConfig().setToken(server.issueToken(known.getUserid()));
        LoginActivity again = login("lan@example.com", "secret9");
        waitUntil(again::isFinishing);
        assertEquals(registered.getUserid(), serverUser().getUserid());
    }

    @Test
    public void resetPasswordReachesServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Retrieve is started with a plain startActivity, not for result, so
        // getNextStartedActivity is used rather than the for-result variant.
        login.findViewById(R.id.tv_retrieve).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class, next).setup().get();
        type(retrieve, R.id.username_input, "mei@example.com");
        retrieve.findViewById(R.id.ok).performClick();
        // The server records the account of each reset request in arrival order; this test makes
        // only one.
        waitUntil(() -> !server.getPasswordResets().isEmpty());
        assertEquals("mei@example.com", server.getPasswordResets().get(0));
        // The success toast is posted only after the reply, so it needs a wait of its own after
        // the server check.
        waitUntil(() -> str(R.string.str_login_reset_pwd_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutFromSetting() {
        Config config = YQEngine.singleton().getConfig();
        // Token and user are set directly rather than through login, which is enough for Setting
        // to show the logout button.
        config.setToken(server.issueToken(known.getUserid()));
        config.setUser(known);
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        View logout = setting.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The logout button hides once logout completes.
        waitUntil(() -> logout.getVisibility() == View.GONE);
        // Logout keeps the same token. UserMgr asks for login again, and the server now records
        // that token's user as a visitor.
        assertNotNull(config.getToken());
        assertTrue(YQEngine.singleton().getUserMgr().needLogin());
        assertEquals(DeviceUsageType.VISITOR, serverUser().getUsage().longValue());
    }
}
