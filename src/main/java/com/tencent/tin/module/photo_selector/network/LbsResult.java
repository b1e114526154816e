/*
 * Base result type whose whole state is a Bundle, written to and read from the parcel as one unit;
 * subclasses append their own fields after it.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.annotation.Public;

@Public
public class LbsResult implements Parcelable {

    public static final Parcelable.Creator<LbsResult> CREATOR = new LbsResultCreator();
    private Bundle data;

    public LbsResult() {
        initBundle();
    }

    public LbsResult(Parcel parcel) {
        if (parcel != null) {
            data = parcel.readBundle();
        }
    }

    private void initBundle() {
        if (data == null) {
            // 2 is only an initial capacity hint; the bundle grows as entries are added.
            data = new Bundle(2);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeBundle(data);
        }
    }

    public boolean isSuccess() {
        // Reads the "success" key; Bundle.getBoolean returns false when the key is absent.
        return data.getBoolean("success");
    }

}
