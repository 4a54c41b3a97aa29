/*
 * Request path constants for the recommendation service: home list, discovery user list, push list
 * and check list updates, each fetched with GET according to its comment.
 */
package com.uq.app.recommend.api;

public class IRecommend {
	//get 首页
	public final static String APIUQ_RECOMMEND_INDEXLIST_UPDATE 
		= "/recommend/indexlist/update";
	//get 发现
	public final static String APIUQ_RECOMMEND_DISCOVERY_USERLIST_UPDATE 
		= "/recommend/discovery/userlist/update";
	//get 推送
	public final static String APIUQ_RECOMMEND_PUSHLIST_UPDATE 
		= "/recommend/pushlist/update";
	//get 点检测
	public final static String APIUQ_RECOMMEND_CHECKLIST_UPDATE 
		= "/recommend/checklist/update";
}
