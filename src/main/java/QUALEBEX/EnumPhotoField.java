/*
 * Lists seven photo fields with codes 0 to 6, each a shared instance registered in __values by its
 * constructor. Callers turn an int or a name into the instance through the convert methods. They
 * read the code or name back with value() and toString().
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumPhotoField implements Serializable
{
	public static final int _PhotoFieldDesc = 0;
	public static final int _PhotoFieldBoardid = 1;
	public static final int _PhotoFieldCategory = 2;
	public static final int _PhotoFieldTag = 3;
	public static final int _PhotoFieldCheckStatus = 4;
	public static final int _PhotoFieldTitle = 5;
	public static final int _PhotoFieldJumpURL = 6;

	// Declared before the constants below, which register themselves here on construction
	private static EnumPhotoField[] __values = new EnumPhotoField[7];

	public static final EnumPhotoField PhotoFieldDesc = new EnumPhotoField(_PhotoFieldDesc, "PhotoFieldDesc");
	public static final EnumPhotoField PhotoFieldBoardid = new EnumPhotoField(_PhotoFieldBoardid, "PhotoFieldBoardid");
	public static final EnumPhotoField PhotoFieldCategory = new EnumPhotoField(_PhotoFieldCategory, "PhotoFieldCategory");
	public static final EnumPhotoField PhotoFieldTag = new EnumPhotoField(_PhotoFieldTag, "PhotoFieldTag");
	public static final EnumPhotoField PhotoFieldCheckStatus = new EnumPhotoField(_PhotoFieldCheckStatus, "PhotoFieldCheckStatus");
	public static final EnumPhotoField PhotoFieldTitle = new EnumPhotoField(_PhotoFieldTitle, "PhotoFieldTitle");
	public static final EnumPhotoField PhotoFieldJumpURL = new EnumPhotoField(_PhotoFieldJumpURL, "PhotoFieldJumpURL");

	/**
	 * Linear search over seven slots: convert(6) returns PhotoFieldJumpURL after seven
	 * comparisons, while 7 or any negative code yields null unless the assert stops it first.
	 */
	public static EnumPhotoField convert(int value)
	{
		EnumPhotoField enumResult = null;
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

	public static EnumPhotoField convert(String value)
	{
		EnumPhotoField enumResult = null;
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

	/**
	 * Adding a field needs a new code, a new constant and a larger array together; a code equal to
	 * the array length would throw on this store.
	 */
	private EnumPhotoField(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
