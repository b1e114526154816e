/*
 * Marshals each listener callback into a Parcel and sends it over the IBinder to a listener in
 * another process. Every call writes the interface token first and then its arguments in a fixed
 * order. It transacts with flag 0, so it waits for the answer, rethrows any exception the remote
 * side reported, and recycles both parcels in finally. Calls carrying a Bundle write a 1 or 0 flag
 * before it, and after a nonzero flag in the reply they copy the returned contents back into the
 * caller's Bundle.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of ISplitCallbackListener, for a listener in another process. The codes and parcel
 * order match SplitCallbackListenerStub.
 */
class SplitCallbackListenerProxy implements ITransferListener {
	private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.ISplitCallbackListener";
	private final IBinder remote;

	SplitCallbackListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onStateChanged(int status) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(status);
			remote.transact(SplitCallbackListenerStub.TRANSACTION_onStateChanged, data, reply, 0);
			// Throws the exception the listener's side reported, after which the finally block
			// still recycles both parcels.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onProgress(Bundle extraData, long bytesReceived, long bytesTotal) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// The leading int tells the stub whether a Bundle follows, so a null extraData costs
			// one int of 0 and no Bundle read.
			if (extraData != null) {
				data.writeInt(1);
				extraData.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			data.writeLong(bytesReceived);
			data.writeLong(bytesTotal);
			remote.transact(SplitCallbackListenerStub.TRANSACTION_onProgress, data, reply, 0);
			reply.readException();
			// A null extraData has nothing to copy into, so any Bundle in the reply is left unread
			// and dropped with the recycle.
			if (reply.readInt() != 0 && extraData != null) {
				extraData.readFromParcel(reply);
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onResult(int errorCode, Bundle extraData) throws RemoteException {
		transactWithBundle(SplitCallbackListenerStub.TRANSACTION_onResult, errorCode, extraData);
	}

	@Override
	public void onEvent(int eventLabel, Bundle extraData) throws RemoteException {
		transactWithBundle(SplitCallbackListenerStub.TRANSACTION_onEvent, eventLabel, extraData);
	}

	/**
	 * Shared by onResult and onEvent, whose parcels differ only in the transaction code. The int
	 * is written before the Bundle flag, the reverse of onProgress.
	 */
	private void transactWithBundle(int code, int arg, Bundle extraData) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(arg);
			if (extraData != null) {
				data.writeInt(1);
				extraData.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(code, data, reply, 0);
			reply.readException();
			if (reply.readInt() != 0 && extraData != null) {
				extraData.readFromParcel(reply);
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
