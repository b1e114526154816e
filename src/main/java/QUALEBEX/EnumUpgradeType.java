/*
 * Follows the same pattern with two instances, codes 0 and 1, where each instance's array slot
 * equals its code.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumUpgradeType implements Serializable
{
	private static EnumUpgradeType[] __values = new EnumUpgradeType[2];
	public static final int _UpgradeTypeActive = 0;
	public static final EnumUpgradeType UpgradeTypeActive = new EnumUpgradeType(_UpgradeTypeActive, 0, "UpgradeTypeActive");
	public static final int _UpgradeTypePassive = 1;
	public static final EnumUpgradeType UpgradeTypePassive = new EnumUpgradeType(_UpgradeTypePassive, 1, "UpgradeTypePassive");


	public String toString()
	{
		return __T;
	}

	public static EnumUpgradeType convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		// With no match, an AssertionError is thrown only when assertions are enabled; otherwise
		// the caller gets null, so convert(5) on a normal run returns null.
		assert false;
		return null;
	}

	public static EnumUpgradeType convert(String str)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].toString().equals(str))
				return __values[i];

		// Matching is exact and case-sensitive through equals, and a null argument finds nothing
		// and ends the same way.
		assert false;
		return null;
	}

	public int value()
	{
		return __value;
	}

	private EnumUpgradeType(int index, int value, String str)
	{
		__T = str;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
