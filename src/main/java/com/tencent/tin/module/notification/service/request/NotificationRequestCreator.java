/*
 * Rebuilds a NotificationRequest through its Parcel constructor and allocates empty typed arrays
 * of the requested size for the parcel framework.
 */
package com.tencent.tin.module.notification.service.request;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationRequestCreator implements Parcelable.Creator<NotificationRequest> {
    NotificationRequestCreator() {
    }

    @Override
    public NotificationRequest createFromParcel(Parcel parcel) {
        return new NotificationRequest(parcel);
    }

    @Override
    public NotificationRequest[] newArray(int size) {
        return new NotificationRequest[size];
    }
}
