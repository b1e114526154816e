/*
 * Holds the text and layout settings of a board-name component: the text, its colour, alignment,
 * font size, line and character limits, placeholder and line spacing, carried under JCE tags 0 to
 * 7. Strings are written only when non-null, while the int and float fields are always written,
 * and readFrom walks the same tags in the same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentBoardName extends JceStruct
{
	public String text = "";

	public int textColor = 0;

	static int cache_alignment = 0;
	public int alignment = 0;

	public float fontSize = 0.0F;

	public int maxLineCount = 0;

	public String placeholder = "";

	public int maxCharCount = 0;

	public float lineSpacing = 0.0F;

	public ComponentBoardName()
	{
	}

	public ComponentBoardName(String text, int textColor, int alignment, float fontSize, int maxLineCount, String placeholder, int maxCharCount, float lineSpacing)
	{
		this.text = text;
		this.textColor = textColor;
		this.alignment = alignment;
		this.fontSize = fontSize;
		this.maxLineCount = maxLineCount;
		this.placeholder = placeholder;
		this.maxCharCount = maxCharCount;
		this.lineSpacing = lineSpacing;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.text != null) _os.write(this.text, 0); 
		_os.write(this.textColor, 1);
		// Alignment is stored as a plain int, with no check of its range on either write or read.
		_os.write(this.alignment, 2);
		_os.write(this.fontSize, 3);
		_os.write(this.maxLineCount, 4);
		if (this.placeholder != null) _os.write(this.placeholder, 5); 
		_os.write(this.maxCharCount, 6);
		_os.write(this.lineSpacing, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each numeric read passes the current field as its default, so an optional tag that is
		// absent keeps whatever value the field already held.
		this.text = _is.readString(0, false);
		this.textColor = _is.read(this.textColor, 1, false);
		this.alignment = _is.read(this.alignment, 2, false);
		this.fontSize = _is.read(this.fontSize, 3, false);
		this.maxLineCount = _is.read(this.maxLineCount, 4, false);
		this.placeholder = _is.readString(5, false);
		this.maxCharCount = _is.read(this.maxCharCount, 6, false);
		this.lineSpacing = _is.read(this.lineSpacing, 7, false);
	}
}
