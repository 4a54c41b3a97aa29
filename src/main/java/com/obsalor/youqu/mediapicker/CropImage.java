/*
 * Activity that shows an image, lets the user place a crop frame over it, and writes the cut-out
 * as a JPEG to the Uri given in EXTRA_OUTPUT. onCreate reads the extras, shows a first bitmap at
 * once and starts a loader thread. Helper classes in the package reach the activity's state
 * through the static accessors. A save runs onSaveClicked on the UI thread to cut and scale the
 * bitmap, then saveOutput on a worker thread, which posts the result and finish back through
 * handler.
 */
package com.obsalor.youqu.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import com.obsalor.youqu.R;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the image of the intent's data Uri. Extras: aspectX/aspectY (fixed frame aspect when both
 * are set), outputX/outputY (size of the result), MediaStore.EXTRA_OUTPUT (Uri the JPEG is written
 * to), circleCrop, noFaceDetection.
 * The frame starts around the first face found, else centred. Save returns RESULT_OK with the
 * output Uri as data; discard returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	public final Runnable faceDetectionRunnable = new FaceCropTask(this);
	/**
	 * Created while the activity is constructed on the UI thread, so anything posted to it runs
	 * there.
	 */
	private final Handler handler = new Handler();
	private CropImageView imageView;
	private Bitmap bitmap;
	private IImage image;
	private Uri saveUri;
	private int aspectX;
	private int aspectY;
	private int outputX;
	private int outputY;
	private boolean circleCrop;
	/**
	 * On by default; it is turned off only by a true noFaceDetection extra.
	 */
	private boolean faceDetectionEnabled = true;
	/**
	 * Set when a save starts and never cleared, so later taps on save are ignored.
	 */
	private boolean saving;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image);
		imageView = (CropImageView) findViewById(R.id.image);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Missing int extras read as 0 and missing booleans as false; an outputX or outputY of 0
		// means the crop is not scaled.
		if (extras != null) {
			aspectX = extras.getInt("aspectX");
			aspectY = extras.getInt("aspectY");
			outputX = extras.getInt("outputX");
			outputY = extras.getInt("outputY");
			saveUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			circleCrop = extras.getBoolean("circleCrop");
			faceDetectionEnabled = !extras.getBoolean("noFaceDetection");
		}
		// A MediaStore image shows its small version at once; the loader swaps in the larger one.
		Uri uri = intent.getData();
		image = ImageManager.getImage(getContentResolver(), uri);
		if (image != null)
			bitmap = image.miniThumbBitmap();
		else if (uri != null)
			bitmap = Util.decode(getContentResolver(), uri, 1024 * 1024, 0);
		// Neither path gave a bitmap, so the activity closes with the default cancelled result.
		if (bitmap == null) {
			finish();
			return;
		}
		findViewById(R.id.discard).setOnClickListener(new CropCancelListener(this));
		findViewById(R.id.save).setOnClickListener(new CropConfirmListener(this));
		imageView.setBitmap(bitmap, true);
		// The loader starts only after the view has its first bitmap and both buttons are wired.
		new Thread(new CropBitmapLoader(this), "crop-loader").start();
	}

	public static Bitmap getBitmap(CropImage c) {
		return c.bitmap;
	}

	public static void setBitmap(CropImage c, Bitmap bitmap) {
		c.bitmap = bitmap;
	}

	public static IImage getImage(CropImage c) {
		return c.image;
	}

	public static CropImageView getImageView(CropImage c) {
		return c.imageView;
	}

	public static Handler getHandler(CropImage c) {
		return c.handler;
	}

	public static int getAspectX(CropImage c) {
		return c.aspectX;
	}

	public static int getAspectY(CropImage c) {
		return c.aspectY;
	}

	public static boolean isCircleCrop(CropImage c) {
		return c.circleCrop;
	}

	public static boolean isFaceDetectionEnabled(CropImage c) {
		return c.faceDetectionEnabled;
	}

	/**
	 * Cuts the frame out of the bitmap, scales it to outputX x outputY when given, shows it and
	 * saves it on a worker thread.
	 */
	public static void onSaveClicked(CropImage c) {
		// Only the first frame is cut, and with no frame there is nothing to save.
		if (c.saving || c.imageView.highlights.isEmpty())
			return;
		c.saving = true;
		CropHighlightView hv = c.imageView.highlights.get(0);
		Rect r = hv.getCropRect();
		// The crop rectangle is in bitmap pixels, so drawing that source rect into a bitmap of its
		// own size copies it 1:1.
		Bitmap cropped = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
		new Canvas(cropped).drawBitmap(c.bitmap, r, new Rect(0, 0, r.width(), r.height()), null);
		if (c.outputX != 0 && c.outputY != 0) {
			Bitmap scaled = Bitmap.createScaledBitmap(cropped, c.outputX, c.outputY, true);
			// createScaledBitmap may return its input when the size already matches, so the source
			// is recycled only when a new bitmap came back.
			if (scaled != cropped)
				cropped.recycle();
			cropped = scaled;
		}
		// Showing the result reset and centred, then dropping the frame, leaves nothing to drag
		// while the save runs.
		c.imageView.setBitmap(cropped, true);
		c.imageView.center(true, true);
		c.imageView.highlights.clear();
		new Thread(new CropBitmapUpdater(c, cropped), "crop-saver").start();
	}

	/**
	 * Runs on the saving thread; result and finish are posted back to the handler.
	 */
	public static void saveOutput(final CropImage c, Bitmap cropped) {
		// The result carries the output Uri as its data.
		final Intent result = new Intent().setData(c.saveUri);
		// try-with-resources closes the stream once the JPEG is written at quality 90.
		try (OutputStream out = c.getContentResolver().openOutputStream(c.saveUri)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
		}
		// setResult and finish must run on the UI thread, hence the post.
		c.handler.post(new Runnable() {
			public void run() {
				c.setResult(RESULT_OK, result);
				c.finish();
			}
		});
		// Posted after the finish task, and the handler runs posts in order, so the bitmap is
		// recycled only once the result is set.
		c.handler.post(new CropRecycleTask(c, cropped));
	}
}
