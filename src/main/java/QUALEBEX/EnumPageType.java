/*
 * Names five page positions, codes 0 to 4, as fixed instances. Construction fills each __values
 * slot by code, and the two convert methods look up an instance by code or by exact name. value()
 * and toString() give the code and name back, so a value round-trips through either form.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumPageType implements Serializable
{
	public static final int _PageTypeBoardHeader = 0;
	public static final int _PageTypeBatchHeader = 1;
	public static final int _PageTypeContent = 2;
	public static final int _PageTypeBatchFooter = 3;
	public static final int _PageTypeBoardFooter = 4;

	// Declared before the constants below, which register themselves here on construction
	private static EnumPageType[] __values = new EnumPageType[5];

	public static final EnumPageType PageTypeBoardHeader = new EnumPageType(_PageTypeBoardHeader, "PageTypeBoardHeader");
	public static final EnumPageType PageTypeBatchHeader = new EnumPageType(_PageTypeBatchHeader, "PageTypeBatchHeader");
	public static final EnumPageType PageTypeContent = new EnumPageType(_PageTypeContent, "PageTypeContent");
	public static final EnumPageType PageTypeBatchFooter = new EnumPageType(_PageTypeBatchFooter, "PageTypeBatchFooter");
	public static final EnumPageType PageTypeBoardFooter = new EnumPageType(_PageTypeBoardFooter, "PageTypeBoardFooter");

	/**
	 * Example: convert(3) checks slots 0 to 3 and returns PageTypeBatchFooter; the first match
	 * ends the loop.
	 */
	public static EnumPageType convert(int value)
	{
		EnumPageType enumResult = null;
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

	public static EnumPageType convert(String value)
	{
		EnumPageType enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(value))
			{
				enumResult = __values[i];
				break;
			}
		}
		// A name that is not one of the five, including null, leaves the result null and trips
		// this assert when assertions are on.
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

	private EnumPageType(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
