/*
 * Computes a Base64-encoded HMAC-SHA1 of postString, keyed with the bytes of tokenInfo in the
 * platform default charset. Any failure, including a null argument, is rethrown as a
 * SignatureException that carries the original message.
 */
package com.obsalor.youqu.util;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Sha1Util {

	public static String calculateRFC2104HMAC(String postString, String tokenInfo)
	throws SignatureException {
		try {
			// get an hmac_sha1 key from the raw key bytes
			byte[] keyBytes = tokenInfo.getBytes();
			SecretKeySpec signingKey = new SecretKeySpec(keyBytes,
					"HmacSHA1");
			// get an hmac_sha1 Mac instance and initialize with the
			// signing key
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			// compute the hmac on input data bytes
			byte[] rawHmac = mac.doFinal(postString.getBytes());
			// base64-encode the hmac
			return Base64.encodeToString(rawHmac, false);
		} catch (Exception e) {
			throw new SignatureException("Failed to generate HMAC : "
					+ e.getMessage());
		}
	}
}
