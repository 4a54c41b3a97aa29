/*
 * Gson type token describing List<String>, so JSON arrays can be read back as a list of strings.
 */
package com.obsalor.youqu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 字符串列表的类型
 *
 */
public class StringListTypeToken extends TypeToken<List<String>> {

	final PhotoGalleryViewActivity galleryActivity;
	
	public StringListTypeToken(PhotoGalleryViewActivity activity) {
		galleryActivity = activity;
	}
}
