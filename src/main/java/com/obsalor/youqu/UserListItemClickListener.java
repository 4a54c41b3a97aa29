/*
 * Opens a user's blog category list when a user row in the list is tapped.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.view.UserListItem;

public class UserListItemClickListener implements AdapterView.OnItemClickListener {
    
    final UserListActivity activity;
    
    public UserListItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // List positions include header views, so the headers are subtracted to get the adapter
        // index. Position 3 with one header gives adapter item 2.
        int pos = position - UserListActivity.getListView(activity).getHeaderViewsCount();
        // The adapter is fetched again and its item checked for null before the cast.
        if (UserListActivity.getAdapter(activity) != null && UserListActivity.getAdapter(activity).getItem(pos) != null) {
            Item item = (Item) UserListActivity.getAdapter(activity).getItem(pos);
            // Only items of type 1 are user rows and are cast to UserListItem. Taps on other item
            // types do nothing.
            if (item.type == 1) {
                UserListItem userItem = (UserListItem)item;
                Intent intent = new Intent(activity, BlogCateListActivity.class);
                intent.putExtra("uid", userItem.uid);
                // The title and JSON user data are added only when a nickname exists, so the
                // target screen gets just the uid otherwise.
                if (userItem.userData != null && !TextUtils.isEmpty(userItem.userData.getPetname())) {
                    intent.putExtra("title", userItem.userData.getPetname());
                    intent.putExtra("json_data", GsonUtil.createGson().toJson(userItem.userData));
                }
                activity.startActivity(intent);
            }
        }
    }

}
