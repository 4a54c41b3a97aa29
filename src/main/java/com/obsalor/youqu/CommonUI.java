/*
 * Holds constants and helpers shared across the app's screens: Intent extra keys, list load
 * states, request codes, and simple list item holders. The toast helpers post to a Handler bound
 * to the main Looper, so they can be called from any thread and the Toast is still created on the
 * UI thread. Static fields keep the last tip Toast and custom Toast, which is state shared by the
 * whole process. The remaining helpers format post times as relative spans and offer an app
 * download dialog.
 */
package com.obsalor.youqu;

import android.view.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.obsalor.youqu.engine.ErrorCode;
import com.obsalor.youqu.view.YQDialog;

import java.util.Date;

public class CommonUI {

    public static final String                      EXTRA_IS_RELEASE                = "is_release";

    /**
     * Load states kept in mState by the list screens. GET_FINISH (0) means idle, and only in that
     * state do refresh and paging send new requests.
     */
    public static final int                         GET_FOR_FIRST                   = 1;
    public static final int                         GET_FINISH                      = 0;
    public static final int                         GET_FOR_REFRESH                 = 2;
    public static final int                         GET_FOR_MORE                    = 3;

    public static final int                         REQUEST_CODE_TO_REGISTER        = 30;

    public static final int                         REQUEST_CODE_TO_LOGIN           = 31;

    public static final int                         REQUEST_CODE_TO_PERSON_INFO     = 32;

    public static final int                         REQUEST_CODE_TO_BLOG_DETAIL     = 34;

    public static final int                         REQUEST_CODE_TO_SETTING         = 33;

    public static final int                         IMAGE_QUALITY                   = 85;

    public static final String                      GENDER_FEMALE                   = "f";
    public static final String                      GENDER_MALE                     = "m";
    public static final String                      GENDER_UNKNOW                   = "n";

    public static final String                      ACTION_UPDATE_USER_DATA         = "action.update.user.data";

    /**
     * Used as the default for id extras, so an absent id reads as 0 and fails the "> 0" checks in
     * the list screens.
     */
    public static final long                        INVALID_ID                      = 0L;

    public static final String                      EXTRA_TITLE                     = "title";
    public static final String                      EXTRA_JSON_DATA                 = "json_data";
    public static final String                      EXTRA_TAG_ID                    = "tag_id";
    public static final String                      EXTRA_UID                       = "uid";
    public static final String                      EXTRA_CATEGORY_ID               = "category_id";
    public static final String                      EXTRA_BLOG_ID                   = "blog_id";
    public static final String                      EXTRA_TYPE                      = "type";

    public static final String                      EXTRA_FROM_WEBVIEW              = "from_webview";
    public static final String                      EXTRA_FILE_ID                   = "fid";
    public static final String                      EXTRA_FILE                      = "file";
    public static final String                      EXTRA_FILE_NAME                 = "filename";

    public static final String                      EXTRA_YQURL                     = "yq_url";
    public static final String                      EXTRA_FROM_YQURL                = "from_yq_url";
    public static final String                      EXTRA_INDEX                     = "index";

    public static final String                      KEY_ID                          = "id";
    public static final String                      KEY_COUNT                       = "count";
    public static final String                      KEY_REQUEST_ID                  = "requestId";
    public static final int                         INVALID_REQUEST_ID              = 0;

    /**
     * Process-wide holders read and written through their getters and setters. Nothing in this
     * class assigns them itself.
     */
    private static Toast tipToast = null;
    /**
     * Bound to the main Looper when the class is initialized, so every posted toast runs on the UI
     * thread whichever thread called the helper.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static public Toast getTipToast() {
        return tipToast;
    }

    static public void setTipToast(Toast t) {
        tipToast = t;
    }

    static public void showTipInfo(Context context, String info) {
        showTipInfo(context, info, Toast.LENGTH_LONG);
    }

    static public void showTipInfo(Context context, int resId) {
        showTipInfo(context, resId, Toast.LENGTH_LONG);
    }

    static public void showTipInfo(Context context, String info, int duration) {
        postTipInfo(context, info, duration);
    }

    static public void showTipInfo(Context context, int resId, int duration) {
        postTipInfoRes(context, resId, duration);
    }

    /**
     * Posting defers the toast instead of showing it synchronously, so it appears after the
     * current UI-thread work finishes.
     */
    static private void postTipInfo(Context context, String info, int duration) {
        mainHandler.post(new ToastMessageRunnable(info, duration, context));
    }

    static private void postTipInfoRes(Context context, int resId, int duration) {
        mainHandler.post(new ToastResourceRunnable(resId, duration, context));
    }

    static private Toast customToast = null;

    static public Toast getCustomToast() {
        return customToast;
    }

    static public void setCustomToast(Toast t) {
        customToast = t;
    }

    static public void showCustomThemeMessage(Context context, int resId) {
        showCustomThemeMessage(context, resId, Toast.LENGTH_LONG);
    }

    static public void showCustomThemeMessage(Context context, CharSequence text) {
        showCustomThemeMessage(context, text, Toast.LENGTH_LONG);
    }

    static public void showCustomThemeMessage(Context context, int resId, int duration) {
        showCustomThemeMessage(context, context.getResources().getText(resId), duration);
    }

    static public void showCustomThemeMessage(Context context, CharSequence text, int duration) {
        // Defaults to a full-width toast at the top of the screen, offset down by 55dp converted
        // to pixels. On a display with density 2.0, for example, the offset is 110 pixels.
        showCustomThemeMessage(context, text, duration, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, context.getResources()
                        .getDisplayMetrics()));
    }

    static public void showCustomThemeMessage(Context context, CharSequence text, int duration,
                                              int gravity, int xOffset, int yOffset) {
        mainHandler.post(new ToastCustomRunnable(text, duration, context, gravity, xOffset, yOffset));
    }

    public static void showError(Context context, int resId) {
        showError(context, resId, Toast.LENGTH_LONG);
    }

    public static void showError(Context context, int resId, int duration) {
        // Despite its name, the value is compared against ErrorCode bounds. Values from
        // NETWORK_ERROR to SERVER_EXCEPTION inclusive show the network error text, other positive
        // values show the generic failure text, and zero or negative values show nothing.
        String text = resId >= ErrorCode.NETWORK_ERROR && resId <= ErrorCode.SERVER_EXCEPTION ? context.getString(R.string.str_err_network)
                : resId > 0 ? context.getString(R.string.str_failed) : null;

        if (!TextUtils.isEmpty(text)) {
            postTipInfo(context, text, duration);
        }
    }

    public static CharSequence getBlogTimeString(Context context, Date created) {
        return getTimeSpan(context, created);
    }

    /**
     * Any exception, such as a null date, is printed and yields an empty string rather than
     * propagating.
     */
    public static CharSequence getTimeSpan(Context activity, Date date) {
        CharSequence result;

        try {
            long time = date.getTime();
            long now = System.currentTimeMillis();

            // Clamping a future time to now makes a timestamp ahead of the device clock read as
            // just posted.
            if (time > now) {
                time = now;
            }

            // Anything within the last 60 seconds shows the "recent" string. A post from 30
            // seconds ago does, while one from 5 minutes ago goes to DateUtils with minute
            // resolution.
            if (time + 60 * 1000 > now) {
                result = activity.getString(R.string.date_recent);
            } else {
                result = DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public static void showDownloadAppDlg(Context context, String downloadUrl, String msg) {
        // A null or empty URL shows no dialog at all. The URL is copied into a final local before
        // it is handed to the dialog listener.
        if ((downloadUrl != null) && !downloadUrl.equals("")) {
            final String url = downloadUrl;
            YQDialog.showCommonDialog(
                context,
                context.getResources().getString(R.string.alert_text_dialog_title),
                msg,
                null, true,
                context.getResources().getString(R.string.alert_text_confirm),
                context.getResources().getString(R.string.alert_text_next_time),
                new DownloadDialogListener(url, context));
        }
    }

    public static class AppVersionInfo {
        public int  newestVersionCode;
        public long promptTime;
        public long checkTime;
        public String downloadUrl;
        public String des;
    }

    /**
     * A list row with a type and an id. The list screens treat type 0 as a regular entry when
     * deciding whether to page.
     */
    public static class Item {
        public int  type;
        public long id;

        public Item(int t) {
            type = t;
        }
    }

    public static class ItemPhoto extends CommonUI.Item {
        public String  url;
        public String  existedFile;
        public String  existedFileType;
        public String  cachedFile;
        public String  gsonData;

        public int     displayWidth;
        public int     displayHeight;
        public boolean local;
        public int     fileSize;

        public Object  fileData    = null;

        /**
         * Defaults to 0 and is left for the photo-loading code to update.
         */
        public int     loadState   = 0;

        public Object  loadTag     = null;

        public ItemPhoto(int t) {
            super(t);
        }
    }

    public static class MoreItemHolder {
        public View more;
        public View arrow;
        public View progressBar;
        public View loading;
    }

    /**
     * Distinct share-target codes in the 0x100 range, one per social destination.
     */
    public static class SnsShareType {
        public static final int TYPE_WCHAT          = 0x100;
        public static final int TYPE_WCHAT_TIMELINE = 0x101;
        public static final int TYPE_QQ             = 0x102;
        public static final int TYPE_QZONE          = 0x103;
        public static final int TYPE_SINA           = 0x104;
    }

    /**
     * Enumerations of POTO_REQUEST_CODE ,all are from 5001 to 5003
     */
    public static class TakePhotoRequestCode {
        public static final int TAKE_PHOTO_FOR_AVATAR = 5001;
        public static final int TAKE_CAPTURE_FOR_AVATAR  = 5002;
        public static final int CROP_CAPTURE_FOR_AVATAR  = 5003;
    }
}
