/*
 * Request paths for login flows: username check, registration, combined register-or-login, SNS
 * auto-login and logout. The paths ending in post take a POST, and the username check ends in get.
 */
package com.uq.app.user.api;

public class ILogin {
	//检验用户名是否存在
	public final static String APIUQ_USER_REGIST_CHECKUSERNAME 
	= "/user/regist/username/check/get";
	//注册,重复的话就是修改后的登录
	public final static String APIUQ_USER_REGIST 
		= "/user/regist/post";
	//登陆或注册
	//临时用户可以升级为认证用户
	//此处的privilege不用于用户权限设置
	public final static String APIUQ_USER_LOGIN_REGISTLOGIN
		= "/user/login/registlogin/post";
	//sns自动登录，DeviceUsageType.USER
	public final static String APIUQ_USER_LOGIN_SNSLOGIN
		= "/user/login/snslogin/post";
	//登出
	public final static String APIUQ_USER_LOGOUT 
		= "/user/logout/post";
}
