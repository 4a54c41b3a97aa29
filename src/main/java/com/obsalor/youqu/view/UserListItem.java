/*
 * A list item that wraps user data and derives from it an ID and, when a portrait is set, a photo
 * descriptor that points either at a URL or at parsed file data. The constructor and update apply
 * the same derivation.
 */
package com.obsalor.youqu.view;

import android.text.TextUtils;

import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

/**
 * 用户列表项对象。
 */
public class UserListItem extends CommonUI.Item {
	
	/**
	 * 用户数据结构对象。
	 */
	public UserData userData;
	
	/**
	 * 用户ID。
	 */
	public long uid;
	
	/**
	 * 用户头像。
	 */
	public CommonUI.ItemPhoto photo;

	public UserListItem(UserData userData, int layoutId) {
		super(layoutId);
		
		this.userData = userData;
		
		if(userData != null){
		    // uid keeps its previous value when the user ID is null: 0 in the constructor, or the
		    // old ID in update.
		    if (null != userData.getUserid() ) {
		        uid = userData.getUserid();
		    }
			if(TextUtils.isEmpty(userData.getPortrait()) == false){
				photo = new CommonUI.ItemPhoto(0);
				photo.id = uid;
				
				// Any portrait containing "http" is treated as a URL. Otherwise the raw string is
				// kept in gsonData and parsed as FileData JSON, and a parse failure leaves
				// fileData unset.
				if(userData.getPortrait().contains("http")){
					photo.url = userData.getPortrait();
				} else {
					photo.gsonData = userData.getPortrait();
					try {
						photo.fileData = GsonUtil.createGson().fromJson(userData.getPortrait(), FileData.class);
					} catch (Exception e){
						
					}
				}
			}
		}
	}
	
	public void update(UserData userData){
		this.userData = userData;
		
		if(userData != null){
            if (null != userData.getUserid() ) {
                uid = userData.getUserid();
            }
            // An empty portrait leaves the previous photo in place rather than clearing it.
            if(TextUtils.isEmpty(userData.getPortrait()) == false){
                photo = new CommonUI.ItemPhoto(0);
                photo.id = uid;
                
                if(userData.getPortrait().contains("http")){
                    photo.url = userData.getPortrait();
                } else {
                    photo.gsonData = userData.getPortrait();
                    try {
                        photo.fileData = GsonUtil.createGson().fromJson(userData.getPortrait(), FileData.class);
                    } catch (Exception e){
                        
                    }
                }
            }
        }
	}

}
