/*
 * Encrypts a string with DESUtil after wrapping it between two slices of the auth token, keyed by
 * the first 8 characters of the app secret.
 */
package com.obsalor.youqu.util;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;

public class PwdMaker {
	public static String encode(String s){
		if( s != null && s.length() > 0 ){
			Config config = YQEngine.singleton().getConfig();
			String authToken = config.getToken();
			// With a 10-character token, the head is characters 0 to 1 and the tail characters 6
			// to 7; a secret shorter than 8 characters makes substring throw.
			String headToken = authToken.substring(0, authToken.length()/5);
			String tailToken = authToken.substring(authToken.length()*3/5, authToken.length()*4/5);
			String secret  = config.getAppSecret();
			String testSecret = secret.substring(0, 8);
			return DESUtil.encryptDES(headToken + s + tailToken, testSecret);
		}
		return null;
	}
}
