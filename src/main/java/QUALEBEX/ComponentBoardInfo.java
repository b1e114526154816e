/*
 * Holds the styling for a board-info component: an int text colour, a float font size, and two
 * icon URL strings, encoded under JCE tags 0 to 3. The numbers are always written, and the strings
 * only when non-null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentBoardInfo extends JceStruct
{
	public int textColor = 0;

	public float fontSize = 0.0F;

	public String photoCountIconUrl = "";

	public String viewCountIconUrl = "";

	public ComponentBoardInfo()
	{
	}

	public ComponentBoardInfo(int textColor, float fontSize, String photoCountIconUrl, String viewCountIconUrl)
	{
		this.textColor = textColor;
		this.fontSize = fontSize;
		this.photoCountIconUrl = photoCountIconUrl;
		this.viewCountIconUrl = viewCountIconUrl;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.textColor, 0);
		// The float goes out under tag 1, and readFrom must also read tag 1 as a float by passing
		// fontSize as its default.
		_os.write(this.fontSize, 1);
		if (this.photoCountIconUrl != null) _os.write(this.photoCountIconUrl, 2); 
		if (this.viewCountIconUrl != null) _os.write(this.viewCountIconUrl, 3); 
	}

	public void readFrom(JceInputStream _is)
	{
		this.textColor = _is.read(this.textColor, 0, false);
		this.fontSize = _is.read(this.fontSize, 1, false);
		// The URL strings use readString, so their empty initializers are not used as fallbacks.
		this.photoCountIconUrl = _is.readString(2, false);
		this.viewCountIconUrl = _is.readString(3, false);
	}
}
