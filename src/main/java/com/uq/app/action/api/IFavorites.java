/*
 * Route constants for the favorites endpoints: listing, adding, deleting and the has-list check,
 * each a fixed path string.
 */
package com.uq.app.action.api;

public class IFavorites {

    /**
     * 收藏展示列表接口
     */
    public static final String APIUQ_FAVORITESLIST_GET = "/favorites/list/get";

    /**
     * 收藏接口
     */
    public static final String APIUQ_FAVORITES_ADD = "/favorites/post";

    public static final String APIUQ_FAVORITES_DELETE = "/favorites/delete";

    public static final String APIUQ_FAVORITES_HASLIST_GET = "/favorites/haslist/get";
}
