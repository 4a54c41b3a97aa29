/*
 * Carries one user action record as a plain mutable bean: an object id, its object type code, a
 * share-way code and an update time. Each field is a boxed value that stays null until its setter
 * is called, and HasActionListRes holds a list of these.
 */
package com.uq.app.action.api;

public class ActionData {

    private Long objectid;

    private Integer objectType;

    private Integer shareWay;

    private Long updateTime;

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

    public Integer getShareWay() {
        return shareWay;
    }

    public void setShareWay(Integer shareWay) {
        this.shareWay = shareWay;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
