/*
 * Response for a favorites listing that adds an object type code, a favorites list held as a
 * single String, and a list of UserData to whatever CommonRes carries.
 */
package com.uq.app.action.api;

import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;

import java.util.List;

public class FavoritesRes extends CommonRes {

    private Integer objectType;

    /**
     * Kept as one String rather than a list, so callers read and set it whole.
     */
    private String favoritesList;

    private List<UserData> userlist;

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getFavoritesList() {
        return favoritesList;
    }

    public void setFavoritesList(String favoritesList) {
        this.favoritesList = favoritesList;
    }

    public List<UserData> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserData> userlist) {
        this.userlist = userlist;
    }
}
