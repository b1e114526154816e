/*
 * Rebuilds a SongInfo from a Parcel by passing the parcel to SongInfo's parcel constructor, and
 * makes empty SongInfo arrays whose slots start null.
 */
package com.tencent.miniqqmusic.basic.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of SongInfo.
 */
final class SongInfoCreator implements Parcelable.Creator<SongInfo> {
	@Override
	public SongInfo createFromParcel(Parcel source) {
		return new SongInfo(source);
	}

	@Override
	public SongInfo[] newArray(int size) {
		return new SongInfo[size];
	}
}
