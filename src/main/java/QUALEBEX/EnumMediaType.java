/*
 * Pairs two media kinds, EnumMediaTypeImage as 0 and EnumMediaTypeVideo as 1, with their names.
 * Callers move between code, name and the shared instance through the registry array written by
 * the constructor.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumMediaType implements Serializable
{
	public static final int _EnumMediaTypeImage = 0;
	public static final int _EnumMediaTypeVideo = 1;

	// Declared before the constants below, which register themselves here on construction
	private static EnumMediaType[] __values = new EnumMediaType[2];

	public static final EnumMediaType EnumMediaTypeImage = new EnumMediaType(_EnumMediaTypeImage, "EnumMediaTypeImage");
	public static final EnumMediaType EnumMediaTypeVideo = new EnumMediaType(_EnumMediaTypeVideo, "EnumMediaTypeVideo");

	/**
	 * At most two comparisons: convert(1) hits EnumMediaTypeVideo in the second slot, and any code
	 * other than 0 or 1 leaves the result null, checked only by the assert.
	 */
	public static EnumMediaType convert(int nValue)
	{
		EnumMediaType enumResult = null;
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

	public static EnumMediaType convert(String sValue)
	{
		EnumMediaType enumResult = null;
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

	private EnumMediaType(int nIndex, String sValue)
	{
		__T = sValue;
		__value = nIndex;
		__values[nIndex] = this;
	}

	private int __value;
	private String __T = new String();
}
