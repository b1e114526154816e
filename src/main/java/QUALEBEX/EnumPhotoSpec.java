/*
 * Defines six photo-spec instances with codes 0 to 5, each filed in __values under its code. A
 * lookup by int or by name returns the shared instance. PhotoSpecCurrent is built and registered
 * like the other five and is found by convert in the same way.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumPhotoSpec implements Serializable
{
	public static final int _PhotoSpecOrigin = 0;
	public static final int _PhotoSpecBig = 1;
	public static final int _PhotoSpecMedium = 2;
	public static final int _PhotoSpecSmall = 3;
	public static final int _PhotoSpecHD = 4;

	public static final int _PhotoSpecCurrent = 5;

	// Declared before the constants below, which register themselves here on construction
	private static EnumPhotoSpec[] __values = new EnumPhotoSpec[6];

	public static final EnumPhotoSpec PhotoSpecOrigin = new EnumPhotoSpec(_PhotoSpecOrigin, "PhotoSpecOrigin");
	public static final EnumPhotoSpec PhotoSpecBig = new EnumPhotoSpec(_PhotoSpecBig, "PhotoSpecBig");
	public static final EnumPhotoSpec PhotoSpecMedium = new EnumPhotoSpec(_PhotoSpecMedium, "PhotoSpecMedium");
	public static final EnumPhotoSpec PhotoSpecSmall = new EnumPhotoSpec(_PhotoSpecSmall, "PhotoSpecSmall");
	public static final EnumPhotoSpec PhotoSpecHD = new EnumPhotoSpec(_PhotoSpecHD, "PhotoSpecHD");

	public static final EnumPhotoSpec PhotoSpecCurrent = new EnumPhotoSpec(_PhotoSpecCurrent, "PhotoSpecCurrent");

	/**
	 * convert(5) scans every slot and returns PhotoSpecCurrent at the last one; any code outside 0
	 * to 5 gives null when assertions are off.
	 */
	public static EnumPhotoSpec convert(int value)
	{
		EnumPhotoSpec enumResult = null;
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

	public static EnumPhotoSpec convert(String value)
	{
		EnumPhotoSpec enumResult = null;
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

	private EnumPhotoSpec(int index, String s)
	{
		__T = s;
		__value = index;
		// The array was sized for six entries, so this store accepts codes 0 to 5 only.
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
