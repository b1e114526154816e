/*
 * Defines five shared instances with codes 0 through 4 and their names, stored in a static
 * five-slot array that convert scans by code or by name.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumUserRole implements Serializable
{
	/**
	 * The size must equal the number of constants. A smaller array makes a constructor throw
	 * ArrayIndexOutOfBoundsException during class initialization, and an unfilled slot would be
	 * null when convert reaches it.
	 */
	private static EnumUserRole[] __values = new EnumUserRole[5];

	public static final int _UserRoleNormal = 0;
	public static final EnumUserRole UserRoleNormal = new EnumUserRole(_UserRoleNormal, 0, "UserRoleNormal");

	public static final int _UserRoleTalent = 1;
	public static final EnumUserRole UserRoleTalent = new EnumUserRole(_UserRoleTalent, 1, "UserRoleTalent");

	public static final int _UserRolePartner = 2;
	public static final EnumUserRole UserRolePartner = new EnumUserRole(_UserRolePartner, 2, "UserRolePartner");

	public static final int _UserRoleAdmin = 3;
	public static final EnumUserRole UserRoleAdmin = new EnumUserRole(_UserRoleAdmin, 3, "UserRoleAdmin");

	public static final int _UserRoleAll = 4;
	public static final EnumUserRole UserRoleAll = new EnumUserRole(_UserRoleAll, 4, "UserRoleAll");


	public String toString()
	{
		return __T;
	}

	public static EnumUserRole convert(int value)
	{
		// Scans in slot order and returns the first instance whose code matches; for example,
		// convert(3) stops at slot 3, and unmatched codes fall through to the assert.
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumUserRole convert(String str)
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

	private EnumUserRole(int index, int value, String str)
	{
		__T = str;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
