/*
 * Defines twelve feed-type values as fixed instances, each pairing an int code with a name string.
 * Each private constructor call stores its instance in the static __values array at the slot equal
 * to its code. Both convert methods scan that array to map an int code or a name back to the
 * shared instance. value() and toString() return the code and name, so convert(x.value()) and
 * convert(x.toString()) both give back x.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumFeedType implements Serializable
{
	public static final int _FeedTypePhoto = 0;
	public static final int _FeedTypeBoard = 1;
	public static final int _FeedTypeNotificationBoard = 2;
	public static final int _FeedTypeNotificationBatch = 3;
	public static final int _FeedTypeNotificationPhoto = 4;
	public static final int _FeedTypeNotificationPerson = 5;
	public static final int _FeedTypeNotificationComment = 6;
	public static final int _FeedTypeNotificationReply = 7;
	public static final int _FeedTypeNotificationLike = 8;
	public static final int _FeedTypeRecommend = 9;
	public static final int _FeedTypeNotificationText = 10;
	public static final int _FeedTypeNotificationMark = 11;

	// Declared before the constants below, which register themselves here on construction
	private static EnumFeedType[] __values = new EnumFeedType[12];

	public static final EnumFeedType FeedTypePhoto = new EnumFeedType(_FeedTypePhoto, "FeedTypePhoto");
	public static final EnumFeedType FeedTypeBoard = new EnumFeedType(_FeedTypeBoard, "FeedTypeBoard");
	public static final EnumFeedType FeedTypeNotificationBoard = new EnumFeedType(_FeedTypeNotificationBoard, "FeedTypeNotificationBoard");
	public static final EnumFeedType FeedTypeNotificationBatch = new EnumFeedType(_FeedTypeNotificationBatch, "FeedTypeNotificationBatch");
	public static final EnumFeedType FeedTypeNotificationPhoto = new EnumFeedType(_FeedTypeNotificationPhoto, "FeedTypeNotificationPhoto");
	public static final EnumFeedType FeedTypeNotificationPerson = new EnumFeedType(_FeedTypeNotificationPerson, "FeedTypeNotificationPerson");
	public static final EnumFeedType FeedTypeNotificationComment = new EnumFeedType(_FeedTypeNotificationComment, "FeedTypeNotificationComment");
	public static final EnumFeedType FeedTypeNotificationReply = new EnumFeedType(_FeedTypeNotificationReply, "FeedTypeNotificationReply");
	public static final EnumFeedType FeedTypeNotificationLike = new EnumFeedType(_FeedTypeNotificationLike, "FeedTypeNotificationLike");
	public static final EnumFeedType FeedTypeRecommend = new EnumFeedType(_FeedTypeRecommend, "FeedTypeRecommend");
	public static final EnumFeedType FeedTypeNotificationText = new EnumFeedType(_FeedTypeNotificationText, "FeedTypeNotificationText");
	public static final EnumFeedType FeedTypeNotificationMark = new EnumFeedType(_FeedTypeNotificationMark, "FeedTypeNotificationMark");

	/**
	 * Scans the slots in order and returns the first instance whose code equals value, so
	 * convert(3) gives FeedTypeNotificationBatch. A code outside 0 to 11 matches nothing: the
	 * assert fails if assertions are enabled, otherwise null is returned.
	 */
	public static EnumFeedType convert(int value)
	{
		EnumFeedType enumResult = null;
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
	 * Matches by exact, case-sensitive name, so "FeedTypeBoard" gives FeedTypeBoard; a null or
	 * unknown name finds nothing and ends as in convert(int).
	 */
	public static EnumFeedType convert(String value)
	{
		EnumFeedType enumResult = null;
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
	 * The code is also the array slot, so a code of 12 or more would throw here during class
	 * initialization; the array length must grow with each new code.
	 */
	private EnumFeedType(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
