/*
 * Receives GPS provider callbacks and stores the latest fix in the reporter's gpsLocation field,
 * which getLastLocation prefers over the network fix.
 */
package com.tencent.tin.service.geo;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.tencent.tin.common.util.log.Logger;

class GpsListener implements LocationListener{

	final LocationReporter reporter;
	GpsListener(LocationReporter r){
		this.reporter = r;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		Logger.info(LocationReporter.TAG, "onLocationChanged gps provider, la :"+ location.getLatitude() + ", lon :" + location.getLongitude() + ", al :" + location.getAltitude());
		reporter.gpsLocation = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		Logger.info(LocationReporter.TAG, "onProviderEnabled gps");
		// Seeds the field with the provider's cached fix, which may be null, so a value can exist
		// before the first new update.
		reporter.gpsLocation = reporter.locationManager.getLastKnownLocation("gps");
	}

	@Override
	public void onProviderDisabled(String provider) {
		Logger.info(LocationReporter.TAG, "onProviderDisabled gps");
		// Clearing the fix makes getLastLocation fall back to the network value.
		reporter.gpsLocation = null;
	}

	
	
}
