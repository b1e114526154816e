package com.tencent.miniqqmusic.basic.net;

/**
 * Download callbacks, called through Binder and possibly from another process. The progress values
 * come as received and total bytes, e.g. 512 of 2048 is a quarter done.
 */
public interface ITransferListener extends android.os.IInterface {
	/**
	 * Notify a state change.
	 * 
	 * @param status
	 * @throws android.os.RemoteException
	 */
	public void onStateChanged(int status) throws android.os.RemoteException;

	/**
	 * Notify the result of the transfer.
	 * 
	 * @param errorCode
	 * @param extraData
	 * @throws android.os.RemoteException
	 */
	public void onResult(int errorCode, android.os.Bundle extraData) throws android.os.RemoteException;

	/**
	 * Callback to report on the progress of a download.
	 * 
	 * @param bytesReceived Bytes already received.
	 * @param bytesTotal Bytes total to download.
	 * @throws android.os.RemoteException
	 */
	public void onProgress(android.os.Bundle extraData, long bytesReceived, long bytesTotal) throws android.os.RemoteException;
    
	/**
	 * Callback to report an event.
	 * 
	 * @param eventLabel
	 * @param extraData
	 * @throws android.os.RemoteException
	 */
	public void onEvent(int eventLabel, android.os.Bundle extraData) throws android.os.RemoteException;
	
}
