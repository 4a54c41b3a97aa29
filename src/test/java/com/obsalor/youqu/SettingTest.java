/*
 * Tests the Settings screen and the jobs it triggers: the about page, the update check in its
 * three outcomes, clearing the files cache, switching to a custom host, logging out from the
 * options list, and sharing to QQ. Dialogs and toasts are read through the Robolectric shadows;
 * downloads and installs are read from the application's DownloadManager and started activities.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.YouquServer;

public class SettingTest extends AppTestBase {

    /**
     * Each call builds a fresh Setting activity through its full lifecycle.
     */
    private Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    @Test
    public void aboutShowsVersionName() {
        Setting s = open();
        s.findViewById(R.id.about).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        String name = YQEngine.singleton().getConfig().getVersionName();
        assertTrue(text(about, R.id.version).contains(name));
    }

    @Test
    public void newerVersionOffersDownloadAndInstallsIt() {
        authorize();
        // One above the app's version code makes the server report a newer version. For example,
        // code 5 gives 6 and the download youqu-6.apk.
        int next = YQEngine.singleton().getConfig().getVersionCode() + 1;
        server.setAppVersion(next, "new things");
        Setting s = open();
        s.findViewById(R.id.check_app_update).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("new things", shadowOf(dialog).getMessage().toString());
        // The positive button must enqueue exactly one DownloadManager request, for base URL +
        // "/download/youqu-<code>.apk".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        waitUntil(() -> downloads.getRequestCount() == 1);
        String apk = "youqu-" + next + ".apk";
        assertEquals(server.getBaseUrl() + "/download/" + apk, shadowOf(downloads.getRequest(0)).getUri().toString());

        // The completion broadcast goes to the application. The install is therefore started from
        // the application context, which is why the application's shadow is checked rather than
        // the activity's.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(apk));
    }

    @Test
    public void dailyCheckAtLaunchPromptsOnNextScreen() {
        authorize();
        server.setAppVersion(YQEngine.singleton().getConfig().getVersionCode() + 1, "daily");
        launch();
        // The check run at launch only records that a newer version exists. The next screen
        // created shows the prompt as it starts, without any click.
        waitUntil(Utils::hasAppNewVersion);
        Robolectric.buildActivity(Setting.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("daily", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void sameVersionSaysUpToDate() {
        authorize();
        // Equal version codes give the up-to-date toast and no dialog at all.
        server.setAppVersion(YQEngine.singleton().getConfig().getVersionCode(), "same");
        Setting s = open();
        s.findViewById(R.id.check_app_update).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(s.getString(R.string.str_settings_update_info_2), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void clearCacheEmptiesFilesCache() throws Exception {
        // Clearing deletes the cached file but keeps its directory.
        File cached = new File(Utils.getFilesCachePath(), "old.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});
        Setting s = open();
        s.findViewById(R.id.clear).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(cached.exists());
        assertTrue(cached.getParentFile().isDirectory());
    }

    @Test
    public void customHostTakesNextRequest() throws Exception {
        // Port 0 lets the operating system choose a free port for a second server seeded from
        // sample.json. The finally block stops it even if an assertion fails.
        YouquServer other = YouquServer.start(0, Paths.get("stubs/server/seed/sample.json"));
        try {
            Setting s = open();
            s.findViewById(R.id.options).performClick();
            // Options item 2 opens the host dialog; the host is entered as address:port without a
            // scheme.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            AlertDialog hostDialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) hostDialog.findViewById(R.id.content_text)).setText("127.0.0.1:" + other.getPort());
            hostDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> !hostDialog.isShowing());

            authorize();
            Config config = YQEngine.singleton().getConfig();
            // Sign-in after the switch must reach only the new server: it knows the token, the
            // default one does not.
            assertNotNull(other.getUserByToken(config.getToken()));
            assertEquals(null, server.getUserByToken(config.getToken()));
        } finally {
            other.stop();
        }
    }

    @Test
    public void manualLogoutFromOptionsReturnsToLauncherWithoutToken() {
        authorize();
        Config config = YQEngine.singleton().getConfig();
        config.setCustomHost(server.getBaseUrl());
        Setting s = open();
        s.findViewById(R.id.options).performClick();
        // Options item 0 logs out, which returns to Launcher and leaves the token null or empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(Launcher.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(config.getToken() == null || config.getToken().isEmpty());
    }

    @Test
    public void shareTheAppReachesQQ() {
        // The system property lasts for the whole JVM, so later tests in the same run also see it.
        System.setProperty("youqu.qq.openid", "qq-1");
        Setting s = open();
        s.findViewById(R.id.share_you_qu).performClick();
        s.findViewById(R.id.share_btn_qq).performClick();
        waitUntil(() -> !ShadowLog.getLogsForTag("Tencent").isEmpty());
        String log = ShadowLog.getLogsForTag("Tencent").get(0).msg;
        assertTrue(log, log.startsWith("shareToQQ ") && log.contains(s.getString(R.string.share_title)));
    }
}
