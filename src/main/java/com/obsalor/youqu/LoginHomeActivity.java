/*
 * Runs the login entry screen, which offers QQ, Sina Weibo and in-app account login. For QQ and
 * Sina it clears authPending, asks SnsMgr to authorize with a listener, and the listener classes
 * re-enter through the static accessors: a successful auth shows the wait dialog and fetches the
 * SNS profile, and the profile listener calls loginWithSnsInfo, which builds an SnsAccount for
 * UserMgr.loginBySns. SDK results arriving in onActivityResult are forwarded to the Sina SSO
 * handler and to Tencent. Account login runs LoginActivity for a result, and an OK result is
 * broadcast before this screen finishes.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.obsalor.youqu.engine.SnsMgr;
import com.obsalor.youqu.engine.YQEngine;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.uq.app.user.api.SnsAccount;

public class LoginHomeActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Cleared at the start of each QQ or Sina authorization; otherwise set and read only by the
     * listener classes through setAuthPending and isAuthPending.
     */
    private boolean authPending;
    /**
     * Built when the field initializes, so it posts to the looper of the thread that constructs
     * the activity; listeners reach it through getHandler.
     */
    private Handler handler = new Handler();

    /* Accessors used by the listener classes */
    public static void setAuthPending(LoginHomeActivity activity, boolean authPending)
    {
        activity.authPending = authPending;
    }

    public static boolean isAuthPending(LoginHomeActivity activity)
    {
        return activity.authPending;
    }

    public static Handler getHandler(LoginHomeActivity activity)
    {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_home);

        View root = findViewById(R.id.login_home);
        root.setOnTouchListener(new LoginHomeTouchListener(this));

        findViewById(R.id.login_qq_exec).setOnClickListener(this);
        findViewById(R.id.login_sina_exec).setOnClickListener(this);
        findViewById(R.id.login_account_exec).setOnClickListener(this);
    }

    @Override
    public void onRegisterMessageReceiver()
    {
        // SNS login replies published under this path are handled by LoginHomeMessageListener,
        // which holds this activity.
        registerMessageReceiver("/user/login/snslogin/post", new LoginHomeMessageListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each SDK gets its own try so that an exception from one, including a null SnsMgr, still
        // lets the other SDK and the login check below run; exceptions are dropped.
        try {
            SsoHandler ssoHandler = YQEngine.singleton().getSnsMgr().getSsoHandler();
            if (ssoHandler != null) {
                // Completes the Sina SSO authorization started by loginWithSina, which comes back
                // to this activity as a result.
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
        try {
            Tencent tencent = YQEngine.singleton().getSnsMgr().getTencent();
            if (tencent != null) {
                // Completes the QQ authorization started by loginWithQQ in the same way.
                tencent.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
        // Only request code 31 with RESULT_OK closes this screen, after telling other screens the user changed;
        // any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == CommonUI.REQUEST_CODE_TO_LOGIN) {
            // The broadcast is sent before finish so that other screens learn of the new user
            // while this one closes.
            sendBroadcast(new Intent("action.update.user.data"));
            finish();
        }
    }

    /**
     * Static form lets the listener classes close the screen without reaching the private close
     * method.
     */
    public static void closeActivity(LoginHomeActivity activity)
    {
        activity.close();
    }

    private void close()
    {
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.login_qq_exec:
            loginWithQQ();
            break;
        case R.id.login_sina_exec:
            loginWithSina();
            break;
        case R.id.login_account_exec:
            // Its result is read in onActivityResult with this same request code.
            startActivityForResult(new Intent(this, LoginActivity.class), CommonUI.REQUEST_CODE_TO_LOGIN);
            break;
        default:
            break;
        }
    }

    private void loginWithQQ()
    {
        // Reset before authorizing, so a flag left over from an earlier attempt does not carry
        // into this one.
        authPending = false;
        YQEngine.singleton().getSnsMgr().authFromQQ(this, new LoginHomeQQAuthListener(this));
    }

    public static void onQQAuthSuccess(LoginHomeActivity activity, String qqToken, String expires_in, String openId)
    {
        activity.onQQAuthSuccess(qqToken, expires_in, openId);
    }

    private void onQQAuthSuccess(String qqToken, String expires_in, String openId)
    {
        /* 显示等待侦 */
        showWaitDialog();
        // The token, expiry and openId travel inside QqUserInfoListener, so loginWithSnsInfo can
        // use them once the profile arrives.
        fetchQQUserInfo(qqToken, expires_in, openId);
    }

    private void fetchQQUserInfo(String qqToken, String expires_in, String openId)
    {
        YQEngine.singleton().getSnsMgr().getQQUserInfo(new QqUserInfoListener(this, qqToken, expires_in, openId));
    }

    private void loginWithSina()
    {
        authPending = false;
        YQEngine.singleton().getSnsMgr().authFromSina(this, new SinaAuthListener(this));
    }

    public static void onSinaAuthSuccess(LoginHomeActivity activity, String sinaToken, String expires_in, String uid)
    {
        activity.onSinaAuthSuccess(sinaToken, expires_in, uid);
    }

    private void onSinaAuthSuccess(String sinaToken, String expires_in, String uid)
    {
        /* 显示等待侦 */
        showWaitDialog();
        fetchSinaUserInfo(sinaToken, expires_in, uid);
    }

    private void fetchSinaUserInfo(String sinaToken, String expiresIn, String uid)
    {
        // Unlike the QQ call, the Sina profile query needs the uid from authorization.
        YQEngine.singleton().getSnsMgr()
             .getSinaUserInfo(uid, new SinaUserInfoListener(this, sinaToken, expiresIn, uid));
    }

    public static void loginWithSnsInfo(LoginHomeActivity activity, SnsMgr.SNSUserInfo info, String token,
            String expires_in, String uid, int snsType)
    {
        activity.loginWithSnsInfo(info, token, expires_in, uid, snsType);
    }

    private void loginWithSnsInfo(SnsMgr.SNSUserInfo info, String token, String expires_in, String uid, int snsType)
    {
        // A null profile ends the flow here with no login request.
        if (info != null) {
            SnsAccount account = new SnsAccount();
            if (!TextUtils.isEmpty(expires_in)) {
                // expires_in is parsed as a long and added straight to the current time in
                // milliseconds, e.g. "7776000" gives now plus 7,776,000; a non-numeric value
                // throws NumberFormatException, and an empty one leaves the expiry unset.
                account.setSnsExpireTime(System.currentTimeMillis()
                         + Long.valueOf(expires_in));
            }
            account.setSnspetname(info.screen_name);
            account.setSnsportrait(info.avatar);
            account.setSnsToken(token);
            account.setSnsUid(uid);
            // snsType comes from the calling listener and tells UserMgr which network the account
            // belongs to.
            account.setUserType(snsType);
            YQEngine.singleton().getUserMgr().loginBySns(account);
        }
    }
}
