/*
 * Holds the request path for getting the token used by SNS login.
 */
package com.uq.app.oauth.api;

public class IOAuth {
	//获取sns登录的token
	public final static String APIUQ_OAUTH_TOKEN = "/oauth/token/get";
}
