/*
 * Holds a rectangle as a float origin and size, serialised as a JCE struct with x, y, width and
 * height under tags 0 to 3. All four are always written and are read back as optional, with the
 * current value as fallback.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Rect extends JceStruct {

	public float x = 0;
	public float y = 0;
	public float width = 0;
	public float height = 0;

	public Rect() {
	}

	public Rect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(this.x, 0);
		jos.write(this.y, 1);
		jos.write(this.width, 2);
		jos.write(this.height, 3);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.x = jis.read(this.x, 0, false);
		this.y = jis.read(this.y, 1, false);
		this.width = jis.read(this.width, 2, false);
		this.height = jis.read(this.height, 3, false);
	}
}
