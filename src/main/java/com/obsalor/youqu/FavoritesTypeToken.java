package com.obsalor.youqu;

import com.google.gson.reflect.TypeToken;
import com.uq.app.blog.api.BlogDTO;

import java.util.List;

/**
 * Subclassing captures List<BlogDTO> as a runtime type for JSON parsing.
 */
class FavoritesTypeToken extends TypeToken<List<BlogDTO>> {
    final FavoritesListRefreshHandler outer;

    FavoritesTypeToken(FavoritesListRefreshHandler tHandler) {
        this.outer = tHandler;
    }
}
