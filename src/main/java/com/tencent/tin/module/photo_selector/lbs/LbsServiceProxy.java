/*
 * Turns calls on the LbsService interface into binder transactions on a remote IBinder. Each
 * method obtains a request and a reply Parcel, writes the interface token and then its arguments
 * in a fixed order, and calls transact with its own code and flags 0, so the caller blocks until
 * the remote side returns. It then rethrows any remote exception through readException before
 * reading results. Both parcels are recycled in finally blocks, so they return to the pool even
 * when a call throws. For each code, the write order must match the order in which the service
 * reads, or the arguments land in the wrong fields.
 */
package com.tencent.tin.module.photo_selector.lbs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tin.module.photo_selector.model.GeoInfoObj;
import com.tencent.tin.module.photo_selector.model.GpsInfoObj;
import com.tencent.tin.module.photo_selector.network.CombineLbsResult;

import java.util.List;

// Client-side binder proxy for the remote ILbsService.
class LbsServiceProxy implements LbsService {
    /**
     * Every call goes through this binder, and asBinder hands the same binder back.
     */
    private IBinder remote;

    LbsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Sends code 10 with the id and the GPS list, and returns the geo list the service builds. The
     * reply carries the return value first and then the service's copy of the input list.
     * readTypedList writes that copy back into the caller's list, so any entries the service
     * changed show up in the argument after the call. Swapping the two reads would parse each list
     * as the other.
     */
    @Override
    public List<GeoInfoObj> convertGpsList(int requestId, List<GpsInfoObj> list) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            data.writeTypedList(list);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            List<GeoInfoObj> result = reply.createTypedArrayList(GeoInfoObj.CREATOR);
            reply.readTypedList(list, GpsInfoObj.CREATOR);
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends only the request id under code 11; nothing is read back beyond the exception check.
     */
    @Override
    public void deleteTask(int requestId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the id and the task type under code 9, then unparcels the returned CombineLbsResult,
     * or returns null when the service sent none.
     */
    @Override
    public CombineLbsResult getCombineResult(int requestId, int taskType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            CombineLbsResult combineLbsResult;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            data.writeInt(taskType);
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            // A leading non-zero int marks a non-null result in the reply.
            if (reply.readInt() != 0) {
                combineLbsResult = CombineLbsResult.CREATOR.createFromParcel(reply);
            } else {
                combineLbsResult = null;
            }
            return combineLbsResult;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Passes the callback as a binder reference under code 2, so the service side holds a handle
     * it can call into this process through. A null callback is written as a null binder rather
     * than rejected here.
     */
    @Override
    public void registerCallback(LbsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            IBinder binder = callback != null ? callback.asBinder() : null;
            data.writeStrongBinder(binder);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 with just the request id. This has the same shape as deleteTask and stopTask, which
     * differ only in their codes, 11 and 12.
     */
    @Override
    public void cancelRequest(int requestId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes the id, text, city, encryption flag and callback binder, then sends code 3. Nothing
     * is read from the reply beyond the exception check, so the callback binder is the only return
     * channel this call hands to the service.
     */
    @Override
    public void queryAddressByText(int requestId, String text, String city, boolean encryption, LbsCallback callback) throws RemoteException {
        // Booleans travel as ints, so encryption true becomes 1 and false stays 0.
        int flag = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            data.writeString(text);
            data.writeString(city);
            if (encryption) {
                flag = 1;
            }
            data.writeInt(flag);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 4. The GPS object is preceded by a presence int: 1 followed by its fields, or a lone 0
     * for null, which tells the service whether to unparcel one. For a non-null gpsInfo with
     * encryption false, the order is id, 1, GPS fields, city, address, 0, binder.
     */
    @Override
    public void queryAddressByGps(int requestId, GpsInfoObj gpsInfo, String city, String address, boolean encryption, LbsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            if (gpsInfo != null) {
                data.writeInt(1);
                gpsInfo.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeString(city);
            data.writeString(address);
            data.writeInt(encryption ? 1 : 0);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 5, with the whole GPS array written as a typed array. That encoding records the length
     * before the elements, writes a null array as length -1, and marks each element as present or
     * null.
     */
    @Override
    public void queryBatchGeo(int requestId, GpsInfoObj[] gpsInfo, boolean encryption, LbsCallback callback) throws RemoteException {
        int flag = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            data.writeTypedArray(gpsInfo, 0);
            if (encryption) {
                flag = 1;
            }
            data.writeInt(flag);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 6 with the id, the timeout, the encryption flag and the callback binder; the timeout is
     * passed through unchanged, with no unit or range check here.
     */
    @Override
    public void queryLocation(int requestId, int timeout, boolean encryption, LbsCallback callback) throws RemoteException {
        int flag = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            data.writeInt(timeout);
            if (encryption) {
                flag = 1;
            }
            data.writeInt(flag);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 7, using the same null-marked GPS encoding as queryAddressByGps, followed by the map
     * type and then the encryption flag.
     */
    @Override
    public void queryGeoByGps(int requestId, GpsInfoObj gpsInfo, int mapType, boolean encryption, LbsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            if (gpsInfo != null) {
                data.writeInt(1);
                gpsInfo.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeInt(mapType);
            data.writeInt(encryption ? 1 : 0);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 8. This works like queryGeoByGps, but the GPS time is written as a long between the GPS
     * object and the map type, so the service must read a long in that slot.
     */
    @Override
    public void queryGeoByGpsTime(int requestId, GpsInfoObj gpsInfo, long gpsTime, int mapType, boolean encryption, LbsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            if (gpsInfo != null) {
                data.writeInt(1);
                gpsInfo.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeLong(gpsTime);
            data.writeInt(mapType);
            data.writeInt(encryption ? 1 : 0);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 13. Here the useNetwork flag comes before taskType, whereas in the query methods the
     * flag is written last, so these two ints must not be swapped.
     */
    @Override
    public void queryLocalGeo(int requestId, boolean useNetwork, int taskType, LbsCallback callback) throws RemoteException {
        int flag = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder;
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            if (useNetwork) {
                flag = 1;
            }
            data.writeInt(flag);
            data.writeInt(taskType);
            if (callback != null) {
                binder = callback.asBinder();
            } else {
                binder = null;
            }
            data.writeStrongBinder(binder);
            this.remote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 12 with only the request id; like deleteTask, it returns as soon as the service replies
     * without an exception.
     */
    @Override
    public void stopTask(int requestId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tin.module.photo_selector.aidl.ILbsService");
            data.writeInt(requestId);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
