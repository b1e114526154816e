/*
 * Server side of the connection service binder interface, whose subclass supplies the six
 * operations. onTransact checks the interface token and reads the arguments in the order the proxy
 * wrote them. It then calls the operation and writes a no-exception header, plus the task id for
 * submit calls. asInterface returns the local object for a same-process binder and a
 * ConnectionServiceProxy otherwise.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.IBinder;

public abstract class ConnectionServiceStub extends android.os.Binder implements
		IConnectionService {
	static final java.lang.String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.IConnectionService";

	/** Construct the stub at attach it to the interface. */
	public ConnectionServiceStub() {
		// Registering the local interface lets queryLocalInterface find this object, so
		// same-process callers skip parcelling.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an com.tencent.miniqqmusic.basic.net.IConnectionService
	 * interface, generating a proxy if needed.
	 */
	public static IConnectionService asInterface(android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		// A binder from this process yields the stub itself; any other binder is wrapped in a
		// proxy.
		android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IConnectionService))) {
			return ((IConnectionService) iin);
		}
		return new ConnectionServiceProxy(obj);
	}

	public android.os.IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, android.os.Parcel data,
			android.os.Parcel reply, int flags)
			throws android.os.RemoteException {
		switch (code) {
		// Answers the framework's descriptor query with the interface name.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}

		case TRANSACTION_submitRequest: {
			// enforceInterface throws SecurityException when the parcel's token does not match
			// this interface.
			data.enforceInterface(DESCRIPTOR);
			RequestMsg _arg0;
			// A 0 flag means the caller passed null, so the implementation receives a null
			// message.
			if ((0 != data.readInt())) {
				_arg0 = RequestMsg.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			ICallbackListener _arg1;
			_arg1 = CallbackListenerStub.asInterface(data.readStrongBinder());
			int _result = this.submitRequest(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_submitDownload: {
			data.enforceInterface(DESCRIPTOR);
			RequestMsg _arg0;
			if ((0 != data.readInt())) {
				_arg0 = RequestMsg.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			String _arg1;
			_arg1 = data.readString();
			ITransferListener _arg2;
			// The listener binder goes through SplitCallbackListenerStub.asInterface, so a
			// same-process listener is used directly.
			_arg2 = SplitCallbackListenerStub.asInterface(data
					.readStrongBinder());
			int _result = this.submitDownload(_arg0, _arg1, _arg2);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_cancelRequest: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();
			this.cancelRequest(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_cancelAll: {
			data.enforceInterface(DESCRIPTOR);
			this.cancelAll();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_wakeUp: {
			data.enforceInterface(DESCRIPTOR);
			this.wakeUp();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_submitRequestNow: {
			data.enforceInterface(DESCRIPTOR);
			RequestMsg _arg0;
			if ((0 != data.readInt())) {
				_arg0 = RequestMsg.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			ICallbackListener _arg1;
			_arg1 = CallbackListenerStub.asInterface(data.readStrongBinder());
			int _result = this.submitRequestNow(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		}
		// Codes other than those above are left to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * Codes run consecutively from FIRST_CALL_TRANSACTION and must match what
	 * ConnectionServiceProxy sends. Reordering them would route calls to the wrong method.
	 */
	static final int TRANSACTION_submitRequest = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_submitDownload = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_cancelRequest = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_cancelAll = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_wakeUp = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_submitRequestNow = (IBinder.FIRST_CALL_TRANSACTION + 5);
	
}
