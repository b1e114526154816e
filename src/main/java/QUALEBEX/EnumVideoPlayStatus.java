/*
 * Defines four shared instances with codes 1 through 4 and their names. Each is stored at slot
 * code minus one, and convert searches by code or by name rather than by slot.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumVideoPlayStatus implements Serializable
{
	private static EnumVideoPlayStatus[] __values = new EnumVideoPlayStatus[4];
	public static final int _VideoInProcess = 1;
	/**
	 * Slot 0 holds code 1, so convert(1) returns this instance, while convert(0) matches nothing
	 * and returns null when assertions are off. Callers pass code values, not slots.
	 */
	public static final EnumVideoPlayStatus VideoInProcess = new EnumVideoPlayStatus(0, 1, "VideoInProcess");
	public static final int _VideoCheckFailed = 2;
	public static final EnumVideoPlayStatus VideoCheckFailed = new EnumVideoPlayStatus(1, 2, "VideoCheckFailed");
	public static final int _VideoCompleted = 3;
	public static final EnumVideoPlayStatus VideoCompleted = new EnumVideoPlayStatus(2, 3, "VideoCompleted");
	public static final int _VideoFail = 4;
	public static final EnumVideoPlayStatus VideoFail = new EnumVideoPlayStatus(3, 4, "VideoFail");


	public String toString()
	{
		return __T;
	}

	public static EnumVideoPlayStatus convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumVideoPlayStatus convert(String str)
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

	private EnumVideoPlayStatus(int index, int value, String str)
	{
		__T = str;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
