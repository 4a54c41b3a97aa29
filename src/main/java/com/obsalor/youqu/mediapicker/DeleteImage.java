/*
 * Holds a resolver and a list of content Uris; performDelete deletes each Uri through that
 * resolver in list order, one call each with no selection.
 */
package com.obsalor.youqu.mediapicker;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.List;

/**
 * Deletes images from the MediaStore (run by DeleteImageTask).
 */
public class DeleteImage {
	private final ContentResolver cr;
	private final List<Uri> uris;

	public DeleteImage(ContentResolver cr, List<Uri> uris) {
		this.cr = cr;
		this.uris = uris;
	}

	public static void performDelete(DeleteImage d) {
		for (Uri uri : d.uris)
			d.cr.delete(uri, null, null);
	}
}
