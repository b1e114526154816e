/*
 * Client-side Binder proxy for IQQPlayerService: each method turns one call into one synchronous
 * transaction on the remote IBinder. Every method obtains a data Parcel and a reply Parcel and
 * writes the interface token, then any arguments. It calls transact with its own numeric code and
 * flag 0, so the caller blocks until the reply arrives. reply.readException then rethrows any
 * exception raised in the service before a result is read. Both parcels are recycled in finally,
 * even when transact or readException throws, and argument and result order must match what the
 * service reads and writes for the same code.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

class QQPlayerServiceProxy
  implements IQQPlayerService
{
  /**
   * The remote service's binder; every call goes through it, and asBinder hands it back unchanged.
   */
  private IBinder mRemote;

  QQPlayerServiceProxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.mRemote;
  }

  @Override
  public void exit()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The same token string is written first by every method, so the receiving side can tell
      // which interface the parcel belongs to.
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // Code 20 carries no arguments and no result; readException is still needed to surface a
      // failure raised remotely.
      this.mRemote.transact(20, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      // Reply is recycled before data; neither parcel is touched after this point.
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void forward()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(7, data, reply, 0);
      // Code 7; like the other void calls it still waits for the reply so that a remote exception
      // reaches the caller.
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public long getBufferedPosition()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(13, data, reply, 0);
      reply.readException();
      // The long is read only after readException, so a remote failure throws before any value is
      // taken from the reply.
      long l = reply.readLong();
      return l;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public long getBufferedSize()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // Code 14 is a separate transaction from getBufferedPosition's code 13, so each value needs
      // its own round trip.
      this.mRemote.transact(14, data, reply, 0);
      reply.readException();
      long l = reply.readLong();
      return l;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int getCurrentIndex()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(24, data, reply, 0);
      reply.readException();
      // The int is returned as the service wrote it, with no range check on this side.
      int i = reply.readInt();
      return i;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public SongInfo getCurrentSong()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(17, data, reply, 0);
      reply.readException();
      SongInfo song = null;
      // Nullable parcelable convention: an int marker comes first; 0 means null, and any other
      // value means a SongInfo follows.
      if (reply.readInt() != 0)
        song = SongInfo.CREATOR.createFromParcel(reply);
      return song;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public long getCurrentPosition()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(9, data, reply, 0);
      reply.readException();
      long l = reply.readLong();
      return l;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public String getCurrentPath()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(28, data, reply, 0);
      reply.readException();
      // readString can yield null if the service wrote a null string.
      String str = reply.readString();
      return str;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public long getDuration()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(10, data, reply, 0);
      reply.readException();
      long l = reply.readLong();
      return l;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public Bundle getPlayExtras()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(23, data, reply, 0);
      reply.readException();
      Bundle extras = null;
      // Same marker rule as getCurrentSong, here for the optional Bundle.
      if (reply.readInt() != 0)
        extras = Bundle.CREATOR.createFromParcel(reply);
      return extras;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int getPlayMode()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(16, data, reply, 0);
      reply.readException();
      int i = reply.readInt();
      return i;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int getPlayState()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(12, data, reply, 0);
      reply.readException();
      int i = reply.readInt();
      return i;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public SongInfo[] getSongList()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(21, data, reply, 0);
      reply.readException();
      // createTypedArray reads a length and then that many SongInfo entries; a length of -1, which
      // writeTypedArray writes for a null array, gives null.
      SongInfo[] songs = reply.createTypedArray(SongInfo.CREATOR);
      return songs;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int getSongListSize()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(22, data, reply, 0);
      reply.readException();
      // The size has its own transaction, code 22, so it can be read without unmarshalling every
      // SongInfo that code 21 returns.
      int i = reply.readInt();
      return i;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public boolean isPlaying()
    throws RemoteException
  {
    boolean playing = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(1, data, reply, 0);
      reply.readException();
      // Any nonzero int counts as playing; for example, a reply of 2 gives true, and only 0 gives
      // false.
      int i = reply.readInt();
      if (i == 0)
        playing = false;
      return playing;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void next()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // next, previous, play, pause, stop, skip and resume send only the token and differ only in
      // their transaction code.
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void pause()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void play()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void playAt(int index)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // The index goes into the data parcel right after the token and before transact with code
      // 25.
      data.writeInt(index);
      this.mRemote.transact(25, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void playSongs(SongInfo[] songs, int index, Bundle extras)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // Written in the order songs, index, extras; the service must read them back in that same
      // order.
      data.writeTypedArray(songs, 0);
      data.writeInt(index);
      // Extras follow the marker rule: 1 and then the Bundle, or only 0 when extras is null.
      if (extras != null)
      {
        data.writeInt(1);
        extras.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.mRemote.transact(19, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void previous()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(6, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public long seekTo(long position)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // The service answers with a long after seeking, which is returned unchanged.
      data.writeLong(position);
      this.mRemote.transact(11, data, reply, 0);
      reply.readException();
      long l = reply.readLong();
      return l;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void setPlayMode(int mode)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // setPlayMode (code 15) and setRepeatMode (code 27) send the same single int, but as
      // different transactions.
      data.writeInt(mode);
      this.mRemote.transact(15, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void setRepeatMode(int mode)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      data.writeInt(mode);
      this.mRemote.transact(27, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void setSongList(SongInfo[] songs, int index)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // Same layout as playSongs without the extras marker, sent under code 26.
      data.writeTypedArray(songs, 0);
      data.writeInt(index);
      this.mRemote.transact(26, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void skip()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      this.mRemote.transact(18, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void stop()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // Stop (code 4) is a separate transaction from exit (code 20); the proxy keeps no state of
      // its own, so any ordering between them is left to the service.
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void resume()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      // Code 8, distinct from play's code 2; neither call sends an argument.
      this.mRemote.transact(8, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
