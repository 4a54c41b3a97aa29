/*
 * Sends feedback text, app version checks and share counts to the server through the inherited RPC
 * client. Each method builds its parameters, calls runPost with a listener that receives this
 * manager, and returns the request id that cancelRequest accepts, so initRpcClient must have run
 * first.
 */
package com.obsalor.youqu.engine;

import android.content.Context;

import com.uq.app.action.api.ActionData;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.common.dto.ObjectType;
import com.uq.app.system.api.APPVersionRes;
import com.uq.app.system.api.FeedBackParam;

import java.util.HashMap;

public class CommonMgr extends BaseMgr {
	
	CommonMgr() {
		super("RPC-CommonMgr");
	}
	
	@Override
	void initRpcClient(Context context) {
		super.initRpcClient(context);
	}
	
	public int addFeedback(String content) {
		FeedBackParam param = new FeedBackParam();
		param.setContent(content);
		CommonMgrNoopListener listener = new CommonMgrNoopListener(this);
		int reqId = mRPCClient.runPost("/system/feedback/post", null, param,
				CommonRes.class, listener);
		return reqId;
	}
	
	/**
	 * The app name and version code travel in the query map with a null body, unlike the other two
	 * calls, which send a DTO body; the reply is parsed as APPVersionRes.
	 */
	public int checkAppVersion(String fileName, int version) {
		HashMap<String, Object> reqParam = new HashMap<String, Object>();
		reqParam.put("appname", fileName);
		reqParam.put("versioncode", version);
		
		CommonMgrAppVersionListener listener = new CommonMgrAppVersionListener(this);
		int reqId = mRPCClient.runPost("/system/appupdate/get", reqParam, null,
				APPVersionRes.class, listener);
		return reqId;
	}
	
	/**
	 * The blog id and shareWay are sent unchanged in an ActionData body with the object type set
	 * to BLOG.
	 */
	public int addShareNum(long blogId, int shareWay) {
		ActionData data = new ActionData();
		data.setObjectid(blogId);
		data.setObjectType(ObjectType.BLOG);
		data.setShareWay(shareWay);
		CommonMgrNoopListener listener = new CommonMgrNoopListener(this);
		int reqId = mRPCClient.runPost("/action/share/post", null, data,
				CommonRes.class, listener);
		return reqId;
	}
	
	
}
