/*
 * Response that extends CommonRes with a list of ActionData records; the list field is null until
 * setActionList is called.
 */
package com.uq.app.action.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

public class HasActionListRes extends CommonRes {

    private List<ActionData> actionList;

    public List<ActionData> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionData> actionList) {
        this.actionList = actionList;
    }
}
