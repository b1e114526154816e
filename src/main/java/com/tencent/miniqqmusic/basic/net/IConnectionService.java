package com.tencent.miniqqmusic.basic.net;

/**
 * Served by ConnectionServiceImpl through ConnectionServiceStub, and reached by clients through
 * HttpEngine.service. Through a proxy, each call blocks until the service replies, and ids
 * returned here are the ones cancelRequest takes.
 */
public interface IConnectionService extends android.os.IInterface {

	/**
	 * Submit Request
	 * <p>
	 * Creates a new task for this request and queues it.
	 * 
	 * @param msg
	 *            Request message.
	 * @param callback
	 *            Callback invoked when the task finished.
	 * @return The task ID.
	 */
	public int submitRequest(RequestMsg msg, ICallbackListener callback)
			throws android.os.RemoteException;

	/**
	 * Submit Download
	 * <p>
	 * Creates a download task for this request and queues it.
	 * 
	 * @param msg
	 *            Request message.
	 * @param filename
	 *            Target file.
	 * @param listener
	 *            Listener for the transfer.
	 * @return The task ID.
	 */
	public int submitDownload(RequestMsg msg, String filename,
			ITransferListener listener) throws android.os.RemoteException;

	/**
	 * Cancels the task with the given ID.
	 */
	public void cancelRequest(int requestId) throws android.os.RemoteException;

	/**
	 * Cancel all Request
	 */
	public void cancelAll() throws android.os.RemoteException;

	/**
	 * Wakes up the dispatcher thread.
	 */
	public void wakeUp() throws android.os.RemoteException;
	
	/**
	 * Submit Request
	 * <p>
	 * Creates a new task for this request and runs it at once.
	 * 
	 * @param msg
	 *            Request message.
	 * @param callback
	 *            Callback invoked when the task finished.
	 * @return The task ID.
	 */
	public int submitRequestNow(RequestMsg msg, ICallbackListener callback)
	throws android.os.RemoteException;
}
