/*
 * Callback for tapping a user, receiving that user's id.
 */
package com.obsalor.youqu.view;

public interface OnUserClickListener {
    public void onUserClick(long uid);
}
