/*
 * A row view that inflates the user list item layout into itself and fills in the name and the
 * thumbnail through separate calls.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.R;

public class UserListItemView extends LinearLayout {
	
	private ImageView thumbView;
	private TextView nameView;
	
	public UserListItemView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.user_list_item, this, true);
		
		thumbView = (ImageView) view.findViewById(R.id.user_list_item_image);
		nameView = (TextView) view.findViewById(R.id.user_list_item_name);

	}
	
	/**
	 * A null item or null userData leaves the current name unchanged, while an empty pet name
	 * clears it. The thumbnail is not touched here.
	 */
	public void setInfo(UserListItem item){
		if(item != null){
		    if(item.userData != null){
		        if (!TextUtils.isEmpty(item.userData.getPetname())) {
		            nameView.setText(item.userData.getPetname());
		        } else {
		            nameView.setText("");
		        }

            }
		}
	}
	
	public void setThumb(Bitmap bitmap){
		if(bitmap != null){
			thumbView.setImageBitmap(bitmap);
		} else {
			// A null bitmap falls back to the local_icon drawable.
			thumbView.setImageResource(R.drawable.local_icon);
		}
	}

}
