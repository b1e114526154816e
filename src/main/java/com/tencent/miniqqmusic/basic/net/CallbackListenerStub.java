package com.tencent.miniqqmusic.basic.net;

import android.os.IBinder;

public abstract class CallbackListenerStub extends android.os.Binder implements
		ICallbackListener {
	/**
	 * Both sides write and check this token; enforceInterface rejects transactions carrying
	 * another one.
	 */
	static final java.lang.String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.ICallbackListener";

	/** Construct the stub at attach it to the interface. */
	public CallbackListenerStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an com.tencent.miniqqmusic.basic.net.ICallbackListener
	 * interface, generating a proxy if needed.
	 */
	public static ICallbackListener asInterface(android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		android.os.IInterface iin = obj
				.queryLocalInterface(DESCRIPTOR);
		// A caller in the same process gets the object itself with no parceling. Other processes
		// get a proxy.
		if (((iin != null) && (iin instanceof ICallbackListener))) {
			return ((ICallbackListener) iin);
		}
		return new CallbackListenerProxy(obj);
	}

	public android.os.IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, android.os.Parcel data,
			android.os.Parcel reply, int flags)
			throws android.os.RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}

		case TRANSACTION_onStatusChanged: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();
			onStatusChanged(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onResponse: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();
			// The sender's message is read after a 1 flag. It is written back after the status, led
			// by a 1 flag that the proxy reads before filling its own rsp.
			ResponseMsg _result = (0 != data.readInt()) ? ResponseMsg.CREATOR.createFromParcel(data) : null;
			onResponse(_arg0, _result);
			reply.writeNoException();
			if ((_result != null)) {
				reply.writeInt(1);
				_result.writeToParcel(reply,
						android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		}
		// Unknown codes fall back to the Binder default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * Stub and proxy share these codes; renumbering them changes the protocol on both sides.
	 */
	static final int TRANSACTION_onStatusChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_onResponse = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
