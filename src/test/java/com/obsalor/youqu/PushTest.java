/*
 * Tests the background jobs that follow sign-in: registering the push client id with the server,
 * fetching the file configuration that image URLs are built from, and sending requests after a
 * connectivity broadcast. Each test polls the test server or Config with waitUntil, because the
 * jobs run asynchronously.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.uq.app.file.api.FileData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push registration and the other background jobs: file config fetch, network change. */
public class PushTest extends AppTestBase {

    @Test
    public void pushClientIdReachesServer() {
        // The app is started from the launcher so that its push start-up runs. The server must
        // then hold an id for the user, equal to the one the app stored in Config.
        startFromLauncher();
        long uid = YQEngine.singleton().getUserMgr().getUID();
        waitUntil(() -> server.getPushIds().containsKey(uid));
        assertNotNull(server.getPushIds().get(uid));
        assertEquals(server.getPushIds().get(uid), YQEngine.singleton().getConfig().getGetuiClientId());
    }

    @Test
    public void homePostsStoredPushClientIdWithoutSdkStart() {
        authorize();
        long uid = YQEngine.singleton().getUserMgr().getUID();
        // A client id already in Config is posted by the home screen by itself. The empty
        // PushManager log shows that the push SDK was not started for it.
        YQEngine.singleton().getConfig().setGetuiClientId("getui-stored");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> server.getPushIds().containsKey(uid));
        assertEquals("getui-stored", server.getPushIds().get(uid));
        assertTrue(ShadowLog.getLogsForTag("PushManager").isEmpty());
    }

    @Test
    public void signInFetchesFileConfigForImageUrls() {
        authorize();
        Config config = YQEngine.singleton().getConfig();
        // Both lists come from the file config fetch. Image URLs can only be built once they are
        // set, and must then equal the server's own URL for the file.
        waitUntil(() -> config.getFarmDataList() != null && config.getFileTypeList() != null);
        FileData file = server.getFiles().get(0);
        assertEquals(server.getFileUrl(file.getFileid()), ImageUrlUtil.getOriFileUrl(file)[0]);
    }

    @Test
    public void requestsStillReachServerAfterNetworkChange() {
        authorize();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper lets the receivers handle the connectivity change before the next
        // request is made.
        shadowOf(Looper.getMainLooper()).idle();
        YQEngine.singleton().getCommonMgr().addFeedback("after switch");
        waitUntil(() -> server.getFeedback().contains("after switch"));
    }
}
