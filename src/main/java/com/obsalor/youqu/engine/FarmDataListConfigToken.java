/*
 * Gson type token for List<FarmData> that also keeps the Config it was created for. getType()
 * supplies the generic list type for parsing.
 */
package com.obsalor.youqu.engine;

import com.google.gson.reflect.TypeToken;
import com.uq.app.file.api.FarmData;

import java.util.List;

public class FarmDataListConfigToken extends TypeToken<List<FarmData>> {
    final Config config;

    public FarmDataListConfigToken(Config config) {
        super();
        this.config = config;
    }
}
