/*
 * Holds three board-management operations as fixed instances keyed by codes 0 to 2 and by name.
 * The constructor registers each instance in __values under its code. convert(int) and
 * convert(String) search that registry linearly and return the same objects as the public
 * constants.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumManageBoardOperation implements Serializable
{
	public static final int _NormalBoardExplore = 0;
	public static final int _RemoveFromExplorer = 1;
	public static final int _OnlySelfVisible = 2;

	// Declared before the constants below, which register themselves here on construction
	private static EnumManageBoardOperation[] __values = new EnumManageBoardOperation[3];

	public static final EnumManageBoardOperation NormalBoardExplore = new EnumManageBoardOperation(_NormalBoardExplore, "NormalBoardExplore");
	public static final EnumManageBoardOperation RemoveFromExplorer = new EnumManageBoardOperation(_RemoveFromExplorer, "RemoveFromExplorer");
	public static final EnumManageBoardOperation OnlySelfVisible = new EnumManageBoardOperation(_OnlySelfVisible, "OnlySelfVisible");

	public static EnumManageBoardOperation convert(int value)
	{
		EnumManageBoardOperation enumResult = null;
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

	public static EnumManageBoardOperation convert(String value)
	{
		EnumManageBoardOperation enumResult = null;
		for (int i = 0; i < __values.length; ++i)
		{
			// Compares the stored name with equals, so "OnlySelfVisible" matches but
			// "onlyselfvisible" or null does not and falls through to the assert.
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

	private EnumManageBoardOperation(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
