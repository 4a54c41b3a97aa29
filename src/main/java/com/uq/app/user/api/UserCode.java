package com.uq.app.user.api;

/**
 * Status and account type codes. Token states are short values 0 and 1, and USERTYPE values 3201
 * to 3208 match SnsAccount.userType.
 */
public class UserCode {
	//not login status
	public final static short TOKEN_NOT_LOGIN = 0;
	//is login status
	public final static short TOKEN_IS_LOGIN = 1;
	
	//影子帐号：输入不存在的用户名：
	public final static int USERTYPE_SHADOW = 3201;
	//邮箱账号：邮箱注册
	public final static int USERTYPE_EMAIL = 3202;
	//标准账号：手机注册
	public final static int USERTYPE_PHONE = 3203;
	//标准账号：QQ
	public final static int USERTYPE_QQ = 3204;
	//标准账号：微信
	public final static int USERTYPE_WECHAT = 3205;
	//标准账号：新浪微博
	public final static int USERTYPE_SINAWEIBO = 3206;
	//标准账号：系统投放的作者
	public final static int USERTYPE_AUTHOR = 3207;
	//标准账号：系统投放的用户
	public final static int USERTYPE_VIRTUALUSER = 3208;
	
	//码农发正主 web的标准账号：系统投放的用户
	public final static int USER_WEBAUTHOR_MNSFZ = 3501;
}
