/*
 * Holds a date component's text, colour, alignment, font size and placeholder, serialized under
 * JCE tags 0 to 4. The two strings are written only when non-null, while the int and float fields
 * are always written, and readFrom decodes the same tags in the same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentDate extends JceStruct
{
	public String text = "";

	public int textColor = 0;

	static int cache_alignment = 0;
	public int alignment = 0;

	public float fontSize = 0.0F;

	public String placeholder = "";

	public ComponentDate()
	{
	}

	public ComponentDate(String text, int textColor, int alignment, float fontSize, String placeholder)
	{
		this.text = text;
		this.textColor = textColor;
		this.alignment = alignment;
		this.fontSize = fontSize;
		this.placeholder = placeholder;
	}

	public void writeTo(JceOutputStream _os)
	{
		// With text set to null, tag 0 is omitted, and the output starts at tag 1 with textColor.
		if (this.text != null) _os.write(this.text, 0); 
		_os.write(this.textColor, 1);
		_os.write(this.alignment, 2);
		_os.write(this.fontSize, 3);
		if (this.placeholder != null) _os.write(this.placeholder, 4); 
	}

	public void readFrom(JceInputStream _is)
	{
		this.text = _is.readString(0, false);
		this.textColor = _is.read(this.textColor, 1, false);
		this.alignment = _is.read(this.alignment, 2, false);
		this.fontSize = _is.read(this.fontSize, 3, false);
		this.placeholder = _is.readString(4, false);
	}
}
