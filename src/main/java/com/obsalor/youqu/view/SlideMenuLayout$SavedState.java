package com.obsalor.youqu.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.SlideMenuSavedStateCreator;

public class SlideMenuLayout$SavedState extends View.BaseSavedState {

	boolean menuShown = false;

	SlideMenuLayout$SavedState(Parcelable superState) {
		super(superState);
	}

	private SlideMenuLayout$SavedState(Parcel in) {
		super(in);
		// Must read fields in the same order writeToParcel writes them: the superclass state
		// first, then the flag as an int.
		menuShown = in.readInt() != 0;
	}

	/**
	 * Restores a state from the given parcel; the second argument is ignored.
	 */
	public SlideMenuLayout$SavedState(Parcel in, SlideMenuLayout$SavedState state) {
		this(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(menuShown ? 1 : 0);
	}

	public static final Parcelable.Creator<SlideMenuLayout$SavedState> CREATOR
			= new SlideMenuSavedStateCreator();

}
