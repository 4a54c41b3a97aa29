/*
 * Fills the slide-out menu panel: it wires each menu entry to open its screen through the parent
 * activity, shows the nickname and signature from the engine's user data, and shows either an
 * unread count or a red dot. onClick ignores clicks until setParent has supplied an activity.
 * onFinishInflate binds the views once; updateUserInfo, setMsgCount and setHeadThumb refresh them
 * later.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsalor.youqu.AboutActivity;
import com.obsalor.youqu.BaseActivity;
import com.obsalor.youqu.BlogCateListActivity;
import com.obsalor.youqu.FeedbackActivity;
import com.obsalor.youqu.Flurry;
import com.obsalor.youqu.LoginHomeActivity;
import com.obsalor.youqu.MsgActivity;
import com.obsalor.youqu.PersonInfo;
import com.obsalor.youqu.R;
import com.obsalor.youqu.Setting;
import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.uq.app.user.api.UserData;

public class SlideMenuView extends RelativeLayout implements View.OnClickListener{
	
	/**
	 * Starts every screen opened from onClick; null until setParent is called.
	 */
	private BaseActivity parentActivity;
	private TextView msgCountView;
	private TextView nicknameView;
	private TextView signatureView;
	private ImageView headView;
	private ImageView redDotView;
	
	public SlideMenuView(Context context) {
		super(context);
	}
	
	public SlideMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SlideMenuView(Context context,  AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setParent(BaseActivity parent) {
		this.parentActivity = parent;
	}
	
	@Override
	protected void onFinishInflate() {
		try{
			// All entries report to this view's onClick, which dispatches on the clicked view's
			// id.
			View loginContainer = findViewById(R.id.slide_menu_user_container);
			loginContainer.setOnClickListener(this);
			View msgContainer = findViewById(R.id.slide_menu_msg_container);
			msgContainer.setOnClickListener(this);
			View blogContainer = findViewById(R.id.slide_menu_blog_container);
			blogContainer.setOnClickListener(this);
			View aboutContainer = findViewById(R.id.slide_menu_about_container);
			aboutContainer.setOnClickListener(this);
			View ugcContainer = findViewById(R.id.slide_menu_add_blog);
			ugcContainer.setOnClickListener(this);
			View settingContainer = findViewById(R.id.slide_menu_setting_container);
			settingContainer.setOnClickListener(this);
			View feedbackContainer = findViewById(R.id.slide_menu_feedback_container);
			feedbackContainer.setOnClickListener(this);
			
			nicknameView = (TextView)findViewById(R.id.slide_menu_nickname);
			signatureView = (TextView)findViewById(R.id.slide_menu_signature);
			headView = (ImageView)findViewById(R.id.slide_menu_head);
			redDotView = (ImageView) findViewById(R.id.msg_indicator);
			msgCountView = (TextView) findViewById(R.id.msg_count);
			// Starts with no count, which shows the red dot instead.
			setMsgCount(0);
	        final UserData us = YQEngine.singleton().getUserMgr().getUserData();
	        // An empty or null nickname or description clears its text view rather than leaving
	        // old text in place.
	        if(!TextUtils.isEmpty(us.getPetname())) {
	        	nicknameView.setText(us.getPetname());
	        }
	        else {
	        	nicknameView.setText("");
	        }
	        if(!TextUtils.isEmpty(us.getDescription())) {
	        	signatureView.setText(us.getDescription());
	        }
	        else {
	        	signatureView.setText("");
	        }
		}catch(Resources.NotFoundException e){
			Log.e("SlideMenuView", "Can't find necessary layout elements for MainSpace");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rereads the user data after it changes; it relies on onFinishInflate having found both text
	 * views.
	 */
	public void updateUserInfo() {
		UserData us = YQEngine.singleton().getUserMgr().getUserData();
        if(!TextUtils.isEmpty(us.getPetname())) {
        	nicknameView.setText(us.getPetname());
        }
        else {
        	nicknameView.setText("");
        }
        if(!TextUtils.isEmpty(us.getDescription())) {
        	signatureView.setText(us.getDescription());
        }
        else {
        	signatureView.setText("");
        }
	}
	
	/**
	 * Does nothing before the count view is found. A positive count replaces the red dot with the
	 * number, and zero or less hides the number and shows the dot. Example: 42 shows "42", and 150
	 * shows "150+".
	 */
	public void setMsgCount(int count) {
		if(msgCountView != null) {
			if(count > 0 && count <= 99) {
				msgCountView.setText(String.valueOf(count));
				msgCountView.setVisibility(View.VISIBLE);
				setRedDotVisible(false);
			} else if(count > 99) {
				msgCountView.setText(String.valueOf(count) + "+");
				msgCountView.setVisibility(View.VISIBLE);
				setRedDotVisible(false);
			} else {
				msgCountView.setVisibility(View.GONE);
				setRedDotVisible(true);
			}
		}
	}
	
	private void setRedDotVisible(boolean visible) {
		if(null != redDotView) {
			if(visible) {
				// Visibility is written only when it would actually change.
				if(redDotView.getVisibility() == View.GONE || redDotView.getVisibility() == View.INVISIBLE) {
					redDotView.setVisibility(View.VISIBLE);
				}
			} else {
				if(redDotView.getVisibility() == View.VISIBLE) {
					redDotView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public void setHeadThumb(Bitmap thumbBitmap) {
		if(this.headView != null) {
			if(thumbBitmap != null) {
				// If building the rounded bitmap runs out of memory, the current image is kept; a
				// null bitmap shows the default head instead.
				try {
					this.headView.setImageBitmap(Utils.getCircleCornerBitmap(thumbBitmap, 0));
				} catch (OutOfMemoryException e) {
				}
			} else {
				this.headView.setImageResource(R.drawable.user_head_default);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(parentActivity != null) {
			switch(v.getId()){
			case R.id.slide_menu_user_container:
				// Signed-out users are sent to the login screen instead of their profile.
				if(YQEngine.singleton().getUserMgr().needLogin()){
					Intent intent = new Intent(parentActivity, LoginHomeActivity.class);
					parentActivity.startActivity(intent);
				}else{
					Intent intent = new Intent(parentActivity, PersonInfo.class);
					parentActivity.startActivity(intent);
				}
				break;
			case R.id.slide_menu_msg_container:
				Intent intent = new Intent(parentActivity, MsgActivity.class);
				parentActivity.startActivity(intent);
				Flurry.logEvent("Menu Msg Click");
				break;
			case R.id.slide_menu_setting_container:
				Intent settingIntent = new Intent(parentActivity, Setting.class);
				// Settings is opened for a result with request code 33, which the parent activity
				// receives.
				parentActivity.startActivityForResult(settingIntent, 33);
				break;
			case R.id.slide_menu_feedback_container:
				Intent feedbackIntent = new Intent(parentActivity, FeedbackActivity.class);
				parentActivity.startActivity(feedbackIntent);
				break;
			case R.id.slide_menu_blog_container:
				Intent favoriteIntent = new Intent(parentActivity, BlogCateListActivity.class);
				favoriteIntent.putExtra("title", getResources().getString(R.string.favorite));
				// Opens the category list with the favourite title and the current user's id.
				favoriteIntent.putExtra("tag_id", -1000L);
				favoriteIntent.putExtra("uid", YQEngine.singleton().getUserMgr().getUID());
				parentActivity.startActivity(favoriteIntent);
				Flurry.logEvent("Menu Fav Click");
				break;
			case R.id.slide_menu_add_blog:
				Flurry.logEvent("Open UGC");
				// Adding a link reuses the feedback screen, with is_release set to true.
				Intent addLinkIntent = new Intent(parentActivity, FeedbackActivity.class);
				addLinkIntent.putExtra("is_release", true);
				parentActivity.startActivity(addLinkIntent);
				break;
			case R.id.slide_menu_about_container:
				Intent aboutIntent = new Intent(parentActivity, AboutActivity.class);
				parentActivity.startActivity(aboutIntent);
				break;
			}
		}
	}

}
