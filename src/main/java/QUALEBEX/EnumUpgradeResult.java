/*
 * Defines four shared instances, each pairing an int code with its name, and maps either form back
 * to its instance. Each constructor call files the new instance into a static array at its index.
 * Both convert methods scan that array in order, so lookups work only after class initialization
 * has run all four constructors.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumUpgradeResult implements Serializable
{
	/**
	 * Must stay declared above the constants because statics initialize in text order; otherwise
	 * the constructors would write into a null array.
	 */
	private static EnumUpgradeResult[] __values = new EnumUpgradeResult[4];
	public static final int _UpgradeResultNone = 0;
	public static final EnumUpgradeResult UpgradeResultNone = new EnumUpgradeResult(_UpgradeResultNone, 0, "UpgradeResultNone");
	public static final int _UpgradeResultRedPoint = 1;
	public static final EnumUpgradeResult UpgradeResultRedPoint = new EnumUpgradeResult(_UpgradeResultRedPoint, 1, "UpgradeResultRedPoint");
	public static final int _UpgradeResultPropmt = 2;
	public static final EnumUpgradeResult UpgradeResultPropmt = new EnumUpgradeResult(_UpgradeResultPropmt, 2, "UpgradeResultPropmt");
	public static final int _UpgradeResultForce = 3;
	public static final EnumUpgradeResult UpgradeResultForce = new EnumUpgradeResult(_UpgradeResultForce, 3, "UpgradeResultForce");


	public String toString()
	{
		return __T;
	}

	public static EnumUpgradeResult convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumUpgradeResult convert(String str)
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

	private EnumUpgradeResult(int index, int value, String str)
	{
		__T = str;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
