/*
 * Request paths for account management: password reset and change, email, phone and SNS binding
 * and unbinding, profile update, password check, UGC URL commit, like list and SNS account list.
 * Most paths end in a get or post suffix naming the HTTP method, but the UGC commit path ends in
 * commit instead.
 */
package com.uq.app.user.api;

public class IUser {
	//重置/设置/密码
	public final static String APIUQ_PASSWORD_RESET 
		= "/user/password/reset/post";
	//修改密码
	public final static String APIUQ_PASSWORD_CHANGE 
		= "/user/password/change/post";
	//邮箱绑定
	public final static String APIUQ_USER_EMAIL_BIND 
		= "/user/email/bind/post";
	//邮箱解除绑定
	public final static String APIUQ_USER_EMAIL_UNBIND 
		= "/user/email/unbind/post";
	//手机号码绑定
	public final static String APIUQ_USER_PHONE_BIND 
		= "/user/phone/bind/post";
	//手机解绑
	public final static String APIUQ_USER_PHONE_UNBIND 
		= "/user/phone/unbind/post";
	//更新用户信息
	public final static String APIUQ_USER_PROFILE_UPDATE 
		= "/user/profile/update/post";
	//检查用户是否设置过密码,页面设置过密码，那么access-token设置密码，普通用户默认不设置密码
	public final static String APIQU_USER_HAS_PASSWORD
		= "/user/has/pwd/get";
	//提交作者写给用户的URL
	public final static String APIUQ_USER_UGCURL_COMMIT
		= "/user/ugc/url/commit";
	//sns绑定
	public final static String APIUQ_SNS_BIND 
		= "/user/sns/bind/post";
	//sns解除绑定
	public final static String APIUQ_SNS_UNBIND 
		= "/user/sns/unbind/post";
	//获取点赞列表，比如2天内的所有点赞数据,对应条目发布时发布的sinceTime
	public final static String APIUQ_USER_LIKELIST_GET
		= "/user/likelist/get";
	//sns帐号列表
	public final static String APIUQ_SNS_SNSLIST_GET 
		= "/user/sns/snslist/get";
}
