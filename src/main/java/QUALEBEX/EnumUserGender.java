/*
 * Defines three shared instances that pair codes 0 to 2 with names, and convert maps a code or an
 * exact name back to its instance. The static array is declared first so it exists before the
 * constructors fill it.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumUserGender implements Serializable
{
	private static EnumUserGender[] __values = new EnumUserGender[3];
	public static final int _UserGenderUnknow = 0;
	public static final EnumUserGender UserGenderUnknow = new EnumUserGender(_UserGenderUnknow, 0, "UserGenderUnknow");
	public static final int _UserGenderMale = 1;
	public static final EnumUserGender UserGenderMale = new EnumUserGender(_UserGenderMale, 1, "UserGenderMale");
	public static final int _UserGenderFamale = 2;
	public static final EnumUserGender UserGenderFamale = new EnumUserGender(_UserGenderFamale, 2, "UserGenderFamale");


	public String toString()
	{
		return __T;
	}

	public static EnumUserGender convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumUserGender convert(String str)
	{
		// Compares through toString, which returns the stored name, so convert("UserGenderMale")
		// yields the instance with code 1.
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

	private EnumUserGender(int index, int value, String str)
	{
		__T = str;
		__value = value;
		// The index argument, not the value, picks the slot, so each constant needs its own
		// distinct index.
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
