/*
 * Client side of the connection service binder interface. Each method writes the interface token,
 * then its arguments in the order ConnectionServiceStub.onTransact reads them. It sends the
 * matching transaction code synchronously and rethrows any exception recorded remotely. Submit
 * calls also read back the int task id. Both parcels are recycled in finally, even when transact
 * throws.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.RemoteException;

class ConnectionServiceProxy implements IConnectionService {
	private android.os.IBinder mRemote;

	ConnectionServiceProxy(android.os.IBinder remote) {
		mRemote = remote;
	}

	public android.os.IBinder asBinder() {
		return mRemote;
	}

	public int submitRequest(RequestMsg msg, ICallbackListener callback)
			throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(ConnectionServiceStub.DESCRIPTOR);
			// A 1 flag followed by the parcelled message, or a lone 0 for null; the stub reads the
			// flag first.
			if ((msg != null)) {
				_data.writeInt(1);
				msg.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			// The callback travels as its binder, or null. The stub turns it back into a listener
			// with CallbackListenerStub.asInterface.
			_data.writeStrongBinder((((callback != null)) ? (callback.asBinder())
					: (null)));
			mRemote.transact(ConnectionServiceStub.TRANSACTION_submitRequest, _data,
					_reply, 0);
			// readException must come before readInt. It consumes the header the stub writes with
			// writeNoException, and throws if the remote call failed.
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public int submitDownload(RequestMsg msg, String filename,
			ITransferListener listener) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(ConnectionServiceStub.DESCRIPTOR);
			if ((msg != null)) {
				_data.writeInt(1);
				msg.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			// Order matters: message, then file name, then listener binder, exactly as the stub
			// reads them.
			_data.writeString(filename);
			_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
			mRemote.transact(ConnectionServiceStub.TRANSACTION_submitDownload, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public void cancelRequest(int taskId) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(ConnectionServiceStub.DESCRIPTOR);
			// Only the id crosses. On the service side it is passed to the dispatcher, which
			// ignores ids it does not hold.
			_data.writeInt(taskId);
			mRemote.transact(ConnectionServiceStub.TRANSACTION_cancelRequest, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void cancelAll() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(ConnectionServiceStub.DESCRIPTOR);
			mRemote.transact(ConnectionServiceStub.TRANSACTION_cancelAll, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void wakeUp() throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(ConnectionServiceStub.DESCRIPTOR);
			// No arguments are sent; the token alone is what the stub checks.
			mRemote.transact(ConnectionServiceStub.TRANSACTION_wakeUp, _data, _reply,
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int submitRequestNow(RequestMsg msg, ICallbackListener callback)
			throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(ConnectionServiceStub.DESCRIPTOR);
			if ((msg != null)) {
				_data.writeInt(1);
				msg.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeStrongBinder((((callback != null)) ? (callback.asBinder())
					: (null)));
			// Same wire layout as submitRequest but a separate code, so the service starts the
			// task at once instead of queueing it.
			mRemote.transact(
					ConnectionServiceStub.TRANSACTION_submitRequestNow, _data,
					_reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

}
