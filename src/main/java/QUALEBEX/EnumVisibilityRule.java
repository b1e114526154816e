/*
 * Defines three shared instances that pair codes 0 to 2 with names. The constructors register each
 * one in a static array, and the two convert methods find an instance by code or by exact name,
 * returning null on no match when assertions are disabled.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumVisibilityRule implements Serializable
{
	private static EnumVisibilityRule[] __values = new EnumVisibilityRule[3];
	public static final int _VisibilityRuleAll = 0;
	public static final EnumVisibilityRule VisibilityRuleAll = new EnumVisibilityRule(_VisibilityRuleAll, 0, "VisibilityRuleAll");
	public static final int _VisibilityRuleEditMode = 1;
	public static final EnumVisibilityRule VisibilityRuleEditMode = new EnumVisibilityRule(_VisibilityRuleEditMode, 1, "VisibilityRuleEditMode");
	public static final int _VisibilityRuleDisplayMode = 2;
	public static final EnumVisibilityRule VisibilityRuleDisplayMode = new EnumVisibilityRule(_VisibilityRuleDisplayMode, 2, "VisibilityRuleDisplayMode");


	public String toString()
	{
		return __T;
	}

	public static EnumVisibilityRule convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumVisibilityRule convert(String str)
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

	private EnumVisibilityRule(int index, int value, String str)
	{
		__T = str;
		__value = value;
		__values[index] = this;
	}

	/**
	 * The constructor overwrites the field initializer's value, so toString returns exactly the
	 * name passed in, such as "VisibilityRuleEditMode".
	 */
	private String __T = new String();
	private int __value;
}
