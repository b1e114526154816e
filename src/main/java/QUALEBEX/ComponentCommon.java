/*
 * Holds the properties shared by every component: a tag id, a Rect, opacity, border, background
 * and edit colours and widths, several byte flags, group id, visibility rule, grid counts and
 * three action codes. The twenty fields map to JCE tags 0 to 19 in declaration order. Only rect is
 * checked for null before writing, and all the other fields are primitives that are always
 * emitted, so the encoded form always carries nineteen tags.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentCommon extends JceStruct
{
	public int tag = 0;

	/**
	 * The static Rect is a type template that tells readFrom how to decode tag 1.
	 */
	static Rect cache_rect = new Rect();
	public Rect rect = null;

	public float opacity = 0.0F;

	public int borderColor = 0;

	public float borderWidth = 0.0F;

	public int backgroundColor = 0;

	/**
	 * The byte fields flexibleHeight, edit, fixedPos and fixedScale are written as bytes, so
	 * readFrom must pass byte defaults for tags 6, 7, 9 and 14 to match.
	 */
	public byte flexibleHeight = 0;

	public byte edit = 0;

	public int groupId = 0;

	public byte fixedPos = 0;

	public int editBorderColor = 0;

	public float editBorderWidth = 0.0F;

	public int editBackgroundColor = 0;

	static int cache_visibilityRule = 0;
	public int visibilityRule = 0;

	public byte fixedScale = 0;

	public int columnCount = 0;

	public int rowCount = 0;

	static int cache_clickAction = 0;
	public int clickAction = 0;

	static int cache_doubleClickAction = 0;
	public int doubleClickAction = 0;

	static int cache_LongPressAction = 0;
	public int LongPressAction = 0;

	public ComponentCommon()
	{
	}

	public ComponentCommon(int tag, Rect rect, float opacity, int borderColor, float borderWidth, int backgroundColor, byte flexibleHeight, byte edit, int groupId, byte fixedPos, int editBorderColor, float editBorderWidth, int editBackgroundColor, int visibilityRule, byte fixedScale, int columnCount, int rowCount, int clickAction, int doubleClickAction, int LongPressAction)
	{
		this.tag = tag;
		this.rect = rect;
		this.opacity = opacity;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		this.backgroundColor = backgroundColor;
		this.flexibleHeight = flexibleHeight;
		this.edit = edit;
		this.groupId = groupId;
		this.fixedPos = fixedPos;
		this.editBorderColor = editBorderColor;
		this.editBorderWidth = editBorderWidth;
		this.editBackgroundColor = editBackgroundColor;
		this.visibilityRule = visibilityRule;
		this.fixedScale = fixedScale;
		this.columnCount = columnCount;
		this.rowCount = rowCount;
		this.clickAction = clickAction;
		this.doubleClickAction = doubleClickAction;
		this.LongPressAction = LongPressAction;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The order of the write calls is the tag order, and tag numbers, not field names, are
		// what a peer decodes, so inserting a field in the middle means renumbering it on both
		// sides.
		_os.write(this.tag, 0);
		if (null != this.rect) _os.write(this.rect, 1); 
		_os.write(this.opacity, 2);
		_os.write(this.borderColor, 3);
		_os.write(this.borderWidth, 4);
		_os.write(this.backgroundColor, 5);
		_os.write(this.flexibleHeight, 6);
		_os.write(this.edit, 7);
		_os.write(this.groupId, 8);
		_os.write(this.fixedPos, 9);
		_os.write(this.editBorderColor, 10);
		_os.write(this.editBorderWidth, 11);
		_os.write(this.editBackgroundColor, 12);
		_os.write(this.visibilityRule, 13);
		_os.write(this.fixedScale, 14);
		_os.write(this.columnCount, 15);
		_os.write(this.rowCount, 16);
		_os.write(this.clickAction, 17);
		_os.write(this.doubleClickAction, 18);
		_os.write(this.LongPressAction, 19);
	}

	public void readFrom(JceInputStream _is)
	{
		this.tag = _is.read(this.tag, 0, false);
		// When rect is absent on the wire the field is reassigned from the read result, not kept
		// from its earlier value.
		this.rect = _is.read(cache_rect, 1, false);
		this.opacity = _is.read(this.opacity, 2, false);
		this.borderColor = _is.read(this.borderColor, 3, false);
		this.borderWidth = _is.read(this.borderWidth, 4, false);
		this.backgroundColor = _is.read(this.backgroundColor, 5, false);
		this.flexibleHeight = _is.read(this.flexibleHeight, 6, false);
		this.edit = _is.read(this.edit, 7, false);
		this.groupId = _is.read(this.groupId, 8, false);
		this.fixedPos = _is.read(this.fixedPos, 9, false);
		this.editBorderColor = _is.read(this.editBorderColor, 10, false);
		this.editBorderWidth = _is.read(this.editBorderWidth, 11, false);
		this.editBackgroundColor = _is.read(this.editBackgroundColor, 12, false);
		this.visibilityRule = _is.read(this.visibilityRule, 13, false);
		this.fixedScale = _is.read(this.fixedScale, 14, false);
		this.columnCount = _is.read(this.columnCount, 15, false);
		this.rowCount = _is.read(this.rowCount, 16, false);
		this.clickAction = _is.read(this.clickAction, 17, false);
		this.doubleClickAction = _is.read(this.doubleClickAction, 18, false);
		this.LongPressAction = _is.read(this.LongPressAction, 19, false);
	}
}
