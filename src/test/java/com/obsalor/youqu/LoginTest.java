/*
 * Each test starts from home opened after authorize and reaches the login screen through
 * openLoginHome. signInWith presses a login button, waits for the screen to finish, and checks
 * that the server user behind the current token, the engine's user data and the side menu nickname
 * all agree. The other tests cover pressing the buttons with no account configured, and the
 * account form's result flowing back to the login screen.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.user.api.DeviceUsageType;
import com.uq.app.user.api.UserData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J9, J10: QQ, Weibo and account sign-in from the side menu's user row (SDK stand-ins take the account from system properties). */
public class LoginTest extends AppTestBase {
    /**
     * Stays open through the whole test, so its side menu nickname can be checked after signing
     * in.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        authorize();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private LoginHomeActivity openLoginHome() {
        home.findViewById(R.id.slide_menu_user_container).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginHomeActivity.class, next).setup().get();
    }

    private void signInWith(int button, String nickname, String portrait, int userType) {
        LoginHomeActivity login = openLoginHome();
        login.findViewById(button).performClick();
        waitUntil(login::isFinishing);
        // The server looks the user up by the token now in the config, so this shows that the
        // token was switched to the signed-in user.
        UserData onServer = server.getUserByToken(YQEngine.singleton().getConfig().getToken());
        assertEquals(nickname, onServer.getPetname());
        assertEquals(userType, onServer.getUserType().intValue());
        assertEquals(portrait, onServer.getPortrait());
        assertEquals(onServer.getUserid(), YQEngine.singleton().getUserMgr().getUserData().getUserid());
        assertEquals(nickname, text(home, R.id.slide_menu_nickname));
    }

    @Test
    public void qqLoginCreatesUserAndShowsNickname() {
        System.setProperty("youqu.qq.openid", "qq-open-1");
        System.setProperty("youqu.qq.nickname", "QQ Mei");
        System.setProperty("youqu.qq.portrait", server.getFileUrl(1));
        // The portrait is a file URL of the test server, and the same URL must come back on the
        // server's user.
        signInWith(R.id.login_qq_exec, "QQ Mei", server.getFileUrl(1), 3204);
    }

    @Test
    public void weiboLoginCreatesUserAndShowsNickname() {
        System.setProperty("youqu.weibo.uid", "wb-1");
        System.setProperty("youqu.weibo.nickname", "Weibo Lan");
        System.setProperty("youqu.weibo.portrait", server.getFileUrl(2));
        signInWith(R.id.login_sina_exec, "Weibo Lan", server.getFileUrl(2), 3206);
    }

    @Test
    public void withoutAccountLoginIsCancelled() {
        LoginHomeActivity login = openLoginHome();
        // This test sets no account properties, so both clicks must leave the screen open and the
        // token must still belong to a visitor device.
        login.findViewById(R.id.login_qq_exec).performClick();
        login.findViewById(R.id.login_sina_exec).performClick();
        waitUntil(() -> true);
        assertFalse(login.isFinishing());
        assertTrue(YQEngine.singleton().getUserMgr().needLogin());
        UserData onServer = server.getUserByToken(YQEngine.singleton().getConfig().getToken());
        assertEquals(DeviceUsageType.VISITOR, onServer.getUsage().longValue());
    }

    @Test
    public void accountLoginShowsNicknameOnHome() {
        LoginHomeActivity login = openLoginHome();
        login.findViewById(R.id.login_account_exec).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        // The account screen is started for a result with request code 31.
        assertEquals(31, next.requestCode);
        LoginActivity account = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
        type(account, R.id.et_account, "ann@example.com");
        type(account, R.id.et_password, "ann-pass");
        account.findViewById(R.id.btn_login).performClick();
        waitUntil(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        assertEquals(1L, server.getUserByToken(YQEngine.singleton().getConfig().getToken()).getUserid().longValue());
        // Hands the account screen's OK result back to the login screen, which must then finish.
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // The wait allows for the nickname reaching the home side menu after the login screen has
        // closed.
        waitUntil(() -> "Ann".equals(text(home, R.id.slide_menu_nickname)));
        assertEquals(1L, YQEngine.singleton().getUserMgr().getUID());
    }
}
