/*
 * List-row model for one message that copies a MessageData into public fields and can be refreshed
 * in place. Boxed numeric getters are null-checked, so a missing id, sender, time, priority,
 * status or type keeps the earlier value (zero for a new item). Title, content, cover list and url
 * are overwritten even with null. Neither the constructor nor update sets userData, avatarState or
 * avatarLoaderTag, so those values survive an update.
 */
package com.obsalor.youqu.view;

import com.obsalor.youqu.CommonUI.Item;
import com.uq.app.message.api.MessageData;
import com.uq.app.user.api.UserData;

import java.util.List;

public class MsgListItem extends Item {
    public long mid;
    public long senderid;
    public String title;
    public String content;
    public List<String> coverList;
    /**
     * Read as epoch milliseconds when MsgListItemView builds a Date from it.
     */
    public long sendtime;
    public int priority;
    public int status;
    public int type;
    public String url;
    public UserData userData;
    public int avatarState = 0;
    public Object avatarLoaderTag = null;

    /**
     * pos goes to Item; a null msgData leaves every field zero or null.
     */
    public MsgListItem(MessageData msgData, int pos) {
        super(pos);
        if (msgData != null) {
            if (msgData.getMsgid() != null) {
                mid = msgData.getMsgid();
            }
            if (msgData.getSenderid() != null) {
                this.senderid = msgData.getSenderid();
            }
            title = msgData.getTitle();
            content = msgData.getContent();
            coverList = msgData.getCoverList();
            if (msgData.getSendtime() != null) {
                sendtime = msgData.getSendtime();
            }
            if (msgData.getPriority() != null) {
                priority = msgData.getPriority();
            }
            if (msgData.getStatus() != null) {
                status = msgData.getStatus();
            }
            if (msgData.getType() != null) {
                type = msgData.getType();
            }
            url = msgData.getUrl();
        }
    }

    /**
     * Same copy rules as the constructor. Example: data with a null sendtime keeps the old time,
     * but a null title clears the title.
     */
    public void update(MessageData msgData) {
        if (msgData != null) {
            if (msgData.getMsgid() != null) {
                mid = msgData.getMsgid();
            }
            if (msgData.getSenderid() != null) {
                this.senderid = msgData.getSenderid();
            }
            title = msgData.getTitle();
            content = msgData.getContent();
            coverList = msgData.getCoverList();
            if (msgData.getSendtime() != null) {
                sendtime = msgData.getSendtime();
            }
            if (msgData.getPriority() != null) {
                priority = msgData.getPriority();
            }
            if (msgData.getStatus() != null) {
                status = msgData.getStatus();
            }
            if (msgData.getType() != null) {
                type = msgData.getType();
            }
            url = msgData.getUrl();
        }
    }
}
