/*
 * Keeps the latest GPS and network location fixes and sends batched reverse-geocoding requests.
 * start and resume register the two listeners, which write gpsLocation and networkLocation
 * directly, and pause removes them. getBatchGeo turns given GeoPoints, or the current fix plus
 * cell and Wi-Fi readings, into protocol Location items and dispatches them as a task with this
 * object as listener. onTaskResponse then posts the result as an event under the caller's tag.
 */
package com.tencent.tin.service.geo;

import QUALEBEX.Cell_V2;
import QUALEBEX.GPS_V2;
import QUALEBEX.GetBatchGEORsp;
import QUALEBEX.Wifi_V2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定位与上报
 */
public class LocationReporter implements ITinServiceListener {
	static final String TAG = LocationReporter.class.getSimpleName();
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile LocationReporter instance;

	/**
	 * Created on the first startLocation call; the listeners also read it when a provider is
	 * enabled.
	 */
	LocationManager locationManager;
	/**
	 * True from start until pause, and reset to false if registering updates throws, which stops
	 * resume from retrying.
	 */
	private boolean started = false;
	private TelephonyManager telephonyManager;
	private WifiManager wifiManager;

	/**
	 * Written by the listeners and read by getLastLocation; null while no fix is known or after
	 * the provider is disabled.
	 */
	Location gpsLocation;
	Location networkLocation;

	private LocationListener gpsListener = new GpsListener(this);
	private LocationListener networkListener = new NetworkListener(this);

	/**
	 * The unlocked read covers the common case, and the second null check inside the lock stops
	 * two threads from each creating an instance.
	 */
	public static LocationReporter getInstance() {
		LocationReporter result = instance;
		if (result != null)
			result = instance;
		else {
			synchronized (LocationReporter.class) {
				if (instance == null) {
					instance = new LocationReporter();
				}
				result = instance;
			}
		}
		return result;
	}

	public void resume() {
		if (started)
			startLocation();
	}

	public void start() {
		started = true;
		startLocation();
	}

	/**
	 * Listeners are removed before the flag is cleared, because stopLocation unregisters only
	 * while started is true.
	 */
	public void pause() {
		stopLocation();
		started = false;
	}

	public void startLocation() {
		Logger.info(TAG, "startLocation");
		try {
			if (locationManager == null)
				locationManager = ((LocationManager) AppContext.getApplication().getSystemService("location"));
			// Each provider is registered only if the device reports it; updates come at most
			// every 2000 ms and after at least 2 m of movement.
			if (locationManager.getAllProviders().contains("gps"))
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 2F, gpsListener);
			if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 2F, networkListener);
			}
		} catch (Exception e) {
			// Any exception while registering marks reporting as not started, so resume will not
			// retry and stopLocation will skip removal.
			started = false;
			e.printStackTrace();
		}
	}

	public void stopLocation() {
		Logger.info(TAG, "stopLocation");
		// started is true only after startLocation ran without throwing, so locationManager is
		// non-null here.
		if (started) {
			locationManager.removeUpdates(gpsListener);
			locationManager.removeUpdates(networkListener);
		}
	}

	public Location getLastLocation() {
		if (gpsLocation != null)
			return gpsLocation;
		if (networkLocation != null) {
			return networkLocation;
		}
		return null;
	}

	private void fillCellInfo(Cell_V2 cellV2) {
		if (telephonyManager == null) {
			telephonyManager = ((TelephonyManager) AppContext.getApplication().getSystemService("phone"));
		}
		if (wifiManager == null) {
			wifiManager = ((WifiManager) AppContext.getApplication().getSystemService("wifi"));
		}
		// The operator string is MCC followed by MNC, e.g. "31026" gives shMcc 310 and shMnc 26;
		// strings of three characters or fewer leave both unset.
		String networkOperator = telephonyManager.getNetworkOperator();
		if ((networkOperator != null) && (networkOperator.length() > 3)) {
			try {
				cellV2.shMcc = Short.parseShort(networkOperator.substring(0, 3));
				cellV2.shMnc = Short.parseShort(networkOperator.substring(3));
			} catch (NumberFormatException e) {
				cellV2.shMcc = -1;
				cellV2.shMnc = -1;
				Logger.error(TAG, "shMcc or shMnc is not number");
			}
		}
		CellLocation cellLocation = telephonyManager.getCellLocation();
		// GSM cells supply cell id and area code, CDMA cells supply base station coordinates, and
		// any other or null location leaves the fields unchanged.
		if ((cellLocation instanceof GsmCellLocation)) {
			cellV2.iCellId = ((GsmCellLocation) cellLocation).getCid();
			cellV2.iLac = ((GsmCellLocation) cellLocation).getLac();
		} else if ((cellLocation instanceof CdmaCellLocation)) {
			cellV2.dStationLat = ((CdmaCellLocation) cellLocation).getBaseStationLatitude();
			cellV2.dStationLon = ((CdmaCellLocation) cellLocation).getBaseStationLongitude();
		}
		// The cell record's iRssi comes from the connected Wi-Fi link, not the cellular signal.
		if (wifiManager.getConnectionInfo() != null) {
			cellV2.iRssi = wifiManager.getConnectionInfo().getRssi();
		}
	}

	private void fillWifiInfo(Wifi_V2 wifiInfo) {
		if (wifiManager == null) {
			wifiManager = ((WifiManager) AppContext.getApplication().getSystemService("wifi"));
		}
		if (wifiManager.getConnectionInfo() != null) {
			wifiInfo.iRssi = wifiManager.getConnectionInfo().getRssi();
			wifiInfo.strMac = wifiManager.getConnectionInfo().getMacAddress();
		}
	}

	/**
	 * 批量逆地址解析
	 * 
	 * @param geoPoints
	 *            待解析的坐标，为 null 时解析当前位置
	 * @param tag
	 *            返回数据使用的事件源标签
	 */
	public void getBatchGeo(ArrayList<GeoPoint> geoPoints, String tag) {
		// More than 99 points are logged and dropped without dispatching anything.
		if (geoPoints != null && geoPoints.size() > 99) {
			Logger.error(TAG, "getBatchGeo limit 99, request: " + geoPoints.size());
		} else {
			ArrayList<QUALEBEX.Location> reqItem = buildLocations(geoPoints);
			// Empty when no points were given and no fix is known, or when an empty list was
			// passed.
			if (reqItem != null && reqItem.size() != 0) {
				validateLocations(reqItem);
				Logger.info(TAG, "getBatchGeo, locations size:" + reqItem.size());
				GetBatchGeoRequest request = new GetBatchGeoRequest(reqItem);
				TinTask task = new TinTask(request, this, null, 0);
				task.extras = new HashMap<Object, Object>();
				// The tag travels with the task so onTaskResponse can post the result to that
				// event source.
				task.extras.put("KEY_EVENT_SOURCE", tag);
				TinBusinessService.getInstance().getDispatcher().dispatch(task);
			} else {
				Logger.error(TAG, "getBatchGeo, locations size:" + reqItem.size());
			}
		}
	}

	private boolean validateLocations(ArrayList<QUALEBEX.Location> list) {
		boolean flag = true;
		if (list != null) {
			for (QUALEBEX.Location location : list) {
				if (location.gps != null) {
					// Bounds are degrees times 1,000,000; items without gps are skipped.
					if ((location.gps.iLon >= -180000000) && (location.gps.iLon <= 180000000) && (location.gps.iLat >= -90000000) && (location.gps.iLat <= 90000000)) {
						continue;
					}
					Logger.error(TAG, "经纬度不合法，iLat:" + location.gps.iLat + ", iLon:" + location.gps.iLon);
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * With null input, builds at most one item from the current fix; otherwise one gps-only item
	 * per point.
	 */
	private ArrayList<QUALEBEX.Location> buildLocations(ArrayList<GeoPoint> geoPoints) {

		ArrayList<QUALEBEX.Location> locations = new ArrayList<QUALEBEX.Location>();
		if (geoPoints == null) {// 查询当前位置信息
			QUALEBEX.Location location = new QUALEBEX.Location();
			Location lastLocation = getLastLocation();
			if (lastLocation != null) {
				location.gps = new GPS_V2();
				// Degrees become integer millionths, e.g. 39.5 becomes 39500000, matching
				// GeoPoint's latE6 and lonE6.
				location.gps.iLat = (int) (lastLocation.getLatitude() * 1E6);
				location.gps.iLon = (int) (lastLocation.getLongitude() * 1E6);
				location.gps.iAlt = (int) lastLocation.getAltitude();
				Cell_V2 cell = new Cell_V2();
				fillCellInfo(cell);
				location.cell = new ArrayList<Cell_V2>();
				location.cell.add(cell);
				Wifi_V2 wifi = new Wifi_V2();
				fillWifiInfo(wifi);
				location.wifi = new ArrayList<Wifi_V2>();
				location.wifi.add(wifi);
				location.index = 1;
				locations.add(location);
			}

		} else// 坐标逆地址
		{
			int index = 1;
			for (GeoPoint pt : geoPoints) {
				QUALEBEX.Location location = new QUALEBEX.Location();
				location.gps = new GPS_V2();
				location.gps.iAlt = pt.alt;
				location.gps.iLat = pt.latE6;
				location.gps.iLon = pt.lonE6;
				// Indexes run 1, 2, 3 in list order.
				location.index = index++;
				locations.add(location);
			}
		}
		return locations;

	}

	@Override
	public void onTaskResponse(TinTask task, ProtocolResult result) {

		GetBatchGEORsp rsp = (GetBatchGEORsp) result.getResponse();
		if (rsp != null) {
			Logger.info(TAG, "onTaskResponse geo size: " + (rsp.geoMap != null ? rsp.geoMap.size() : 0));
		}
		String tag = (String) task.extras.get("KEY_EVENT_SOURCE");
		// Posts the full ProtocolResult, not just rsp, at normal rank to the event source named by
		// the tag.
		EventCenter.instance.post(new EventSource(tag), 1, Event.EventRank.NORMAL, result);
	}

}
