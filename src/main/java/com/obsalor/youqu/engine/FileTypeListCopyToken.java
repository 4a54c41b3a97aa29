package com.obsalor.youqu.engine;

import com.google.gson.reflect.TypeToken;
import com.uq.app.file.api.FileTypeDTO;

import java.util.List;

/**
 * Subclass keeps the List<FileTypeDTO> type argument so getType() can return it.
 */
public class FileTypeListCopyToken extends TypeToken<List<FileTypeDTO>> {
    final Config config;

    public FileTypeListCopyToken(Config config) {
        super();
        this.config = config;
    }
}
