/*
 * Shared constants for blog origin, display layout and content type, so callers compare against
 * these values rather than literals.
 */
package com.uq.app.blog.api;

public class BlogCode {


    public static final String BLOG_ORIGINTYPE_WECHAT="wechat";

    public static final String BLOG_ORIGINTYPE_WEB="web";



    /**
     * Show-type codes run from 5211 to 5217 and the type codes below run from 5200 to 5204, so no
     * value appears in both sets.
     */
    public static final int BLOGSHOWTYPE_TXT=5211;


    public static final int BLOGSHOWTYPE_ONEIMG=5212;


    public static final int BLOGSHOWTYPE_TWOIMGS=5213;


    public static final int BLOGSHOWTYPE_THREEIMGS=5214;


    public static final int BLOGSHOWTYPE_BIGIMG=5215;

    public static final int BLOGSHOWTYPE_VIDEO=5216;

    public static final int BLOGSHOWTYPE_BIGIMG2=5217;



    public static final int BLOGTYPE_IMGTXT=5200;

    public static final int BLOGTYPE_IMGS=5201;

    public static final int BLOGTYPE_TXT=5202;

    public static final int BLOGTYPE_VIDEO=5203;

    public static final int BLOGTYPE_GIF=5204;
}
