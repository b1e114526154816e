/*
 * Receives incoming binder transactions for the location service and turns each numbered code back
 * into a call on the LbsService methods a subclass provides. For every code it checks the
 * interface token, unpacks arguments from the data parcel in a fixed order, invokes the method,
 * then writes an empty-exception header and any result to the reply. Callback arguments arrive as
 * binders and are wrapped through LbsCallbackStub.asInterface. asInterface is the client-side
 * entry point.
 */
package com.tencent.tin.module.photo_selector.lbs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tin.module.photo_selector.model.GeoInfoObj;
import com.tencent.tin.module.photo_selector.model.GpsInfoObj;
import com.tencent.tin.module.photo_selector.network.CombineLbsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract: a concrete subclass must supply asBinder and all thirteen LbsService methods, which
 * this class only dispatches to.
 */
public abstract class LbsServiceStub extends Binder
  implements LbsService
{
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean _result = true;
    switch (code) {
    case 1: {
      // enforceInterface reads the token the caller wrote first and throws SecurityException if it
      // is not this descriptor. Every case starts this way, and the caller must write arguments in
      // exactly the order each case reads them.
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      cancelRequest(_arg0);
      reply.writeNoException();
      break;
    }
    case 2: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      // A null binder from the caller yields a null callback, so registerCallback may receive
      // null.
      LbsCallback _arg0 = LbsCallbackStub.asInterface(data.readStrongBinder());
      registerCallback(_arg0);
      reply.writeNoException();
      break;
    }
    case 3: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      String _arg1 = data.readString();
      String _arg2 = data.readString();
      // Booleans travel as ints: 0 means false and any other value means true.
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }
      LbsCallback _arg3 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryAddressByText(_arg0, _arg1, _arg2, _flag, _arg3);
      reply.writeNoException();
      break;
    }
    case 4: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      GpsInfoObj _arg1;
      // A leading int marks whether a GpsInfoObj follows. With 0, nothing more is read for it and
      // null is passed on; otherwise CREATOR rebuilds the object from the following data.
      if (data.readInt() != 0) {
        _arg1 = GpsInfoObj.CREATOR.createFromParcel(data);
      }
      else {
        _arg1 = null;
      }
      String _arg2 = data.readString();
      String _arg3 = data.readString();
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }
      LbsCallback _arg4 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryAddressByGps(_arg0, _arg1, _arg2, _arg3, _flag, _arg4);
      reply.writeNoException();
      break;
    }
    case 5: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      // createTypedArray reads a length and then that many entries; the negative length written
      // for a null array gives null.
      GpsInfoObj[] _arg1 = data.createTypedArray(GpsInfoObj.CREATOR);
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }

      LbsCallback _arg2 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryBatchGeo(_arg0, _arg1, _flag, _arg2);
      reply.writeNoException();
      break;
    }
    case 6: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      int _arg1 = data.readInt();
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }

      LbsCallback _arg2 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryLocation(_arg0, _arg1, _flag, _arg2);
      reply.writeNoException();
      break;
    }
    case 7: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      GpsInfoObj _arg1;
      if (data.readInt() != 0) {
        _arg1 = GpsInfoObj.CREATOR.createFromParcel(data);
      }
      else {
        _arg1 = null;
      }
      int _arg2 = data.readInt();
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }
      LbsCallback _arg3 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryGeoByGps(_arg0, _arg1, _arg2, _flag, _arg3);
      reply.writeNoException();
      break;
    }
    case 8: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      GpsInfoObj _arg1;
      if (data.readInt() != 0) {
        _arg1 = GpsInfoObj.CREATOR.createFromParcel(data);
      }
      else {
        _arg1 = null;
      }
      // Identical to case 7 except for this long, read between the GPS object and the channel int;
      // changing the order would misalign every later field.
      long _arg2 = data.readLong();
      int _arg3 = data.readInt();
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }
      LbsCallback _arg4 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryGeoByGpsTime(_arg0, _arg1, _arg2, _arg3, _flag, _arg4);
      reply.writeNoException();
      break;
    }
    case 9: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      int _arg1 = data.readInt();
      CombineLbsResult _lbsResult = getCombineResult(_arg0, _arg1);
      reply.writeNoException();
      // The result gets the same 1/0 presence marker as incoming objects, so the caller must check
      // it before reading.
      if (_lbsResult != null) {
        reply.writeInt(1);
        _lbsResult.writeToParcel(reply, 1);
      }
      else {
        reply.writeInt(0);
      } break;
    }
    case 10: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      ArrayList<GpsInfoObj> _arg1 = data.createTypedArrayList(GpsInfoObj.CREATOR);
      List<GeoInfoObj> _list = convertGpsList(_arg0, _arg1);
      reply.writeNoException();
      // The input list follows the result list, carrying back any changes convertGpsList made, so
      // the caller must read both lists in this order.
      reply.writeTypedList(_list);
      reply.writeTypedList(_arg1);
      break;
    }
    case 11: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      deleteTask(_arg0);
      reply.writeNoException();
      break;
    }
    case 12: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      stopTask(_arg0);
      reply.writeNoException();
      break;
    }
    case 13: {
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      int _arg0 = data.readInt();
      boolean _flag = false;
      if (data.readInt() != 0) {
        _flag = true;
      }

      // Here the flag comes before the channel int, matching queryLocalGeo's parameter order,
      // whereas in case 7 the channel comes first.
      int _arg2 = data.readInt();
      LbsCallback _arg3 = LbsCallbackStub.asInterface(data.readStrongBinder());
      queryLocalGeo(_arg0, _flag, _arg2, _arg3);
      reply.writeNoException();
      break;
    }
    // Answers the standard descriptor query so the other side can check which interface this
    // binder serves.
    case INTERFACE_TRANSACTION:
      reply.writeString("com.tencent.tin.module.photo_selector.aidl.ILbsService");
      break;
    default:
      _result = super.onTransact(code, data, reply, flags);
    }

    return _result;
  }

  /**
   * Returns null for a null binder. A same-process binder with an LbsService attached under the
   * descriptor is used directly, without parceling. Any other binder is wrapped in an
   * LbsServiceProxy, whose transactions land in onTransact on the other side.
   */
  public static LbsService asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }
    IInterface iin = obj.queryLocalInterface("com.tencent.tin.module.photo_selector.aidl.ILbsService");
    if ((iin != null) && ((iin instanceof LbsService))) {
      return (LbsService)iin;
    }
    return new LbsServiceProxy(obj);
  }
}
