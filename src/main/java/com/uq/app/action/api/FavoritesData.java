/*
 * Names one favorited object by its id and type code; a plain bean whose two boxed fields stay
 * null until set.
 */
package com.uq.app.action.api;

public class FavoritesData {

    private Long objectid;

    private Integer objectType;

    public Long getObjectid() {
        return objectid;
    }

    public void setObjectid(Long objectid) {
        this.objectid = objectid;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }
}
