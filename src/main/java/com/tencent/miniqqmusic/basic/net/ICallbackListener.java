package com.tencent.miniqqmusic.basic.net;

/**
 * Binder interface whose calls may cross processes; they throw RemoteException when the peer has
 * died.
 */
public interface ICallbackListener extends android.os.IInterface {
	/**
	 * The state of the session is changed.
	 */
	public void onStatusChanged(int status) throws android.os.RemoteException;

	/**
	 * Called when the task is finished.
	 */
	public void onResponse(int taskId, ResponseMsg rsp) throws android.os.RemoteException;
}
