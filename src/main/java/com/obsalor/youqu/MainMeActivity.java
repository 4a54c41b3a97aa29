/*
 * Shows the signed-in user's profile page with nickname, description and avatar read from UserMgr,
 * and buttons that open blog lists, settings, feedback and profile editing. The profile is filled
 * at creation and filled again only when PersonInfo returns RESULT_OK. The avatar's portrait
 * string is either a URL, cached under the SNS file directory with a name from an MD5 of user id
 * plus URL, or FileData JSON that ImageUrlUtil turns into a sized URL and a cache key. The image
 * loader may return a bitmap at once; otherwise AvatarLoadListener receives it later and reaches
 * the view through getAvatarView.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.security.NoSuchAlgorithmException;

public class MainMeActivity extends BaseActivity implements View.OnClickListener
{

    private ImageView avatarView;
    private TextView nameView;
    private TextView descriptionView;

    /* Accessor used by the avatar load listener */
    public static ImageView getAvatarView(MainMeActivity activity)
    {
        return activity.avatarView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        avatarView = (ImageView) findViewById(R.id.ic_me_avatar);
        nameView = (TextView) findViewById(R.id.tv_me_username);
        descriptionView = (TextView) findViewById(R.id.tv_me_description);
        nameView.setOnClickListener(this);

        findViewById(R.id.btn_me_diario).setOnClickListener(this);
        findViewById(R.id.btn_me_later).setOnClickListener(this);
        findViewById(R.id.btn_me_setting).setOnClickListener(this);
        findViewById(R.id.btn_me_tofeedback).setOnClickListener(this);

        refreshProfile();
    }

    private void refreshProfile()
    {
        // With null user data the texts keep their layout values and loadAvatar returns at once.
        UserData data = YQEngine.singleton().getUserMgr().getUserData();
        if (data != null) {
            if (!TextUtils.isEmpty(data.getPetname())) {
                nameView.setText(data.getPetname());
            } else {
                // Empty values clear the view, so a refresh after the name is removed does not
                // leave the old text shown.
                nameView.setText("");
            }
            if (!TextUtils.isEmpty(data.getDescription())) {
                descriptionView.setText(data.getDescription());
            } else {
                descriptionView.setText("");
            }
        }
        loadAvatar(data);
    }

    private void loadAvatar(UserData data)
    {
        if (data == null) {
            return;
        }
        String portrait = data.getPortrait();
        if (!TextUtils.isEmpty(portrait)) {
            // A null user id becomes 0, which then appears in the digest input and in the fallback
            // file name.
            long userid = 0L;
            if (data.getUserid() != null) {
                userid = data.getUserid();
            }
            // Pixel size of the thumbnail, used both to choose the sized image URL and for the
            // thumbnail request.
            int width = getResources().getDimensionPixelSize(R.dimen.main_me_user_thumb_width);
            int height = getResources().getDimensionPixelSize(R.dimen.main_me_user_thumb_height);
            String uri = null;
            String cacheKey = null;
            // Any portrait containing "http" anywhere is treated as a direct download URL;
            // everything else is parsed as FileData JSON.
            if (portrait.contains("http")) {
                /* Local file name is the MD5 of user id and portrait URL */
                String digest = null;
                try {
                    // The digest input is the id followed by the URL text, e.g. user 42 hashes
                    // "42" followed by the portrait URL, so a new portrait URL gets a new cache
                    // file.
                    digest = new MD5Digest().md5crypt(userid + portrait);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(digest)) {
                    // When hashing fails the file is named by the user id alone, e.g. 42.jpg.
                    cacheKey = Utils.getSnsFilePath() + File.separator + userid + ".jpg";
                    uri = portrait;
                } else {
                    cacheKey = Utils.getSnsFilePath() + File.separator + digest + ".jpg";
                    uri = portrait;
                }
            } else {
                // Malformed JSON, like a null result, ends the load with no avatar change.
                FileData fileData = null;
                try {
                    fileData = GsonUtil.createGson().fromJson(portrait, FileData.class);
                } catch (Exception e) {
                }
                if (fileData == null) {
                    return;
                }
                // Judging by the use below, index 0 holds the download URL and index 1 the cache
                // key.
                String[] uris = ImageUrlUtil.getFillImageUrl(fileData, width,
                         height);
                // A null array leaves cacheKey null, so the load below is skipped.
                if (uris != null) {
                    uri = uris[0];
                    cacheKey = uris[1];
                }
            }
            // Without a cache key nothing is requested and the avatar view keeps its current
            // image.
            if (!TextUtils.isEmpty(cacheKey)) {
                AvatarLoadListener listener = new AvatarLoadListener(this);
                // A non-null return is a bitmap available right away; the same AvatarLoadListener
                // fills both listener slots for a later result.
                Bitmap fullBitmap = YQEngine.singleton().getImageLoader()
                         .getImageThumbnail(cacheKey, uri, width, height,
                                  2, 0L, listener,
                                  listener);
                if (fullBitmap != null) {
                    if (avatarView != null) {
                        try {
                            // Corners are rounded with radius 10; an OutOfMemoryException is
                            // swallowed and the previous image stays.
                            avatarView.setImageBitmap(Utils.getRoundCornerBitmap(
                                     fullBitmap, 10));
                        } catch (OutOfMemoryException e) {
                        }
                    }
                }
            }
        }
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
        // Only an OK result from PersonInfo re-reads the profile; cancelling keeps what is shown.
        if (resultCode == RESULT_OK
                 && requestCode == CommonUI.REQUEST_CODE_TO_PERSON_INFO) {
            refreshProfile();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_me_diario:
            {
                Intent intent = new Intent(MainMeActivity.this,
                         BlogCateListActivity.class);
                intent.putExtra("title", getResources()
                         .getString(R.string.me_diario));
                // The favorites list of the current user, titled with the me_diario string.
                intent.putExtra("tag_id", BlogMgr.TagExtraID.TAG_FAVORITE);
                intent.putExtra("uid", YQEngine.singleton()
                         .getUserMgr().getUID());
                startActivity(intent);
                break;
            }
            case R.id.btn_me_later:
            {
                // Same list screen with no tag_id extra; the title is the nickname, and it is left
                // out when user data is null.
                Intent intent = new Intent(MainMeActivity.this,
                         BlogCateListActivity.class);
                intent.putExtra("uid", YQEngine.singleton()
                         .getUserMgr().getUID());
                UserData data = YQEngine.singleton().getUserMgr().getUserData();
                if (data != null) {
                    intent.putExtra("title", data.getPetname());
                }
                startActivity(intent);
                break;
            }
            case R.id.btn_me_setting:
                startActivity(new Intent(MainMeActivity.this, Setting.class));
                break;
            case R.id.btn_me_tofeedback:
                startActivity(new Intent(MainMeActivity.this, FeedbackActivity.class));
                break;
            case R.id.tv_me_username:
                // Opened for a result so that edits made there are picked up in onActivityResult.
                startActivityForResult(new Intent(MainMeActivity.this, PersonInfo.class),
                         CommonUI.REQUEST_CODE_TO_PERSON_INFO);
                break;
            default:
                break;
        }
    }
}
