/*
 * Server-side Binder dispatcher for IQQPlayerService. onTransact() unpacks each numbered call from
 * the incoming Parcel, runs the matching abstract method that a subclass implements, and writes
 * the result into the reply. asInterface() gives a client either this same object, when it lives
 * in the calling process, or a QQPlayerServiceProxy that sends the transactions across processes.
 * The transaction codes, argument order and encodings here must match what the calling side
 * writes, because both sides read and write the same parcels field by field.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

public abstract class QQPlayerServiceStub extends Binder implements IQQPlayerService {
   
   /**
    * Returns null for a null binder. The local-interface lookup succeeds only for an object in
    * this process that registered the descriptor, so in-process calls skip parceling; any other
    * binder is wrapped in a proxy.
    */
   public static IQQPlayerService asInterface(IBinder obj){
      if(obj == null){
         return null;
      }
      IInterface iin = obj.queryLocalInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      if ((iin != null) && (iin instanceof IQQPlayerService)) {
         return ((IQQPlayerService)iin);
      }
      return new QQPlayerServiceProxy(obj);
   } 
   
   @Override
   public IBinder asBinder(){return this;}
   /**
    * Registers this object under the descriptor so that queryLocalInterface() in asInterface() can
    * find it for callers in the same process.
    */
   public QQPlayerServiceStub(){
      this.attachInterface(this, "com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
   }
   /**
    * Every numbered case first checks the interface token written by the caller, and a mismatched
    * token makes enforceInterface throw before any method runs. writeNoException comes before any
    * result so the caller can read the exception header first.
    */
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
         throws RemoteException {
      switch (code) {
         // Answers the standard descriptor query without checking an interface token.
         case INTERFACE_TRANSACTION:{
            reply.writeString("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            return true;
         }
         case 1: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            boolean _result = this.isPlaying();
            reply.writeNoException();
            // A boolean travels as an int: 1 for true and 0 for false.
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case 2: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.play();
            reply.writeNoException();
            return true;
         }
         case 3: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.pause();
            reply.writeNoException();
            return true;
         }
         case 4: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.stop();
            reply.writeNoException();
            return true;
         }
         case 5: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.next();
            reply.writeNoException();
            return true;
         }
         case 6: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.previous();
            reply.writeNoException();
            return true;
         }
         case 7: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.forward();
            reply.writeNoException();
            return true;
         }
         case 8: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.resume();
            reply.writeNoException();
            return true;
         }
         case 9: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            // Each getter case writes its value right after the no-exception header, and the
            // reader must use the matching read call, here readLong.
            long _result = this.getCurrentPosition();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case 10: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            long _result = this.getDuration();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case 11: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            long _arg0;
            // The single long argument is read before the call, and the method's long return value
            // is written back.
            _arg0 = data.readLong();
            long _result = this.seekTo(_arg0);
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case 12: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _result = this.getPlayState();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case 13: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            long _result = this.getBufferedPosition();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case 14: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            long _result = this.getBufferedSize();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case 15: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _arg0;
            _arg0 = data.readInt();
            // The int mode is passed straight through without a range check here; how it is
            // interpreted is up to the implementation.
            this.setPlayMode(_arg0);
            reply.writeNoException();
            return true;
         }
         case 16: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _result = this.getPlayMode();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case 17: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            SongInfo _result = this.getCurrentSong();
            reply.writeNoException();
            // A nullable Parcelable is prefixed with a 1 or 0 presence marker, and the reader must
            // check this int before building a SongInfo.
            if ((_result!=null)) {
               reply.writeInt(1);
               _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            else {
               reply.writeInt(0);            }
            return true;
         }
         case 18: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.skip();
            reply.writeNoException();
            return true;
         }
         case 19: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            SongInfo[] _arg0;
            // Arguments are read in the exact order the caller writes them: a typed SongInfo
            // array, an int, then a presence marker and an optional Bundle. The Bundle becomes
            // null when the marker is 0.
            _arg0 = data.createTypedArray(SongInfo.CREATOR);
            int _arg1;
            _arg1 = data.readInt();
            Bundle _arg2;
            if ((0!=data.readInt())) {
               _arg2 = Bundle.CREATOR.createFromParcel(data);
            }
            else {
               _arg2 = null;
            }
            this.playSongs(_arg0, _arg1, _arg2);
            reply.writeNoException();
            return true;
         }
         case 20: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            this.exit();
            reply.writeNoException();
            return true;
         }
         case 21: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            SongInfo[] _result = this.getSongList();
            reply.writeNoException();
            // writeTypedArray records the array length, or -1 for a null array, so a null result
            // still produces a readable reply.
            reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }
         case 22: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _result = this.getSongListSize();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case 23: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            Bundle _result = this.getPlayExtras();
            reply.writeNoException();
            // Uses the same 1/0 presence encoding as the song result above, here for an optional
            // Bundle.
            if ((_result!=null)) {
               reply.writeInt(1);
               _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            else {
               reply.writeInt(0);            }
            return true;
         }
         case 24: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _result = this.getCurrentIndex();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case 25: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _arg0;
            _arg0 = data.readInt();
            this.playAt(_arg0);
            reply.writeNoException();
            return true;
         }
         case 26: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            SongInfo[] _arg0;
            // Same array-plus-int layout as code 19, without the trailing Bundle.
            _arg0 = data.createTypedArray(SongInfo.CREATOR);
            int _arg1;
            _arg1 = data.readInt();
            this.setSongList(_arg0, _arg1);
            reply.writeNoException();
            return true;
         }
         case 27: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            int _arg0;
            _arg0 = data.readInt();
            this.setRepeatMode(_arg0);
            reply.writeNoException();
            return true;
         }
         case 28: {
            data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
            // writeString accepts null, so a string result needs no presence marker.
            String _result = this.getCurrentPath();
            reply.writeNoException();
            reply.writeString(_result);
            return true;
         }
      }
      // Codes other than 1 to 28 and the interface query go to Binder's default handling, which
      // returns false for codes it does not know.
      return super.onTransact(code, data, reply, flags);
   }
}
