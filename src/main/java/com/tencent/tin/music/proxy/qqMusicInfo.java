/*
 * Carries one song across a Parcel: writeToParcel sends two longs, an int and four strings in
 * field order, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.tencent.tin.music.proxy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song as the music page describes it.
 */
public class qqMusicInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new QqMusicInfoCreator();

    public long songId;
    public long singerId;
    public int type;
    /**
     * New objects start with empty strings, but the Parcel constructor takes whatever readString
     * returns, so a null written on the other side arrives as null.
     */
    public String name = "";
    public String singer = "";
    public String songMid = "";
    public String playUrl = "";

    public qqMusicInfo() {
    }

    qqMusicInfo(Parcel source) {
        // Each read must match the write at the same step; swapping the two longs would silently
        // swap songId and singerId.
        this.songId = source.readLong();
        this.singerId = source.readLong();
        this.type = source.readInt();
        this.name = source.readString();
        this.singer = source.readString();
        this.songMid = source.readString();
        this.playUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(songId);
        dest.writeLong(singerId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(singer);
        dest.writeString(songMid);
        dest.writeString(playUrl);
    }
}
