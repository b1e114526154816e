package com.tencent.tin.module.feedcomponent.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.TwoWayView;

/**
 * Holds the scroll-tracking fields together with the base view's state. The read order in the
 * Parcel constructor must match the write order in writeToParcel.
 */
class ObservableTwowayView$SavedState implements Parcelable {
    /**
     * Placeholder used when no super state was written; wrapping it again turns it back into null.
     */
    public static final ObservableTwowayView$SavedState EMPTY_STATE = new ObservableTwowayView$SavedState() {};
    int firstVisiblePosition;
    int previousChildHeight;
    int accumulatedScrollY;
    int previousScrollY;
    int currentScrollY;
    SparseIntArray childHeights;
    Parcelable superState;

    public static final Parcelable.Creator<ObservableTwowayView$SavedState> CREATOR = new SavedStateCreator();

    ObservableTwowayView$SavedState() {
        // -1 means no previous child height is known yet, matching the view's default.
        previousChildHeight = -1;
        superState = null;
    }

    private ObservableTwowayView$SavedState(Parcel in) {
        previousChildHeight = -1;
        superState = null;

        Parcelable superState = in.readParcelable(TwoWayView.class.getClassLoader());
        // A missing super state is replaced with the placeholder, so getSuperState never returns
        // null after reading.
        this.superState = superState != null ? superState : EMPTY_STATE;

        this.firstVisiblePosition = in.readInt();
        this.previousChildHeight = in.readInt();
        this.accumulatedScrollY = in.readInt();
        this.previousScrollY = in.readInt();
        this.currentScrollY = in.readInt();

        // Get the list of childHeights.
        childHeights = new SparseIntArray();
        // Heights are stored as a count followed by key and value pairs. A count of zero or less
        // leaves the map empty.
        int i = in.readInt();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                int key = in.readInt();
                int value = in.readInt();
                childHeights.put(key, value);
            }
        }
    }

    ObservableTwowayView$SavedState(Parcelable superState) {
        previousChildHeight = -1;
        this.superState = null;
        // The placeholder is mapped back to null so it is not written out as real state.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(firstVisiblePosition);
        out.writeInt(previousChildHeight);
        out.writeInt(accumulatedScrollY);
        out.writeInt(previousScrollY);
        out.writeInt(currentScrollY);

        // A null map is written as a count of 0.
        int i = (childHeights == null) ? 0 : childHeights.size();
        out.writeInt(i);
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                out.writeInt(childHeights.keyAt(j));
                out.writeInt(childHeights.valueAt(j));
            }
        }
    }

    public Parcelable getSuperState() {
        return superState;
    }
}
