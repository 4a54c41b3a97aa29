/*
 * Holds the request paths for action endpoints as public constants, so callers share one spelling
 * of each route.
 */
package com.uq.app.action.api;

public class IAction {
    /**
     * 点赞/取消点赞接口
     */
    public static final String APIUQ_ACTION_RECOMMEND_ADD = "/action/recommend/add/post";

    /**
     * Removal path for a like; paired with the add path above.
     */
    public static final String APIUQ_ACTION_RECOMMEND_DELETE = "/action/recommend/delete/post";

    public static final String APIUQ_ACTION_RECOMMEND_HASLIST_GET = "/action/recommend/haslist/get";

    /**
     * 分享接口
     */
    public static final String APIUQ_ACTION_SHARE_ADD = "/action/share/post";

    /**
     * Share counterpart of the recommend haslist path above.
     */
    public static final String APIUQ_ACTION_SHARE_HASLIST_GET = "/action/share/haslist/get";

    /**
     * 统计接口
     */
    public static final String APIUQ_ACTION_STATISTICS_POST = "/action/out/statistics/post";

}
