/*
 * Wraps java.util.Base64 and uses the MIME encoder when line separation is requested.
 */
package com.obsalor.youqu.util;

/**
 * Standard Base64 with padding; lineSep breaks the output into MIME lines of 76 characters.
 */
public class Base64 {

	public static String encodeToString(byte[] data, boolean lineSep) {
		return (lineSep ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder()).encodeToString(data);
	}
}
