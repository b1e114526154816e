/*
 * Represents two scaling modes, EnumScaleTypeFitXY as 0 and EnumScaleTypeCenterCrop as 1, as
 * registered instances. They can be looked up by code or by name and report both back.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumScaleType implements Serializable
{
	public static final int _EnumScaleTypeFitXY = 0;
	public static final int _EnumScaleTypeCenterCrop = 1;

	// Declared before the constants below, which register themselves here on construction
	private static EnumScaleType[] __values = new EnumScaleType[2];

	public static final EnumScaleType EnumScaleTypeFitXY = new EnumScaleType(_EnumScaleTypeFitXY, "EnumScaleTypeFitXY");
	public static final EnumScaleType EnumScaleTypeCenterCrop = new EnumScaleType(_EnumScaleTypeCenterCrop, "EnumScaleTypeCenterCrop");

	public static EnumScaleType convert(int nValue)
	{
		EnumScaleType enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == nValue)
			{
				enumResult = __values[i];
				break;
			}
		}
		assert (enumResult != null);
		return enumResult;
	}

	/**
	 * With two entries the scan makes at most two equals calls; "EnumScaleTypeCenterCrop" returns
	 * the second instance and any other string returns null past the assert.
	 */
	public static EnumScaleType convert(String sValue)
	{
		EnumScaleType enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(sValue))
			{
				enumResult = __values[i];
				break;
			}
		}
		assert (enumResult != null);
		return enumResult;
	}

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	private EnumScaleType(int nIndex, String sValue)
	{
		__T = sValue;
		__value = nIndex;
		// Codes double as slots, so only 0 and 1 fit the two-element array.
		__values[nIndex] = this;
	}

	private int __value;
	private String __T = new String();
}
