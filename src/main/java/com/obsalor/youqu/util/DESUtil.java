/*
 * Encrypts and decrypts text exchanged as Base64 strings. Both directions build the cipher through
 * one helper, so the key and IV are derived the same way.
 */
package com.obsalor.youqu.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding over UTF-8 text, keyed and seeded (IV) with the first 8 bytes of the key; the
 * cipher text travels as Base64. Both methods return null when the key is shorter than 8 bytes or the
 * input cannot be processed.
 */
public class DESUtil {

	public static String encryptDES(String data, String key) {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(out, false);
		} catch (Exception e) {
			return null;
		}
	}

	public static String decryptDES(String data, String key) {
		try {
			// The MIME decoder ignores line breaks, so text encoded with line separation still
			// decodes.
			byte[] in = java.util.Base64.getMimeDecoder().decode(data);
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] k = new byte[8];
		// Only the first 8 bytes of the key's UTF-8 form are used. A shorter key throws here, and
		// both callers turn that into null.
		System.arraycopy(key.getBytes("UTF-8"), 0, k, 0, 8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(k, "DES"), new IvParameterSpec(k));
		return cipher;
	}
}
