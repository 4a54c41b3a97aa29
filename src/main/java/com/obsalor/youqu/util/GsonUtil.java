/*
 * Builds a Gson that writes characters such as < and & literally instead of as unicode escapes.
 */
package com.obsalor.youqu.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one place Gson instances come from, so the wire format, the caches and the database rows agree.
 */
public class GsonUtil {

	public static Gson createGson() {
		return new GsonBuilder().disableHtmlEscaping().create();
	}
}
