/*
 * Base for the engine's managers: keeps the RPC client name and builds an HttpCommand from it in
 * initRpcClient, which must run before cancelRequest, since that call uses the client directly.
 */
package com.obsalor.youqu.engine;

import android.content.Context;

public class BaseMgr {
	private String rpcName;
	/**RPC Client*/
	protected HttpCommand mRPCClient;
	
	protected BaseMgr(String rpcName) {
		this.rpcName = rpcName;
	}
	
	void initRpcClient(Context context) {
		mRPCClient = new HttpCommand(rpcName);
		mRPCClient.init(context);
	}
	
	public void switchNetworkType() {
		if (mRPCClient != null) {
			mRPCClient.switchNetworkType();
		}
	}
	
	public void cancelRequest(int requestID) {
		mRPCClient.cancel(requestID);
	}
}
