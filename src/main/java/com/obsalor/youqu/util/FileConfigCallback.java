/*
 * Response listener for the file-config request: onResponse does nothing, and afterResponse copies
 * the reply into the engine's shared Config.
 */
package com.obsalor.youqu.util;

import android.os.Bundle;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.HttpCommand;
import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.file.api.FileConfigRes;

/**
 * Stores the file types and farms of a successful /file/config/get reply in Config.
 */
public class FileConfigCallback implements HttpCommand.OnResponseListener {

	@Override
	public void onResponse(int requestId, int resultCode, Object data) {
	}

	@Override
	public void afterResponse(int requestId, int resultCode, Object data, Bundle args) {
		// Only result code 0 with a body counts as success; in every other case Config keeps its
		// current lists.
		if (resultCode == 0 && data != null) {
			FileConfigRes res = (FileConfigRes) data;
			Config config = YQEngine.singleton().getConfig();
			config.setFileTypeList(res.getFileContentTypeList());
			config.setFarmDataList(res.getFarmList());
		}
	}
}
