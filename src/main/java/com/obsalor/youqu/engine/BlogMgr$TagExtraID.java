package com.obsalor.youqu.engine;

public final class BlogMgr$TagExtraID {

	   public static final long TAG_FAVORITE = -1000L;
	}
