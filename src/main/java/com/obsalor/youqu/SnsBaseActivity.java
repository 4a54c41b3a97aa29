/*
 * Adds a sliding social share bar to an activity and passes share calls and login results on to
 * the engine's SNS manager. onCreate sets up the Weibo share API. A subclass calls initShareBar
 * once its layout holds the bar; that wires the buttons and the touch listener, then loads the
 * animations. setShareBarVisible slides the top and bottom halves in or out. On hide, the outer
 * bar is set GONE only in onAnimationEnd, once the bottom hide animation finishes. Releasing the
 * back key closes a visible bar.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.obsalor.youqu.engine.YQEngine;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class SnsBaseActivity extends BaseActivity implements
		Animation.AnimationListener {

	private View shareBar;
	private View shareBarTop;
	private View shareBarBottom;
	private Animation showTopAnim;
	private Animation hideTopAnim;
	private Animation showBottomAnim;
	private Animation hideBottomAnim;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		YQEngine.singleton().getSnsMgr().initWeiboShareAPI(this);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Must run after the layout holding sns_share_bar is set, or shareBar is null and the next
	 * line throws. Five buttons each get their own share listener. The close text and the cancel
	 * button share one hide behaviour.
	 */
	protected void initShareBar() {
		shareBar = findViewById(R.id.sns_share_bar);
		shareBarTop = shareBar.findViewById(R.id.sns_share_bar_top);
		shareBarBottom = shareBar.findViewById(R.id.sns_share_bar_bottom);
		TextView sina = (TextView) shareBar.findViewById(R.id.share_btn_sina);
		sina.setOnClickListener(new SnsShareSinaClickListener(this));
		TextView qq = (TextView) shareBar.findViewById(R.id.share_btn_qq);
		qq.setOnClickListener(new SnsShareQQClickListener(this));
		TextView wxfriend = (TextView) shareBar.findViewById(R.id.share_btn_wxfriend);
		wxfriend.setOnClickListener(new SnsShareWxFriendClickListener(this));
		TextView wxtimeline = (TextView) shareBar.findViewById(R.id.share_btn_timeline);
		wxtimeline.setOnClickListener(new SnsShareWxTimelineClickListener(this));
		TextView qzone = (TextView) shareBar.findViewById(R.id.share_btn_qzone);
		qzone.setOnClickListener(new SnsShareQzoneClickListener(this));
		TextView close = (TextView) shareBar.findViewById(R.id.share_btn_hide);
		close.setOnClickListener(new ShareBarHideClickListener(this));
		Button cancel = (Button) shareBar.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new ShareBarHideClickListener(this));
		shareBar.setOnTouchListener(new ShareBarTouchListener(this));
		initShareAnims();
	}

	public void onShare(int type) {
		
	}

	protected void shareToSina(String title, String message, String webpageUrl, String imageUrl, String resType) {
		YQEngine.singleton().getSnsMgr().shareToSina(this, title, message, webpageUrl, imageUrl, resType);
	}
	
	protected void shareToQQ(String title, String message, String webpageUrl, String imageUrl, String resType, boolean favorite) {
		YQEngine.singleton().getSnsMgr().shareToQQ(this, title, message, webpageUrl, imageUrl, resType, false);
	}
	
	protected void shareToQzone(String title, String message, String webpageUrl, String imageUrl, ArrayList<String> imageUrls) {
		YQEngine.singleton().getSnsMgr().shareToQzone(this, title, message, webpageUrl, imageUrl, imageUrls);
	}
	
	protected void shareToWx(String title, String message, String webpageUrl, String imageUrl, String resType, int wxSession, boolean needSaveImg) {
		YQEngine.singleton().getSnsMgr().shareToWx(title, message, webpageUrl, imageUrl, resType, wxSession, needSaveImg);
	}
	
	/**
	 * Only hideBottomAnim gets this activity as listener, so onAnimationEnd can tell when a hide
	 * has ended. Showing needs no end step.
	 */
	private void initShareAnims() {
		showTopAnim = AnimationUtils.loadAnimation(this, R.anim.share_bar_top_in);
		hideTopAnim = AnimationUtils.loadAnimation(this, R.anim.share_bar_top_out);
		showBottomAnim = AnimationUtils.loadAnimation(this, R.anim.share_bar_bottom_in);
		hideBottomAnim = AnimationUtils.loadAnimation(this, R.anim.share_bar_bottom_out);
		hideBottomAnim.setAnimationListener(this);
	}
	
	/**
	 * Does nothing before initShareBar has run. Showing starts only from INVISIBLE or GONE, and
	 * hiding only from VISIBLE, so a repeated call with the same flag is ignored.
	 */
	public void setShareBarVisible(boolean show) {
		if (shareBar != null) {
			if (show) {
				if (shareBar.getVisibility() == View.INVISIBLE || shareBar.getVisibility() == View.GONE) {
					if (shareBarTop != null) {
						shareBarTop.startAnimation(showTopAnim);
						shareBarTop.setVisibility(View.VISIBLE);
					}
					if (shareBarBottom != null) {
						shareBarBottom.startAnimation(showBottomAnim);
						shareBarBottom.setVisibility(View.VISIBLE);
					}
					// Unlike hiding, the container becomes visible at once, so both halves can be
					// seen while they slide in.
					shareBar.setVisibility(View.VISIBLE);
				}
			} else {
				// The halves go GONE right away, but the outer bar stays VISIBLE until
				// hideBottomAnim ends.
				if (shareBar.getVisibility() == View.VISIBLE) {
					if (shareBarTop != null) {
						shareBarTop.startAnimation(hideTopAnim);
						shareBarTop.setVisibility(View.GONE);
					}
					if (shareBarBottom != null) {
						shareBarBottom.startAnimation(hideBottomAnim);
						shareBarBottom.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareBar != null && shareBar.getVisibility() == View.VISIBLE) {
				setShareBarVisible(false);
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// the whole bar is hidden once the bottom part has slid out
		if (animation != null && animation.equals(hideBottomAnim)) {
			if (shareBar != null) {
				shareBar.setVisibility(View.GONE);
			}		
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SsoHandler handler = YQEngine.singleton().getSnsMgr().getSsoHandler();
		if (handler != null) {
			handler.authorizeCallBack(requestCode, resultCode, data);
		}
		Tencent tencent = YQEngine.singleton().getSnsMgr().getTencent();
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}
}
