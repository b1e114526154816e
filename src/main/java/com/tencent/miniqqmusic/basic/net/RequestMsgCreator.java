/*
 * Rebuilds a RequestMsg through its Parcel constructor, and makes empty arrays of the requested
 * size for batch reads.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of RequestMsg.
 */
final class RequestMsgCreator implements Parcelable.Creator<RequestMsg> {
	@Override
	public RequestMsg createFromParcel(Parcel source) {
		return new RequestMsg(source);
	}

	@Override
	public RequestMsg[] newArray(int size) {
		return new RequestMsg[size];
	}
}
