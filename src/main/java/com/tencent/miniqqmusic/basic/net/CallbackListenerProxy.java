/*
 * Client side of the callback binder interface. Each call writes the interface token and then its
 * arguments, and sends them synchronously with the transaction code from CallbackListenerStub. It
 * then rethrows any exception the remote side recorded before reading results. Both parcels are
 * recycled in finally, so a failed transact does not leak them.
 */
package com.tencent.miniqqmusic.basic.net;

class CallbackListenerProxy implements ICallbackListener {
	private android.os.IBinder mRemote;

	CallbackListenerProxy(android.os.IBinder remote) {
		mRemote = remote;
	}

	public android.os.IBinder asBinder() {
		return mRemote;
	}

	public void onStatusChanged(int status) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(CallbackListenerStub.DESCRIPTOR);
			_data.writeInt(status);
			mRemote.transact(
					CallbackListenerStub.TRANSACTION_onStatusChanged, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void onResponse(int taskId, ResponseMsg rsp)
			throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(CallbackListenerStub.DESCRIPTOR);
			_data.writeInt(taskId);
			// A 1 flag followed by the parcelled message, or a lone 0 for null, lets the stub know
			// whether to unparcel one.
			if (rsp != null) {
				_data.writeInt(1);
				rsp.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemote.transact(
					CallbackListenerStub.TRANSACTION_onResponse, _data,
					_reply, 0);
			_reply.readException();
			// The stub sends the message back after a 1 flag, and its fields are copied into the
			// caller's own rsp object.
			if ((0 != _reply.readInt())) {
				rsp.readFromParcel(_reply);
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
