/*
 * Route constants for fetching the category list and posting a user's category selection.
 */
package com.uq.app.category.api;

public class ICategory {

    public static final String APIUQ_CATEGORY_CATEGORYLIST_GET = "/category/categorylist/get";

    public static final String APIUQ_CATEGORY_USERSELECT_POST = "/category/userselect/post";

}
