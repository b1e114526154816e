/*
 * Receives network provider callbacks and stores the latest fix in the reporter's networkLocation
 * field, which getLastLocation returns only when no GPS fix is held.
 */
package com.tencent.tin.service.geo;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.tencent.tin.common.util.log.Logger;

class NetworkListener implements LocationListener{

	final LocationReporter reporter;
	NetworkListener(LocationReporter r){
		this.reporter = r;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		Logger.info(LocationReporter.TAG, "onLocationChanged network provider, la :"+ location.getLatitude() + ", lon :" + location.getLongitude() + ", al :" + location.getAltitude());
		reporter.networkLocation = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		Logger.info(LocationReporter.TAG, "onProviderEnabled network");
		// Takes the provider's cached last fix, which may be null, so the field is filled before
		// any new update arrives.
		reporter.networkLocation = reporter.locationManager.getLastKnownLocation("network");
	}

	@Override
	public void onProviderDisabled(String provider) {
		Logger.info(LocationReporter.TAG, "onProviderDisabled network");
		// Dropping the fix leaves getLastLocation with only the GPS value, or null if there is
		// none.
		reporter.networkLocation = null;
	}

	
	
}
