/*
 * Declares the operations a location service offers over binder. Most calls are queries that take
 * a task id and report through an LbsCallback, plus task control by id. getCombineResult and
 * convertGpsList return their result directly instead. Any method can throw RemoteException when
 * the call crosses processes.
 */
package com.tencent.tin.module.photo_selector.lbs;

import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.tin.module.photo_selector.model.GeoInfoObj;
import com.tencent.tin.module.photo_selector.model.GpsInfoObj;
import com.tencent.tin.module.photo_selector.network.CombineLbsResult;

import java.util.List;

public abstract interface LbsService extends IInterface {
	public abstract void cancelRequest(int taskId) throws RemoteException;

	public abstract void queryLocation(int taskId, int lbsType, boolean processNow, LbsCallback callback)
			throws RemoteException;

	public abstract void queryGeoByGps(int taskId, GpsInfoObj gps, int channel, boolean ifFullGeo, LbsCallback callback)
			throws RemoteException;

	public abstract void queryGeoByGpsTime(int taskId, GpsInfoObj gps, long picTaketime, int channel,
			boolean ifFullGeo, LbsCallback callback) throws RemoteException;

	public abstract void queryAddressByGps(int taskId, GpsInfoObj gps, String lang, String datum, boolean findPoi,
			LbsCallback callback) throws RemoteException;

	public abstract void queryAddressByText(int taskId, String addr, String city, boolean fullGps, LbsCallback callback)
			throws RemoteException;

	public abstract void queryLocalGeo(int taskId, boolean fullGps, int channel, LbsCallback callback)
			throws RemoteException;

	public abstract void queryBatchGeo(int taskId, GpsInfoObj[] gpslist, boolean fullGps, LbsCallback callback)
			throws RemoteException;

	public abstract void registerCallback(LbsCallback callback) throws RemoteException;

	/**
	 * Unlike the query methods, this returns its answer synchronously. It may return null, which
	 * LbsServiceStub encodes as a single 0 marker.
	 */
	public abstract CombineLbsResult getCombineResult(int taskId, int channel) throws RemoteException;

	public abstract void deleteTask(int taskId) throws RemoteException;

	public abstract void stopTask(int taskId) throws RemoteException;

	/**
	 * Also synchronous. For a remote caller, the input list is sent back after the result, so
	 * changes made to its entries are visible.
	 */
	public abstract List<GeoInfoObj> convertGpsList(int channel, List<GpsInfoObj> GpsInfolist) throws RemoteException;
}
