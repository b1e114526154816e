/*
 * Enumerates photo formats as a fixed set of singleton instances, each pairing an int code with
 * its constant's name. The private constructor registers every instance in a shared table at its
 * index. Both convert methods scan that table to map a name or a code back to its instance, while
 * toString and value go the other way.
 */
package QUALEBEX;

import java.io.Serializable;

public final class PHOTO_TYPE implements Serializable {
	public static final int _PHOTO_TYPE_UNKNOWN			= 0;
	public static final int _PHOTO_TYPE_JPG				= 1;
	public static final int _PHOTO_TYPE_GIF				= 2;
	public static final int _PHOTO_TYPE_PNG				= 3;
	public static final int _PHOTO_TYPE_BMP				= 4;
	public static final int _PHOTO_TYPE_ONEGIF			= 5;
	public static final int _PHOTO_TYPE_WEBP			= 6;
	public static final int _PHOTO_TYPE_END				= 7;

	/**
	 * This must stay declared before the constants, because static fields initialise in textual
	 * order and the constructors need the array to exist. Its length must equal the number of
	 * constants: a larger array leaves null slots that convert would dereference, and a smaller
	 * one makes the constructor overflow.
	 */
	private static PHOTO_TYPE[] _values = new PHOTO_TYPE[8];

	public static final PHOTO_TYPE PHOTO_TYPE_UNKNOWN = new PHOTO_TYPE(0, _PHOTO_TYPE_UNKNOWN, "PHOTO_TYPE_UNKNOWN");
	public static final PHOTO_TYPE PHOTO_TYPE_JPG = new PHOTO_TYPE(1, _PHOTO_TYPE_JPG, "PHOTO_TYPE_JPG");
	public static final PHOTO_TYPE PHOTO_TYPE_GIF = new PHOTO_TYPE(2, _PHOTO_TYPE_GIF, "PHOTO_TYPE_GIF");
	public static final PHOTO_TYPE PHOTO_TYPE_PNG = new PHOTO_TYPE(3, _PHOTO_TYPE_PNG, "PHOTO_TYPE_PNG");
	public static final PHOTO_TYPE PHOTO_TYPE_BMP = new PHOTO_TYPE(4, _PHOTO_TYPE_BMP, "PHOTO_TYPE_BMP");
	public static final PHOTO_TYPE PHOTO_TYPE_ONEGIF = new PHOTO_TYPE(5, _PHOTO_TYPE_ONEGIF, "PHOTO_TYPE_ONEGIF");
	public static final PHOTO_TYPE PHOTO_TYPE_WEBP = new PHOTO_TYPE(6, _PHOTO_TYPE_WEBP, "PHOTO_TYPE_WEBP");
	public static final PHOTO_TYPE PHOTO_TYPE_END = new PHOTO_TYPE(7, _PHOTO_TYPE_END, "PHOTO_TYPE_END");

	private String name = new String();
	private int value;

	public String toString() {
		return this.name;
	}
	public int value() {
		return this.value;
	}
	/**
	 * Scans in index order, so convert("PHOTO_TYPE_PNG") returns the instance whose value() is 3.
	 * An unknown name fails the assert when assertions are enabled; otherwise it yields null.
	 */
	public static PHOTO_TYPE convert(String name) {
		for (int i = 0; i < _values.length; ++i) {
			if (_values[i].toString().equals(name)) {
				return _values[i];
			}
		}
		assert false;
		return null;
	}
	public static PHOTO_TYPE convert(int value) {
		for (int i = 0; i < _values.length; ++i) {
			if (_values[i].value() == value) {
				return _values[i];
			}
		}
		assert false;
		return null;
	}
	private PHOTO_TYPE(int index, int value, String value_name) {
		this.name = value_name;
		this.value = value;
		_values[index] = this;
	}
}
