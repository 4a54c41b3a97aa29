/*
 * Describes one login account linked to a user: its SNS, email or phone identifier, display name
 * and portrait, account type, SNS token and its expiry, and the registration app, device and time.
 * Every field is a boxed wrapper or String with a plain getter and setter, so any of them may be
 * null when absent from the data.
 */
package com.uq.app.user.api;

public class SnsAccount {
	//用户号码id
	private Long userid;
	//微信、新浪微博、qq的ID，邮箱地址，手机号码
	private String snsUid;
	//微信、新浪微博、qq的NICKNAME，手机号码默认“系统命名”
	private String snspetname;
	//微信、新浪微博、qq的PETPORTRAIT，手机号码，默认系统的png头像
	private String snsportrait;
	//emailorphone:corporation:3201影子帐号 3202邮箱帐号 3203手机帐号 
	//thirdparty:snstype:3204qq 3205微信，3206新浪微博
	//others:contenttype:3207-系统投放的作者（虚拟作者） 3208-系统投放的用户（虚拟用户）
	private Integer userType;
	//sns的token值
	private String snsToken;
	//sns的超时时间
	private Long snsExpireTime;
	//注册的app id
	private Integer regAppid;
	//注册的device id
	private Long regDeviceid;
	//注册时间
	private Long regTime;
	
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public String getSnsUid() {
		return snsUid;
	}
	public void setSnsUid(String snsUid) {
		this.snsUid = snsUid;
	}
	public String getSnspetname() {
		return snspetname;
	}
	public void setSnspetname(String snspetname) {
		this.snspetname = snspetname;
	}
	public String getSnsportrait() {
		return snsportrait;
	}
	public void setSnsportrait(String snsportrait) {
		this.snsportrait = snsportrait;
	}
	/**
	 * The type codes listed on the field match the USERTYPE constants in UserCode, for example
	 * 3204 for QQ and 3203 for phone accounts.
	 */
	public Integer getUserType() {
		return userType;
	}
	public void setUserType(Integer userType) {
		this.userType = userType;
	}
	public String getSnsToken() {
		return snsToken;
	}
	public void setSnsToken(String snsToken) {
		this.snsToken = snsToken;
	}
	public Long getSnsExpireTime() {
		return snsExpireTime;
	}
	public void setSnsExpireTime(Long snsExpireTime) {
		this.snsExpireTime = snsExpireTime;
	}
	public Integer getRegAppid() {
		return regAppid;
	}
	public void setRegAppid(Integer regAppid) {
		this.regAppid = regAppid;
	}
	public Long getRegDeviceid() {
		return regDeviceid;
	}
	public void setRegDeviceid(Long regDeviceid) {
		this.regDeviceid = regDeviceid;
	}
	public Long getRegTime() {
		return regTime;
	}
	public void setRegTime(Long regTime) {
		this.regTime = regTime;
	}
}
