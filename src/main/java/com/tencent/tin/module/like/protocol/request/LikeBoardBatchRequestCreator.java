/*
 * Parcelable creator that rebuilds LikeBoardBatchRequest objects from a Parcel and allocates typed
 * arrays of them, delegating both to small typed helpers.
 */
package com.tencent.tin.module.like.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class LikeBoardBatchRequestCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		// Delegates to createRequest, which calls the request's Parcel constructor.
		return createRequest(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return createArray(i);
	}

	public LikeBoardBatchRequest[] createArray(int i) {
		return new LikeBoardBatchRequest[i];
	}

	public LikeBoardBatchRequest createRequest(Parcel parcel) {
		return new LikeBoardBatchRequest(parcel);
	}
}
