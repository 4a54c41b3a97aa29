/*
 * Mutable holder for bitmap decoding: the BitmapFactory options, a ThreadState that starts as
 * ALLOW, and a decode flag.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.BitmapFactory;

public class DecodeThreadInfo {
	public BitmapFactory.Options options;
	public ThreadState state;
	public boolean decodeFlag;
	
	private DecodeThreadInfo(){
		state = ThreadState.ALLOW;
	}

	// The argument is not used; this only exposes the private constructor.
	public DecodeThreadInfo(DecodeThreadInfo other){
		this();
	}

	public String toString() {
		// Printed when state is null.
		String threadState = "?";
		if (state == ThreadState.CANCEL) {
			threadState = "Cancel";
		} else if (state == ThreadState.ALLOW) {
			threadState = "Allow";
		}
		return "thread state = " + threadState + ", options = " + options;
	}

}
