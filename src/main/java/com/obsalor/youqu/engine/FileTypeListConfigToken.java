package com.obsalor.youqu.engine;

import com.google.gson.reflect.TypeToken;
import com.uq.app.file.api.FileTypeDTO;

import java.util.List;

/**
 * Subclass keeps the List<FileTypeDTO> type argument so getType() can return it.
 */
public class FileTypeListConfigToken extends TypeToken<List<FileTypeDTO>> {
    final Config config;

    public FileTypeListConfigToken(Config config) {
        super();
        this.config = config;
    }
}
