/*
 * Carries one image string under JCE tag 0, which is written only when non-null and read back with
 * readString.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentExifButton extends JceStruct
{
	public String image = "";

	public ComponentExifButton()
	{
	}

	public ComponentExifButton(String image)
	{
		this.image = image;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.image != null) _os.write(this.image, 0); 
	}

	public void readFrom(JceInputStream _is)
	{
		this.image = _is.readString(0, false);
	}
}
