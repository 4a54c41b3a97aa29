package com.obsalor.youqu.engine;

import com.google.gson.reflect.TypeToken;
import com.uq.app.file.api.FarmData;

import java.util.List;

/**
 * Subclass keeps the List<FarmData> type argument so getType() can return it.
 */
public class FarmDataListCopyToken extends TypeToken<List<FarmData>> {
    final Config config;

    public FarmDataListCopyToken(Config config) {
        super();
        this.config = config;
    }
}
