package com.obsalor.youqu.engine;

import com.google.gson.reflect.TypeToken;
import com.uq.app.blog.api.BlogDTO;

import java.util.List;

/**
 * Subclass keeps the List<BlogDTO> type argument so getType() can return it.
 */
class FavoritesTypeToken extends TypeToken<List<BlogDTO>> {
    final FavoritesListListener owner;

    FavoritesTypeToken(FavoritesListListener owner) {
        super();
        this.owner = owner;
    }
}
