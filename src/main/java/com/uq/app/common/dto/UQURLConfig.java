/*
 * Names the parts of an in-app URL: a head marker, module and submodule parameter names, detail
 * parameter names, and the values each module and submodule may take.
 */
package com.uq.app.common.dto;

public class UQURLConfig {
	//URL的数据格式
			public static final String UQURL_HEAD = "uqurl";

				/**
				 * Has the same text, module, as UQURL_PARAM_MODULE, so both constants yield an
				 * equal string.
				 */
				public static final String UQURL_BODY_MODULE = "module";
				public static final String UQURL_PARAM_MODULE = "module";
				public static final String UQURL_PARAM_SUBMODULE = "submodule";

				//参数细节
				public static final String UQURL_PARAM_USERID = "userid";
				public static final String UQURL_PARAM_BLOGID = "blogid";
				public static final String UQURL_PARAM_COMMENTID = "commentid";
				public static final String UQURL_PARAM_FILEID = "fileid";
				public static final String UQURL_PARAM_IMGLIST = "imglist";
				public static final String UQURL_PARAM_VIDEO = "video";
				public static final String UQURL_PARAM_CATEGORYID = "categoryid";

				//各个模块的具体值
				public static final String UQURL_MODULE_HOME = "home";
				public static final String UQURL_MODULE_USER = "user";
				public static final String UQURL_MODULE_BLOG = "blog";
				public static final String UQURL_MODULE_DISCOVERY = "discovery";

					//USER下的子模块区分值
					public static final String UQURL_SUBMODULE_BLOG = "blog";
					public static final String UQURL_SUBMODULE_CATEGORY = "category";
					public static final String UQURL_SUBMODULE_USERHOME = "userhome";
					public static final String UQURL_SUBMODULE_COMMENT ="comment";


					//BLOG下的子模块区分值
					public static final String UQURL_SUBMODULE_BLOGPAGE="blogpage";
					public static final String UQURL_SUBMODULE_BLOGIMG = "blogimg";
					public static final String UQURL_SUBMODULE_BLOGVIDEO = "blogvideo";
}
