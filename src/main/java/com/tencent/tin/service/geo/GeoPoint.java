package com.tencent.tin.service.geo;

/**
 *  坐标点, 经纬度默认扩大为整数1000000倍
 */
public class GeoPoint {

	//纬度，扩大1000000倍
	public int latE6;
	
	//经度, 扩大1000000倍
	public int lonE6;
	
	//高度
	public int alt;

	
	public GeoPoint(){}
	/**
	 * @param lat 纬度
	 * @param lon 经度
	 */
	public GeoPoint(float lat , float lon){
		// Altitude defaults to 0.
		this(lat , lon , 0L);
	}
	/**
	 * 
	 * @param lat 纬度
	 * @param lon 经度
	 * @param altitude 高度
	 */
	public GeoPoint(float lat , float lon , float altitude){
		// The float is scaled and truncated toward zero, e.g. 22.5f gives 22500000.
		this.latE6 = (int) (lat * 1E6F);
		this.lonE6 = (int) (lon * 1E6F);
		this.alt = (int)altitude;
	}
	
	
}
