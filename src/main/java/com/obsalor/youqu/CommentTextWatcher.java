/*
 * Text watcher on the comment input that reports the text length to
 * AddCommentBaseActivity.updateWordCount after every edit.
 */
package com.obsalor.youqu;

import android.text.Editable;
import android.text.TextWatcher;

public class CommentTextWatcher implements TextWatcher {

    final AddCommentBaseActivity activity;

    public CommentTextWatcher(AddCommentBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The before and during hooks stay empty, because the count needs only the final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the "n/280" counter in step with the input.
        AddCommentBaseActivity.updateWordCount(activity, s.length());
    }
}
