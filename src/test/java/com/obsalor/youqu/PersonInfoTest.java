/*
 * Tests the profile screens, each starting from a user "Amy" who is created on the test server and
 * signed in by the @Before method. They follow the portrait flow (photo dialog, gallery pick,
 * crop, upload, save on back) and the nickname edit reaching both the server and the side menu.
 * They also cover an emptied nickname, a pending profile held in Config's temp user data and sent
 * on a later resume, and the Me page's buttons. State passes between screens the way Android
 * passes it: started intents and results are taken from the Robolectric shadows and handed to the
 * next activity built by hand.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.mediapicker.CropImage;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.view.SlideMenuView;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics mode makes bitmaps decode and draw for real. The crop step and the 640×640 size
 * check on the served portrait depend on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoTest extends AppTestBase {
    private long uid;

    /** Starts the app (token, folders) and signs in through its login as a user the server knows: "Amy", "hello". */
    @Before
    public void signInAmy() {
        launch();
        UserData u = new UserData();
        u.setEmail("amy@example.com");
        u.setPetname("Amy");
        u.setDescription("hello");
        // Creates the account with its password so that signIn below goes through the app's own
        // login.
        uid = server.addUser(u, "secret1").getUserid();
        signIn("amy@example.com", "secret1");
    }

    /**
     * Read afresh on each call, so it always returns the engine's current Config.
     */
    private static Config config() {
        return YQEngine.singleton().getConfig();
    }

    @Test
    public void galleryPhotoIsCroppedUploadedAndBecomesThePortrait() throws Exception {
        // Registers MediaPickerTest's media provider under the MediaStore authority. Its static
        // rows are shared, so they are cleared before the 1000×800 test image is added.
        Robolectric.buildContentProvider(MediaPickerTest.Media.class).create(MediaStore.AUTHORITY);
        MediaPickerTest.rows.clear();
        Uri photo = MediaPickerTest.addImage("me.png", 1000, 800, "Camera", 111);
        // Counting files first lets the test require exactly one upload.
        int filesBefore = server.getFiles().size();
        PersonInfo info = Robolectric.buildActivity(PersonInfo.class).setup().get();

        info.findViewById(R.id.person_info_head).performClick();
        // Dialog item 1 leads to the gallery pick, which is checked to use request code 5001.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(5001, pick.requestCode);
        // Returning the picked Uri is what makes PersonInfo start the crop activity with request
        // code 5003.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(5003, crop.requestCode);
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        View save = cropper.findViewById(R.id.save);
        // The click is repeated inside the poll, so the step passes as soon as any click makes the
        // cropper finish.
        waitUntil(() -> {
            save.performClick();
            return cropper.isFinishing();
        });
        // Hands the cropper's own result code and data back to PersonInfo, just as Android would
        // deliver them.
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitUntil(() -> PersonInfo.getPortrait(info) != null);
        List<FileData> files = server.getFiles();
        assertEquals(filesBefore + 1, files.size());
        long fileId = files.get(files.size() - 1).getFileid();

        // Leaving the screen is what saves the profile. The portrait field on the server then
        // holds FileData JSON, parsed here with the app's own Gson.
        back(info);
        waitUntil(() -> server.getUser(uid).getPortrait() != null);
        FileData portrait = GsonUtil.createGson().fromJson(server.getUser(uid).getPortrait(), FileData.class);
        assertEquals(fileId, portrait.getFileid().longValue());
        // Downloads the large image the server serves for the new portrait. The 1000×800 pick must
        // come back as a 640×640 square.
        try (InputStream in = new URL(ImageUrlUtil.getLargeImageUrl(portrait)[0]).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(640, served.getWidth());
            assertEquals(640, served.getHeight());
        }
    }

    @Test
    public void tapOnAvatarOpensPicker() {
        PersonInfo info = Robolectric.buildActivity(PersonInfo.class).setup().get();
        info.findViewById(R.id.person_info_head_icon).performClick();
        assertEquals(info.getString(R.string.photo_operation), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void newNicknameReachesServerAndSideMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SlideMenuView menu = HomeActivity.getSlideMenu(home);
        menu.findViewById(R.id.slide_menu_user_container).performClick();
        // Builds PersonInfo from the intent that home started, the same way a user would reach it
        // from the side menu.
        PersonInfo info = Robolectric.buildActivity(PersonInfo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText name = info.findViewById(R.id.person_info_name_edit);
        assertEquals("Amy", name.getText().toString());
        name.performClick();
        name.setText("Bea");
        back(info);

        // A changed name gives RESULT_OK. The wait then requires the name on the server and the
        // pending copy in Config cleared, so the copy is dropped only once it has been sent.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        waitUntil(() -> "Bea".equals(server.getUser(uid).getPetname()) && config().getTempUserData() == null);
        // Only the name changed; the description must survive the update.
        assertEquals("hello", server.getUser(uid).getDescription());
        assertEquals("Bea", text(menu, R.id.slide_menu_nickname));
        assertNull(config().getTempUserData());
    }

    @Test
    public void clearedNicknameKeepsTheOldOneAndSendsNothing() {
        PersonInfo info = Robolectric.buildActivity(PersonInfo.class).setup().get();
        ((EditText) info.findViewById(R.id.person_info_name_edit)).setText("");
        back(info);

        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
        assertNull(config().getTempUserData());
        assertEquals("Amy", config().getUser().getPetname());
        assertEquals("Amy", server.getUser(uid).getPetname());
    }

    @Test
    public void backWithoutUserDataFinishes() {
        // With no user in Config, back must still finish the screen.
        config().setUser(null);
        PersonInfo info = Robolectric.buildActivity(PersonInfo.class).setup().get();
        back(info);
        assertTrue(info.isFinishing());
    }

    @Test
    public void pendingProfileIsSentOnNextResume() {
        // A profile left in temp user data is sent when MainMeActivity resumes, then cleared, and
        // the local user takes the new name.
        UserData pending = new UserData();
        pending.setPetname("Cat");
        config().setTempUserData(pending);
        Robolectric.buildActivity(MainMeActivity.class).setup();
        waitUntil(() -> config().getTempUserData() == null);
        assertEquals("Cat", server.getUser(uid).getPetname());
        assertEquals("Cat", config().getUser().getPetname());
    }

    @Test
    public void mePageShowsUserAndOpensItsScreens() {
        MainMeActivity me = Robolectric.buildActivity(MainMeActivity.class).setup().get();
        TextView name = me.findViewById(R.id.tv_me_username);
        assertEquals("Amy", name.getText().toString());
        assertEquals("hello", text(me, R.id.tv_me_description));

        me.findViewById(R.id.btn_me_diario).performClick();
        Intent diary = shadowOf(me).getNextStartedActivity();
        assertEquals(BlogCateListActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(-1000L, diary.getLongExtra("tag_id", 0));
        me.findViewById(R.id.btn_me_later).performClick();
        Intent later = shadowOf(me).getNextStartedActivity();
        assertEquals(uid, later.getLongExtra("uid", 0));
        assertEquals("Amy", later.getStringExtra("title"));
        me.findViewById(R.id.btn_me_setting).performClick();
        assertEquals(Setting.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.btn_me_tofeedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());

        name.performClick();
        // The name tap opens PersonInfo for a result with request code 32. Passing PersonInfo's
        // result code back is what makes the Me page show "Dan".
        ShadowActivity.IntentForResult edit = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(32, edit.requestCode);
        PersonInfo info = Robolectric.buildActivity(PersonInfo.class, edit.intent).setup().get();
        ((EditText) info.findViewById(R.id.person_info_name_edit)).setText("Dan");
        back(info);
        shadowOf(me).receiveResult(edit.intent, shadowOf(info).getResultCode(), null);
        assertEquals("Dan", name.getText().toString());
    }
}
