/*
 * Wraps a list of protocol locations into a GetBatchGEOReq body for the GetBatchGEO network
 * request, which LocationReporter builds and dispatches.
 */
package com.tencent.tin.service.geo;

import QUALEBEX.GetBatchGEOReq;
import QUALEBEX.Location;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;

/**
 * 逆地址解析
 */
public class GetBatchGeoRequest extends TinNetworkRequest {

	public GetBatchGeoRequest(ArrayList<Location> locationList) {
		super("GetBatchGEO", "Photo");
		GetBatchGEOReq req = new GetBatchGEOReq();
		req.locationList = locationList;
		requestBody = req;
	}
}
