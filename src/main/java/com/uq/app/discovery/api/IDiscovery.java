/*
 * Request paths for the discovery page, the most-fun user and blog lists in history and recent
 * variants, and the topic list.
 */
package com.uq.app.discovery.api;

public class IDiscovery {
	//发现页面
	public static final String APIUQ_DISCOVERY_PAGE_GET = "/discovery/page/get";
	//最有趣的人列表
	public static final String APIUQ_DISCOVERY_FUNUSERLIST_HISTORY_GET = "/discovery/funuser/list/history/get";
	public static final String APIUQ_DISCOVERY_FUNUSERLIST_RECENT_GET = "/discovery/funuser/list/recent/get";
	//最有趣的文列表
	public static final String APIUQ_DISCOVERY_FUNBLOGLIST_HISTORY_GET = "/discovery/funblog/list/history/get";
	public static final String APIUQ_DISCOVERY_FUNBLOGLIST_RECENT_GET = "/discovery/funblog/list/recent/get";
	//主题列表
	public static final String APIUQ_DISCOVERY_TOPIC_LIST_GET ="/discovery/topiclist/get";
}
