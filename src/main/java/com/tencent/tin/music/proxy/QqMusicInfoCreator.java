/*
 * Rebuilds qqMusicInfo objects from a Parcel for Android's Parcelable machinery. The untyped
 * createFromParcel and newArray only delegate to the typed createInfo and createArray.
 */
package com.tencent.tin.music.proxy;

import android.os.Parcel;

final class QqMusicInfoCreator implements android.os.Parcelable.Creator {

    public qqMusicInfo createInfo( android.os.Parcel source )      {
        return new qqMusicInfo( source );
    }

    public qqMusicInfo[] createArray( int size )       {
        return new qqMusicInfo[size];
    }

    @Override
    public Object createFromParcel( Parcel source )    {
        return createInfo( source );
    }

    @Override
    public Object[] newArray( int size )        {
        return createArray( size );
    }

}
