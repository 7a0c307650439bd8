/*
 * Parcelable creator that rebuilds IconListPreference.SavedState from a parcel and makes typed
 * arrays of it, as Android needs when restoring that state.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class IconListSavedStateCreator implements Parcelable.Creator {

    IconListSavedStateCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IconListPreference.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IconListPreference.SavedState[size];
    }
}
