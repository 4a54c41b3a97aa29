/*
 * Rebuilds SlideMenuLayout.SavedState objects from a Parcel for Android's Parcelable mechanism.
 * The untyped createFromParcel and newArray overrides delegate to the typed createState and
 * createArray helpers. createState calls the two-argument SavedState constructor with null as its
 * second argument.
 */
package com.obsalor.youqu.view;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideMenuSavedStateCreator implements Parcelable.Creator {
    public SlideMenuSavedStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public SlideMenuLayout.SavedState createState(Parcel in) {
        return new SlideMenuLayout.SavedState(in, null);
    }

    public SlideMenuLayout.SavedState[] createArray(int size) {
        return new SlideMenuLayout.SavedState[size];
    }
}
