/*
 * Maps four illegal-content kinds between int codes 0 to 3, their names and one shared instance
 * per kind. The private constructor fills a static registry array, and both convert methods scan
 * it.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumIllegalType implements Serializable
{
	public static final int _IllegalUser = 0;
	public static final int _IllegalStory = 1;
	public static final int _IllegalComment = 2;
	public static final int _IllegalPhoto = 3;

	// Declared before the constants below, which register themselves here on construction
	private static EnumIllegalType[] __values = new EnumIllegalType[4];

	public static final EnumIllegalType IllegalUser = new EnumIllegalType(_IllegalUser, "IllegalUser");
	public static final EnumIllegalType IllegalStory = new EnumIllegalType(_IllegalStory, "IllegalStory");
	public static final EnumIllegalType IllegalComment = new EnumIllegalType(_IllegalComment, "IllegalComment");
	public static final EnumIllegalType IllegalPhoto = new EnumIllegalType(_IllegalPhoto, "IllegalPhoto");

	public static EnumIllegalType convert(int value)
	{
		EnumIllegalType enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
			{
				enumResult = __values[i];
				break;
			}
		}
		// Reached with null when nothing matched, as with convert(4); with assertions disabled
		// that null is returned to the caller.
		assert (enumResult != null);
		return enumResult;
	}

	public static EnumIllegalType convert(String value)
	{
		EnumIllegalType enumResult = null;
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

	private EnumIllegalType(int index, String s)
	{
		__T = s;
		__value = index;
		// The slot is the code itself, so codes must stay within 0 to 3, the array's range, or
		// class initialization fails.
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
