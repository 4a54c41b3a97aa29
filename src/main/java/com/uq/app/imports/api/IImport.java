/*
 * Route path constants for the import endpoints, covering users, portraits, blogs, comments, like
 * and comment counts, origin URLs and blog authors.
 */
package com.uq.app.imports.api;

/**
 * Names and paths don't always agree: PORTRAITNAME_UPDATE maps to a path ending "/post", and
 * MANULENUM_UPDATE maps to "/imports/manualnum/update".
 */
public class IImport {
	
	/**
	 * 导入用户
	 */
	public final static String APIUQ_IMPORTS_USER_POST="/imports/user/post";
	
	/**
	 * 导入用户头像
	 */
	public final static String APIUQ_IMPORTS_USER_PORTRAITNAME_UPDATE="/imports/user/portraitname/post";
	
	/**
	 * 导入博客
	 */
	public final static String APIUQ_IMPORTS_BLOG_POST="/imports/blog/post";
	
	/**
	 * 导入评论
	 */
	public final static String APIUQ_IMPORTS_COMMENT_POST="/imports/comment/post";
	
	/**
	 * 导入博客内容点赞数量
	 */
	public final static String APIUQ_IMPORTS_LIKENUM_UPDATE="/imports/likenum/update";
	
	/**
	 * 导入博客评论数量
	 */
	public final static String APIUQ_IMPORTS_COMMENTNUM_UPDATE="/imports/commentnum/update";
	
	/**
	 * 导入博客手动点赞数量
	 */
	public final static String APIUQ_IMPORTS_MANULENUM_UPDATE="/imports/manualnum/update";
	

	/**
	 * 导入所有的博客评论
	 */
	public final static String APIUQ_IMPORTS_ALLCOMMENT_POST="/imports/allcomment/post";
	
	/**
	 * 导入所有的用户点赞信息
	 */
	public final static String APIUQ_IMPORTS_ALLLIKE_POST="/imports/alllike/post";
	

	/**
	 * 重置博客原始URL
	 */
	public final static String APIUQ_IMPORTS_ORIGINURL_UPDATE="/imports/origin/url/update";
	
	/**
	 * 导入博客的作者ID
	 */
	public final static String APIUQ_IMPORTS_BLOG_USERID_UPDATE="/imports/blog/userid/update";
}
