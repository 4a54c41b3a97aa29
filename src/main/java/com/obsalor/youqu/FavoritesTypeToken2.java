package com.obsalor.youqu;

import com.google.gson.reflect.TypeToken;
import com.uq.app.blog.api.BlogDTO;

import java.util.List;

/**
 * Subclassing captures List<BlogDTO> as a runtime type for JSON parsing.
 */
class FavoritesTypeToken2 extends TypeToken<List<BlogDTO>> {
    final FavoritesListRefreshHandler outer;

    FavoritesTypeToken2(FavoritesListRefreshHandler tHandler) {
        this.outer = tHandler;
    }
}
