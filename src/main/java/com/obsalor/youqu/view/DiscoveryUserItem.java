/*
 * Builds the data for a discovery row of users, keeping the full user list plus one photo entry
 * for each user among the first four who has a portrait.
 */
package com.obsalor.youqu.view;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;
import java.util.List;

/**发现页用户item项*/
public class DiscoveryUserItem extends CommonUI.Item {
    public List<UserData> userDatas;
    public List<CommonUI.ItemPhoto> photos;

    public DiscoveryUserItem(List<UserData> userDatas, int type) {
        super(type);

        // With a null list, userDatas and photos both stay null.
        if (null == userDatas) {
            return;
        }

        this.userDatas = userDatas;

        if (photos != null) {
            photos.clear();
        }
        else {
            photos = new ArrayList<CommonUI.ItemPhoto>();
        }
        long uid;
        Gson gson = GsonUtil.createGson();
        CommonUI.ItemPhoto photo;
        UserData user;
        for (int i = 0; i < userDatas.size(); i++) {
            // Only the first four users get photo entries, one for each of the four head slots in
            // DiscoveryUserItemView.
            if (i >= 4) {
                break;
            }

            user = userDatas.get(i);
            uid = 0;
            if (user != null && null != user.getUserid()) {
                uid = user.getUserid();
            }
            photo = new CommonUI.ItemPhoto(0);
            photo.id = uid;
            // Users with no portrait are skipped, so photo indices can differ from user indices:
            // for users [A without a portrait, B with one], photos holds a single entry whose id
            // is B's uid.
            if (user != null && !TextUtils.isEmpty(user.getPortrait())) {
                // A portrait that contains "http" is kept as a URL; anything else is parsed as
                // FileData JSON, and a parse failure leaves fileData null while gsonData keeps the
                // text.
                if (user.getPortrait().contains("http")) {
                    photo.url = user.getPortrait();
                }
                else {
                    photo.gsonData = user.getPortrait();
                    try {
                        photo.fileData = gson.fromJson(user.getPortrait(), FileData.class);
                    }
                    catch (Exception ex) {

                    }
                }
                photos.add(photo);
            }
        }

    }

}
