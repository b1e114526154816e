/*
 * Represents three photo formats whose codes are 1 to 3. Each instance is kept in a zero-based
 * registry slot while value() reports its code, and both convert methods search that registry.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumPhotoFormat implements Serializable
{
	public static final int _PhotoFormatJPG = 1;
	public static final int _PhotoFormatGIF = 2;
	public static final int _PhotoFormatPNG = 3;

	// Declared before the constants below, which register themselves here on construction
	private static EnumPhotoFormat[] __values = new EnumPhotoFormat[3];

	public static final EnumPhotoFormat PhotoFormatJPG = new EnumPhotoFormat(0, _PhotoFormatJPG, "PhotoFormatJPG");
	public static final EnumPhotoFormat PhotoFormatGIF = new EnumPhotoFormat(1, _PhotoFormatGIF, "PhotoFormatGIF");
	public static final EnumPhotoFormat PhotoFormatPNG = new EnumPhotoFormat(2, _PhotoFormatPNG, "PhotoFormatPNG");

	/**
	 * Matches on the stored code, not the slot: convert(1) returns PhotoFormatJPG from slot 0 and
	 * convert(3) returns PhotoFormatPNG, while convert(0) finds nothing and returns null past the
	 * assert.
	 */
	public static EnumPhotoFormat convert(int value)
	{
		EnumPhotoFormat enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
			{
				enumResult = __values[i];
				break;
			}
		}
		assert (enumResult != null);
		return enumResult;
	}

	public static EnumPhotoFormat convert(String value)
	{
		EnumPhotoFormat enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(value))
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

	// The slot index differs from the value here, since values start at 1
	private EnumPhotoFormat(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
