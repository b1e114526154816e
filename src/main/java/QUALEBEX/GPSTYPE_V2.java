/*
 * Defines three shared instances that pair codes 0 to 2 with their names. The constructors
 * register them in a static array so convert can map a code or an exact name back to its instance.
 */
package QUALEBEX;

import java.io.Serializable;

public final class GPSTYPE_V2 implements Serializable
{
	private static GPSTYPE_V2[] __values = new GPSTYPE_V2[3];
	public static final int _GPS_WGS84_V2 = 0;
	public static final GPSTYPE_V2 GPS_WGS84_V2 = new GPSTYPE_V2(_GPS_WGS84_V2, 0, "GPS_WGS84_V2");
	public static final int _GPS_MARS_V2 = 1;
	public static final GPSTYPE_V2 GPS_MARS_V2 = new GPSTYPE_V2(_GPS_MARS_V2, 1, "GPS_MARS_V2");
	public static final int _GPS_WGS_REAL_V2 = 2;
	public static final GPSTYPE_V2 GPS_WGS_REAL_V2 = new GPSTYPE_V2(_GPS_WGS_REAL_V2, 2, "GPS_WGS_REAL_V2");


	public String toString()
	{
		return __T;
	}

	public static GPSTYPE_V2 convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static GPSTYPE_V2 convert(String str)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].toString().equals(str))
				return __values[i];

		assert false;
		return null;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * The constructor is private, so no code outside the class can add instances. The index must
	 * be 0 to 2, or the array store throws during class loading.
	 */
	private GPSTYPE_V2(int index, int value, String str)
	{
		__T = str;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
