/*
 * Provides a comment bar for subclasses. initCommentBar wires the views and listeners, and
 * setCommentBarVisible shows or hides the bar together with the soft keyboard. addComment
 * validates the trimmed input and sends a blog comment request through the engine's blog manager.
 * A submitting flag blocks repeat submits until the bar is hidden again. The hardware Back key
 * first closes an open bar.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.comment.api.CommentData;
import com.uq.app.common.dto.ObjectType;

public class AddCommentBaseActivity extends SnsBaseActivity {

	private View commentBar;
	private View commentBarLeft;
	private View commentBarRight;
	private EditText commentInput;
	private TextView wordCountView;

	/**
	 * Set true only once a request is sent; cleared by hiding the bar or by a rejected input.
	 */
	private boolean submitting = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after a layout containing commentBar is set, because commentBar.findViewById would
	 * throw if commentBar were null. It starts the counter at 0/280.
	 */
	protected void initCommentBar() {
		commentBar = findViewById(R.id.commentBar);
		commentBarLeft = commentBar.findViewById(R.id.left);
		commentBarRight = commentBar.findViewById(R.id.right);
		commentInput = (EditText) findViewById(R.id.commentInput);
		wordCountView = (TextView) findViewById(R.id.wordCount);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		
		Button submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new CommentSubmitListener(this));
		
		commentBar.setOnTouchListener(new CommentBarTouchListener(this));
		
		updateWordCount(0);
	}
	
	/**
	 * Showing acts only when the bar is INVISIBLE or GONE, and hiding only when it is VISIBLE, so
	 * repeated calls do not clear the text or refocus the input.
	 */
	public void setCommentBarVisible(boolean visible) {
		if (commentBar != null) {
			if (visible) {
				if (commentBar.getVisibility() == View.INVISIBLE 
						|| commentBar.getVisibility() == View.GONE) {
					if (commentBarLeft != null) {
						commentBarLeft.setVisibility(View.VISIBLE);
					}
					if (commentBarRight != null) {
						commentBarRight.setVisibility(View.VISIBLE);
					}
					commentBar.setVisibility(View.VISIBLE);
					if (commentInput != null) {
						commentInput.requestFocus();
					}
				}
			} else {
				// The comment result hides the bar, which ends a submit in progress.
				submitting = false;
				if (commentBar.getVisibility() == View.VISIBLE) {
					if (commentBarLeft != null) {
						commentBarLeft.setVisibility(View.GONE);
					}
					if (commentBarRight != null) {
						commentBarRight.setVisibility(View.GONE);
					}
					commentBar.setVisibility(View.GONE);
					if (commentInput != null) {
						commentInput.setText("");
					}
				}
			}
		}
		// The keyboard is toggled even when commentBar is null; the helpers themselves skip a null
		// input.
		if (visible) {
			showSoftKeyBoard(commentInput);
		} else {
			hideSoftKeyBoard(commentInput);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true only when Back actually closed a visible bar, so the event is reported as
		// consumed only then.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Try to hide the comment bar
			if (commentBar != null && commentBar.getVisibility() == View.VISIBLE) {
				setCommentBarVisible(false);
				result = true;
			}
			break;
		}
		return result;
	}
	
	/**
	 * Static bridge that lets listener classes reach the private overload below.
	 */
	public static void updateWordCount(AddCommentBaseActivity activity, int wordCount) {
		activity.updateWordCount(wordCount);
	}
	
	private void updateWordCount(int wordCount) {
		if (wordCountView != null) {
			// 280 is the same limit addComment enforces; for example, 42 typed characters show as
			// "42/280".
			wordCountView.setText(wordCount + "/" + 280);
		}
	}
	
	public long getBid() {
		return 0;
	}
	
	public long getTagId() {
		return 0;
	}
	
	public long getUid() {
		return 0;
	}
	
	public long getCid() {
		return 0;
	}
	
	/**
	 * Only bid is stored in the comment as its object id; cid, tagId and uid are passed straight
	 * to requestAddComment.
	 */
	public void addComment(long bid, long cid, long tagId, long uid) {
		if (submitting) {
			return;
		}
		
		if (commentInput == null) {
			submitting = false;
			return;
		}
		
		// Input is trimmed first, so "  hi  " becomes "hi" (length 2), and whitespace-only input
		// counts as empty.
		String content = commentInput.getText().toString().trim();
		if ("".equals(content)) {
			CommonUI.showTipInfo(this, R.string.empty_comment);
			submitting = false;
			return;
		}
		// The limit is checked on the trimmed length, so 281 characters are rejected and exactly
		// 280 pass.
		if (content != null && content.length() > 280) {
			CommonUI.showTipInfo(this, R.string.beyond_max_length);
			submitting = false;
			return;
		}
		
		// Set before the request goes out, so a second tap before the bar closes returns at the
		// first check.
		submitting = true;
		CommentData commentData = new CommentData();
		commentData.setContent(content);
		commentData.setCreateTime(System.currentTimeMillis());
		commentData.setObjectid(bid);
		commentData.setObjecttype(ObjectType.BLOG);
		// The comment's user id comes from the user manager, not from the uid parameter.
		commentData.setUserid(YQEngine.singleton().getUserMgr().getUID());
		YQEngine.singleton().getBlogMgr().requestAddComment(bid, cid, tagId, uid, commentData);
		// close the input soft keyboard 
		hideSoftKeyBoard(commentInput);
		showWaitDialog();
	}
	
	protected void hideSoftKeyBoard(EditText editText) {
		if (editText != null) {
			int flags = InputMethodManager.HIDE_NOT_ALWAYS;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), flags);
		}
	}
	protected void showSoftKeyBoard(EditText editText) {
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		}
	}
}
