package com.obsalor.youqu.mediapicker;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.List;

import unnamed.DeleteImageTask;

/**
 * Deletes images from the MediaStore off the calling thread.
 */
public class DeleteImage {
	private final ContentResolver cr;
	private final List<Uri> uris;

	public DeleteImage(ContentResolver cr, List<Uri> uris) {
		this.cr = cr;
		this.uris = uris;
	}

	public void start() {
		new Thread(new DeleteImageTask(this), "picker-delete").start();
	}

	public static void performDelete(DeleteImage d) {
		for (Uri uri : d.uris)
			d.cr.delete(uri, null, null);
	}
}
