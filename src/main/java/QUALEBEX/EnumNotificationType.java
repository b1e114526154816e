/*
 * Represents two notification categories, codes 0 and 1, as fixed instances. They register
 * themselves in a static array so an int code or a name can be turned back into the same instance.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumNotificationType implements Serializable
{
	public static final int _NotificationFriend = 0;
	public static final int _NotificationMine = 1;

	// Declared before the constants below, which register themselves here on construction
	private static EnumNotificationType[] __values = new EnumNotificationType[2];

	public static final EnumNotificationType NotificationFriend = new EnumNotificationType(_NotificationFriend,
			"NotificationFriend");
	public static final EnumNotificationType NotificationMine = new EnumNotificationType(_NotificationMine,
			"NotificationMine");

	public static EnumNotificationType convert(int value)
	{
		EnumNotificationType enumResult = null;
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

	public static EnumNotificationType convert(String value)
	{
		EnumNotificationType enumResult = null;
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

	private EnumNotificationType(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	/**
	 * Starts as an empty string, but the constructor body runs after this initializer and always
	 * replaces it with the name passed in, which toString() then returns.
	 */
	private String __T = new String();
}
