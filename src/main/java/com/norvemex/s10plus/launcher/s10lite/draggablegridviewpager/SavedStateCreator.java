/*
 * Parcelable creator that rebuilds DraggableGridViewPager.SavedState objects from a parcel and
 * allocates typed arrays of them when the framework unparcels saved view state.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DraggableGridViewPager.SavedState(parcel, (byte) 0);
    }
    @Override
    public final Object[] newArray(int size) {
        return new DraggableGridViewPager.SavedState[size];
    }
}
