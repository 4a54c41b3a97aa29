package com.uq.app.user.api;

/**
 * Device usage codes in the 3300 range, one per access level.
 */
public class DeviceUsageType {
	//游客模式UUID60天无变化,或csv文件读取，以及马甲
	public static int VISITOR = 3300;
	//用户模式 用户登录
	public static int USER = 3301;
	//vip功能 是否有vip权限
	public static int VIP = 3302;
}
