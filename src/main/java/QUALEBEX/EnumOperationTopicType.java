/*
 * Models three operation-topic kinds with codes 0 to 2; each instance keeps its code and name. The
 * shared __values array, indexed by code, backs the two lookups from code or name to instance.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumOperationTopicType implements Serializable
{
	public static final int _StoryRecommendOperation = 0;
	public static final int _DarenRecommendOperation = 1;
	public static final int _TopicGuideOperation = 2;

	// Declared before the constants below, which register themselves here on construction
	private static EnumOperationTopicType[] __values = new EnumOperationTopicType[3];

	public static final EnumOperationTopicType StoryRecommendOperation = new EnumOperationTopicType(_StoryRecommendOperation, "StoryRecommendOperation");
	public static final EnumOperationTopicType DarenRecommendOperation = new EnumOperationTopicType(_DarenRecommendOperation, "DarenRecommendOperation");
	public static final EnumOperationTopicType TopicGuideOperation = new EnumOperationTopicType(_TopicGuideOperation, "TopicGuideOperation");

	/**
	 * Because every code equals its slot, the scan finds code 2 at its third check and returns
	 * TopicGuideOperation; a code such as -1 matches nothing and the result stays null.
	 */
	public static EnumOperationTopicType convert(int value)
	{
		EnumOperationTopicType enumResult = null;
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

	public static EnumOperationTopicType convert(String value)
	{
		EnumOperationTopicType enumResult = null;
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

	private EnumOperationTopicType(int index, String s)
	{
		__T = s;
		__value = index;
		// Two constants given the same code would overwrite one slot and leave another null, which
		// the convert loops would then dereference.
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
