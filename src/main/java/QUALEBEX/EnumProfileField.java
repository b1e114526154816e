/*
 * Gives five profile fields fixed instances with codes 0 to 4 and matching names. The constructor
 * records each one in the static registry by code. The convert methods search that registry so
 * stored codes or names can be mapped back to the constants.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumProfileField implements Serializable
{
	public static final int _ProfileFieldNickname = 0;
	public static final int _ProfileFieldDesc = 1;
	public static final int _ProfileFieldAvatar = 2;
	public static final int _ProfileFieldGender = 3;
	public static final int _ProfileFieldTags = 4;

	// Declared before the constants below, which register themselves here on construction
	private static EnumProfileField[] __values = new EnumProfileField[5];

	public static final EnumProfileField ProfileFieldNickname = new EnumProfileField(_ProfileFieldNickname, "ProfileFieldNickname");
	public static final EnumProfileField ProfileFieldDesc = new EnumProfileField(_ProfileFieldDesc, "ProfileFieldDesc");
	public static final EnumProfileField ProfileFieldAvatar = new EnumProfileField(_ProfileFieldAvatar, "ProfileFieldAvatar");
	public static final EnumProfileField ProfileFieldGender = new EnumProfileField(_ProfileFieldGender, "ProfileFieldGender");
	public static final EnumProfileField ProfileFieldTags = new EnumProfileField(_ProfileFieldTags, "ProfileFieldTags");

	public static EnumProfileField convert(int value)
	{
		EnumProfileField enumResult = null;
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

	/**
	 * Exact string equality against each name: "ProfileFieldTags" returns ProfileFieldTags, while
	 * a trailing space, other letter case or null finds nothing.
	 */
	public static EnumProfileField convert(String value)
	{
		EnumProfileField enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(value))
			{
				enumResult = __values[i];
				break;
			}
		}
		// Only checks when the JVM runs with assertions enabled; otherwise an unmatched name
		// returns null to the caller.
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

	private EnumProfileField(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
