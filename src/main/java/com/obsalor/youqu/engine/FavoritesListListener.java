/*
 * Handles a favorites response for BlogMgr. On success it caches the listed users. When the object
 * type is 2200, it parses the favorites JSON string into blog entries and stores them in BlogMgr's
 * blog-list cache under createBlogKey(0, userId, objectId). The constructor flag chooses between
 * replacing the cached list and appending to it. Afterwards the Bundle always receives a count of
 * 20 and the user id, whatever the result.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;
import android.text.TextUtils;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.action.api.FavoritesRes;
import com.uq.app.blog.api.BlogDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritesListListener implements OnResponseListener {
    final BlogMgr mgr;
    private final boolean replaceExisting;
    private final long userId;
    private final long objectId;

    public FavoritesListListener(BlogMgr blogmgr,
            boolean replaceOrAppend, long userId, long objectId) {
        this.mgr = blogmgr;
        replaceExisting = replaceOrAppend;
        this.userId = userId;
        this.objectId = objectId;

    }

    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {

    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData, Bundle param) {
        if (resultCode == 0) {
            FavoritesRes data = (FavoritesRes) resultData;
            if (data != null) {

                // Users are cached before the type check, so responses of any object type still
                // contribute their user list.
                BlogMgr.cacheUsersOf(mgr, data.getUserlist());

                // A missing object type becomes -1, which can never equal 2200. This avoids
                // unboxing null, and such responses store no favorites.
                int obj_type = data.getObjectType() != null ? data.getObjectType() : -1;
                if (obj_type == 2200) {
                    String favlist = data.getFavoritesList();
                    // A null or empty JSON string leaves the cache untouched, even in replace
                    // mode.
                    if (!TextUtils.isEmpty(favlist)) {

                        List<BlogDTO> result = null;
                        // The token's getType() gives the generic Type that Gson needs to build a
                        // List of BlogDTO rather than untyped maps.
                        Type type = new FavoritesTypeToken(this).getType();
                        try {
                            // Malformed JSON is logged and becomes a null result instead of
                            // throwing out of the callback.
                            result = GsonUtil.createGson().<List<BlogDTO>> fromJson(favlist, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = null;
                        }

                        String key;
                        // In replace mode a null result is still stored, so a parse failure wipes
                        // the previously cached list for this key.
                        if (replaceExisting) {
                            if (BlogMgr.getBlogListCache(mgr) == null) {
                                BlogMgr.setBlogListCache(mgr, new HashMap<String, List<BlogDTO>>());
                            }
                            key = BlogMgr.createBlogKey(0, userId, objectId);
                            BlogMgr.getBlogListCache(mgr).remove(key);
                            BlogMgr.getBlogListCache(mgr).put(key, result);
                        } else if (result != null) {
                            if (BlogMgr.getBlogListCache(mgr) == null) {
                                BlogMgr.setBlogListCache(mgr, new HashMap<String, List<BlogDTO>>());
                            }
                            key = BlogMgr.createBlogKey(0, userId, objectId);
                            List<BlogDTO> list = BlogMgr.getBlogListCache(mgr).get(key);
                            if (list == null) {
                                list = new ArrayList<BlogDTO>();
                            }
                            list.addAll(result);
                            BlogMgr.getBlogListCache(mgr).remove(key);
                            BlogMgr.getBlogListCache(mgr).put(key, list);
                        }

                    }
                }

            }

        }
        // These run for every result code, including failures and non-blog object types.
        param.putInt("count", 20);
        param.putLong("id", userId);

    }
}
