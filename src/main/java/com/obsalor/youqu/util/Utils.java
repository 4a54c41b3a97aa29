/*
 * Stateless helpers shared across the app, covering storage paths, connectivity checks, input
 * validation, URL and file-name parsing, file operations and bitmap work. Directory constants are
 * computed once from the external storage root. The bitmap routines turn OutOfMemoryError into the
 * app's checked OutOfMemoryException, so callers have to handle memory exhaustion explicitly.
 * Flags such as IS_OPERATER are plain mutable statics shared by the whole process.
 */
package com.obsalor.youqu.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.obsalor.youqu.BaseActivity;
import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.engine.YQEngine;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * App-wide helpers. All app files live under youqu/ on the external storage: cache/ (logs, file cache,
 * camera captures, sns avatars), download/ and image/ (pictures saved for the gallery).
 */
public class Utils {

	/** YQLog bits: 1 verbose, 4 info, 8 warn, 0x10 error, 0x1000 append the caller. */
	public static int LOG_LEVEL = 4 | 8 | 0x10;

	/**
	 * Computed once, when the class loads, from the external storage directory at that moment.
	 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youqu";
	public static final String CACHE_DIR = ROOT_DIR + "/cache";
	public static final String SAVE_DIR = ROOT_DIR + "/download";
	public static final String IMAGE_DIR = ROOT_DIR + "/image";

	/** Operator mode shows post deletion in the detail screen; switched from the hidden setting items. */
	public static boolean IS_OPERATER = false;

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
	/**
	 * Exactly 11 digits with a leading 1; shorter, longer or formatted numbers fail.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	/**
	 * containChinese uses find(), so a single character in this range is enough.
	 */
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

	public static void setOperator(boolean operator) {
		IS_OPERATER = operator;
	}

	public static String getFilesCachePath() {
		return CACHE_DIR + "/files";
	}

	public static String getCaptureTempPath() {
		return CACHE_DIR + "/capture";
	}

	public static String getSnsFilePath() {
		return CACHE_DIR + "/sns";
	}

	public static boolean isSDCardValid() {
		// True only in the MEDIA_MOUNTED state; a read-only mount counts as invalid.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Free bytes on the external storage, 0 when it is not mounted. */
	public static long getSDAvailableStore() {
		if (!isSDCardValid()) {
			return 0;
		}
		// Usable space counts only what this app may write, which can be less than the free space.
		return Environment.getExternalStorageDirectory().getUsableSpace();
	}

	/** Total bytes of the internal data partition. */
	public static long getRomTotalSize() {
		return Environment.getDataDirectory().getTotalSpace();
	}

	/** Whether the active network is connected and of the given ConnectivityManager type (1 = WIFI). */
	public static boolean networkIsAvailable(Context context, int type) {
		NetworkInfo info = activeNetwork(context);
		// Example: asking for type 1 (WIFI) while connected over mobile data returns false.
		return info != null && info.isConnected() && info.getType() == type;
	}

	public static boolean is2GNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		// Only these older subtypes count as 2G; every other subtype, including unknown ones,
		// returns false.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return true;
		default:
			return false;
		}
	}

	private static NetworkInfo activeNetwork(Context context) {
		// A null context behaves as if there were no network.
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** Whether the app's process is still in the foreground, i.e. the pause is a switch inside the app. */
	public static boolean isAppResume(BaseActivity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// The list may be null. The entry for the activity's own process decides the result, and a
		// missing entry counts as background.
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (activity.getPackageName().equals(p.processName)) {
					// Importance is compared exactly, so a process that is visible but not
					// foreground returns false.
					return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/** Whether the server reported a version newer than the installed one. */
	public static boolean hasAppNewVersion() {
		Config config = YQEngine.singleton().getConfig();
		CommonUI.AppVersionInfo info = config.getAppVersionInfo();
		// Missing version info from the server counts as up to date.
		return info != null && info.newestVersionCode > config.getVersionCode();
	}

	public static void installApk(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets this start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The given day at hour:minute:second.millis local time, e.g. (date, 0, 0, 0, 0) is its midnight. */
	public static long getCustomTimeInMillis(Date date, int hour, int minute, int second, int millis) {
		// Uses the device's time zone and a lenient Calendar, so out-of-range fields roll over;
		// for example, hour 24 gives midnight of the next day.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, millis);
		return c.getTimeInMillis();
	}

	public static boolean isVaildEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}

	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean isVaildPhonum(String s) {
		return s != null && PHONE.matcher(s).matches();
	}

	/** Account names are an email address or a mobile number. */
	public static boolean isVaildUsername(String s) {
		return isVaildEmail(s) || isVaildPhonum(s);
	}

	public static boolean containChinese(String s) {
		return s != null && CHINESE.matcher(s).find();
	}

	public static String paramURIDecode(String s) {
		try {
			// Any failure, including a malformed percent sequence, returns the input unchanged. A
			// null input throws NullPointerException inside the try, so the method returns null.
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** The share link with the platform code (and the post id when not sharing the app) added to its query. */
	public static String getShareUrl(String url, int platform, long bid, boolean isApp) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		// Appends with ? or & depending on whether a query is already present. For example, a link
		// already holding ?a=1, with platform 2 and post 7, gains &from=2&blogid=7.
		String ret = url + (url.indexOf('?') < 0 ? "?" : "&") + "from=" + platform;
		return isApp ? ret : ret + "&blogid=" + bid;
	}

	/** The media URL embedded in a player link (e.g. http://host/play?u=http://cdn/v.mp4), or null. */
	public static String getVideoSubUrl(String url) {
		// Takes the last occurrence of http. An occurrence at position 0 is the outer link itself,
		// so a link with nothing embedded yields null.
		int i = url == null ? -1 : url.lastIndexOf("http");
		return i > 0 ? Uri.decode(url.substring(i)) : null;
	}

	public static String getMimeType(String url) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(url);
		String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		return type != null ? type : "video/*";
	}

	public static String getFileNameByPath(String path) {
		// A path with no slash is returned whole, since lastIndexOf returns -1.
		return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
	}

	/** The extension with its dot (".jpg"), as FileTypeDTO suffixes are written; null when there is none. */
	public static String getFileType(String path) {
		String name = getFileNameByPath(path);
		int i = name == null ? -1 : name.lastIndexOf('.');
		// A name without a dot gives null, while a hidden file such as .nomedia yields its whole
		// name.
		return i < 0 ? null : name.substring(i).toLowerCase();
	}

	public static boolean isFileExist(String path) {
		// A null or empty path counts as missing without touching the file system.
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	public static void closeSilently(Closeable c) {
		// Failures while closing are swallowed, so this can sit in finally blocks without hiding
		// an earlier result.
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}

	public static boolean copyFile(File src, File dest) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			// An existing dest file is truncated before copying.
			out = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read reports the end of the stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			// Both streams are closed in every path, including when opening dest fails after src
			// was opened.
			closeSilently(in);
			closeSilently(out);
		}
	}

	/** Deletes the folder and everything in it. */
	public static void deleteFolder(File file) {
		// listFiles returns null for a plain file, which ends the recursion there. Each file and
		// then the folder itself is deleted, and failures are ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File f : children) {
				deleteFolder(f);
			}
		}
		file.delete();
	}

	/** Options whose pixel memory the system may reclaim; justDecodeBounds reads only the size. */
	@SuppressWarnings("deprecation")
	public static BitmapFactory.Options createNativeAllocOptions(boolean justDecodeBounds) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = justDecodeBounds;
		return options;
	}

	/**
	 * Decodes src scaled down to fit maxWidth x maxHeight (never up) and writes it to dest as JPEG of
	 * the given quality. False when src cannot be decoded or dest cannot be written.
	 */
	public static boolean copyPhoto(String src, String dest, int maxWidth, int maxHeight, int quality)
			throws OutOfMemoryException {
		try {
			BitmapFactory.Options options = createNativeAllocOptions(true);
			BitmapFactory.decodeFile(src, options);
			// A failed bounds decode leaves the sizes non-positive, and the method stops here.
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return false;
			}
			int sample = 1;
			// Finds the largest power of two that keeps both sides at or above the target. For
			// example, fitting 4000x3000 into 1000x1000 with sample 2 gives 2000x1500; sample 4
			// would make the height 750, so the sample stays at 2.
			while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
				sample *= 2;
			}
			options = createNativeAllocOptions(false);
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(src, options);
			if (bitmap == null) {
				return false;
			}
			// The exact fit then scales by the smaller ratio, capped at 1; for example, 2000x1500
			// into 1000x1000 uses 0.5, which gives 1000x750.
			float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
			if (scale < 1f) {
				// Each side is kept at least 1 pixel.
				Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
						Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
				// createScaledBitmap can return its input when the sizes match, and recycling that
				// would destroy the result.
				if (scaled != bitmap) {
					bitmap.recycle();
					bitmap = scaled;
				}
			}
			OutputStream out = null;
			try {
				out = new FileOutputStream(dest);
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} catch (Exception e) {
				return false;
			} finally {
				closeSilently(out);
				// The bitmap is recycled in every path after compressing, including failed writes.
				bitmap.recycle();
			}
		} catch (OutOfMemoryError e) {
			// Running out of memory anywhere in decoding, scaling or compressing becomes the
			// checked OutOfMemoryException.
			throw new OutOfMemoryException(e);
		}
	}

	public static Bitmap getRoundCornerBitmap(Bitmap bitmap, int radius) throws OutOfMemoryException {
		// Keeps the full size of the bitmap, with no inset.
		return clip(bitmap, bitmap.getWidth(), bitmap.getHeight(), 0, radius);
	}

	/** The centred square of the bitmap cut to a circle, inset by the given number of pixels. */
	public static Bitmap getCircleCornerBitmap(Bitmap bitmap, int inset) throws OutOfMemoryException {
		// The shorter side sets the square, so the longer side is cropped equally at both ends.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// The radius is half the inset square; for example, size 100 with inset 5 gives a 90-pixel
		// circle of radius 45.
		return clip(bitmap, size, size, inset, size / 2f - inset);
	}

	/** The centre width x height of the bitmap inside a rounded rectangle inset from the edges, transparent outside. */
	private static Bitmap clip(Bitmap bitmap, int width, int height, int inset, float radius) throws OutOfMemoryException {
		try {
			Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(out);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The shape is drawn first, and SRC_IN then keeps bitmap pixels only where the shape
			// is opaque, leaving the rest transparent.
			canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), radius, radius, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// Centres the crop; for example, a 200x100 source with a 100x100 crop starts at left
			// 50 and top 0.
			int left = (bitmap.getWidth() - width) / 2;
			int top = (bitmap.getHeight() - height) / 2;
			canvas.drawBitmap(bitmap, new Rect(left, top, left + width, top + height), new Rect(0, 0, width, height), paint);
			return out;
		} catch (OutOfMemoryError e) {
			throw new OutOfMemoryException(e);
		}
	}
}
