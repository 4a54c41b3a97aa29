/*
 * Turns a server BlogDTO into a flat list-row model that the blog list views read from. The
 * constructor and update copy each boxed DTO value into a primitive field only when it is
 * non-null. They look up read state, user and author through the engine's blog manager by the ids
 * just copied, and rebuild photoList from the DTO's cover strings. getPhotoCount caps how many
 * covers are kept, based on the show type. Each ItemPhoto keeps its raw JSON in gsonData, so a
 * view can parse it again when fileData stayed null.
 */
package com.obsalor.youqu.view;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.category.api.TagDTO;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;
import java.util.List;

public class BlogListItem extends Item {
    public int index;
    public int loadState = 0;
    public Object loadTag = null;
    public long bid;
    public boolean hasReaded;
    public String title;
    public long committime;
    public long viewnum;
    public long commentnum;
    public long likenum;
    public long favoritesnum;
    public long sharenum;
    public long uid;
    public long authorid;
    public int blogType;
    public boolean hasFaved;
    public boolean hasLiked;
    public int blogShowType;
    public long cateId;
    public String cateName;
    public UserData user;
    public UserData author;
    public String content;
    public List<TagDTO> tagList;
    public List<ItemPhoto> photoList;

    /**
     * A null blog leaves every field at its default and photoList null; t is passed to Item
     * unchanged.
     */
    public BlogListItem(BlogDTO blog, int t) {
        super(t);
        if (blog != null) {
            // Each null-checked copy leaves its field at the Java default (0 or false) when the
            // DTO value is missing.
            if (blog.getBlogid() != null) {
                bid = blog.getBlogid().longValue();
            }
            // Must come after the bid copy, because the read flag is looked up by the id just set;
            // a missing blog id queries id 0.
            hasReaded = YQEngine.singleton().getBlogMgr().hasBlogReaded(bid);
            title = blog.getTitle();
            committime = blog.getCommittime();
            if (blog.getViewnum() != null) {
                viewnum = blog.getViewnum().longValue();
            }
            if (blog.getCommentnum() != null) {
                commentnum = blog.getCommentnum().longValue();
            }
            if (blog.getLikenum() != null) {
                likenum = blog.getLikenum().longValue();
            }
            if (blog.getFavoritesnum() != null) {
                favoritesnum = blog.getFavoritesnum().longValue();
            }
            if (blog.getSharenum() != null) {
                sharenum = blog.getSharenum().longValue();
            }
            if (blog.getUserid() != null) {
                uid = blog.getUserid().longValue();
            }
            if (blog.getAuthorid() != null) {
                authorid = blog.getAuthorid().longValue();
            }
            if (blog.getBlogType() != null) {
                blogType = blog.getBlogType().intValue();
            }
            if (blog.getHasFavorites() != null) {
                hasFaved = blog.getHasFavorites().booleanValue();
            }
            if (blog.getHasRecommended() != null) {
                hasLiked = blog.getHasRecommended().booleanValue();
            }
            if (blog.getBlogShowType() != null) {
                blogShowType = blog.getBlogShowType().intValue();
            }
            if (blog.getCategoryId() != null) {
                cateId = blog.getCategoryId().longValue();
            }
            cateName = blog.getCategoryName();
            // The user and author lookups use the uid and authorid copied above, so these lines
            // must stay after those copies.
            user = YQEngine.singleton().getBlogMgr().getUser(uid);
            author = YQEngine.singleton().getBlogMgr().getAuthor(authorid);
            content = blog.getContent();
            tagList = blog.getTagList();
            // A fresh list is made on every construction, so the loop below always has a list to
            // add to.
            this.photoList = new ArrayList<ItemPhoto>();
            List<String> coverList = blog.getCoverList();
            Gson gson = GsonUtil.createGson();
            // The cap comes from the show type copied a few lines above, so that copy has to
            // happen first.
            int maxNum = getPhotoCount(this.blogShowType);
            if (coverList != null && !coverList.isEmpty()) {
                // Worked example: show type 5214 gives maxNum 3, and covers ["", a, b, c] yield
                // photos a and b only, because the empty string still uses up one of the three
                // slots.
                for (int i = 0; i < coverList.size() && i < maxNum; i++) {
                    String data = coverList.get(i);
                    if (!TextUtils.isEmpty(data)) {
                        ItemPhoto ip = new ItemPhoto(0);
                        ip.gsonData = data;
                        try {
                            // A parse failure is swallowed and leaves fileData null; the list
                            // views parse gsonData again before display in that case.
                            ip.fileData = gson.fromJson(data, FileData.class);
                        } catch (Exception e) {
                        }
                        this.photoList.add(ip);
                    }
                }
            }
        }
    }

    /**
     * Refreshes an existing item in place from a newer DTO. Fields whose DTO value is null keep
     * their previous value instead of resetting to 0. Unlike the constructor, it reads no show
     * type, category id or category name, so the photo cap below uses the blogShowType stored at
     * construction.
     */
    public void update(BlogDTO blog) {
        if (blog != null) {
            if (blog.getBlogid() != null) {
                bid = blog.getBlogid().longValue();
            }
            // As in the constructor, the read flag and the user and author lookups depend on the
            // ids copied just before them.
            hasReaded = YQEngine.singleton().getBlogMgr().hasBlogReaded(bid);
            title = blog.getTitle();
            committime = blog.getCommittime();
            if (blog.getViewnum() != null) {
                viewnum = blog.getViewnum().longValue();
            }
            if (blog.getCommentnum() != null) {
                commentnum = blog.getCommentnum().longValue();
            }
            if (blog.getLikenum() != null) {
                likenum = blog.getLikenum().longValue();
            }
            if (blog.getFavoritesnum() != null) {
                favoritesnum = blog.getFavoritesnum().longValue();
            }
            if (blog.getSharenum() != null) {
                sharenum = blog.getSharenum().longValue();
            }
            if (blog.getUserid() != null) {
                uid = blog.getUserid().longValue();
            }
            if (blog.getAuthorid() != null) {
                authorid = blog.getAuthorid().longValue();
            }
            if (blog.getHasFavorites() != null) {
                hasFaved = blog.getHasFavorites().booleanValue();
            }
            if (blog.getHasRecommended() != null) {
                hasLiked = blog.getHasRecommended().booleanValue();
            }
            this.user = YQEngine.singleton().getBlogMgr().getUser(this.uid);
            this.author = YQEngine.singleton().getBlogMgr().getAuthor(this.authorid);
            if (blog.getBlogType() != null) {
                blogType = blog.getBlogType().intValue();
            }
            content = blog.getContent();
            this.tagList = blog.getTagList();
            // Old photos are dropped before the covers are read again, so the list is rebuilt
            // rather than appended to.
            if (this.photoList != null) {
                this.photoList.clear();
            }
            List<String> coverList = blog.getCoverList();
            Gson gson = GsonUtil.createGson();
            int maxNum = getPhotoCount(this.blogShowType);
            if (coverList != null && !coverList.isEmpty()) {
                for (int i = 0; i < coverList.size() && i < maxNum; i++) {
                    String data = coverList.get(i);
                    if (!TextUtils.isEmpty(data)) {
                        ItemPhoto ip = new ItemPhoto(0);
                        ip.gsonData = data;
                        try {
                            ip.fileData = gson.fromJson(data, FileData.class);
                        } catch (Exception e) {
                        }
                        this.photoList.add(ip);
                    }
                }
            }
        }
    }

    // Number of cover photos shown for the given blog show type.
    public static int getPhotoCount(int blogType) {
        // 5216 also gives 1, and any value not tested here, 5211 included, gives 0, so such an
        // item keeps no cover photos at all.
        if (blogType == 5215 || blogType == 5212) {
            return 1;
        }
        if (blogType == 5214) {
            return 3;
        }
        if (blogType == 5213) {
            return 2;
        }
        if (blogType == 5211) {
            return 0;
        }
        if (blogType == 5216) {
            return 1;
        }
        return 0;
    }
}
