/*
 * Carries a nickname's text, color, alignment and font size and encodes them as JCE tags 0 to 3,
 * with readFrom reading the same tags in the same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentNickName extends JceStruct {

    static int cache_alignment;

    public String text = "";

    public int textColor = 0;

    public int alignment = 0;

    public float fontSize = 0;

    public ComponentNickName(String text, int textColor, int alignment,
                             float fontSize) {
        this.text = text;
        this.textColor = textColor;
        this.alignment = alignment;
        this.fontSize = fontSize;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only the text is guarded for null; the three numeric fields are always written, so a
        // default instance emits tag 0 as an empty string plus tags 1 to 3.
        if (null != text) {
            _os.write(text, 0);
        }
        _os.write(textColor, 1);
        _os.write(alignment, 2);
        _os.write(fontSize, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        text = _is.readString(0, false);
        textColor = _is.read(textColor, 1, false);
        alignment = _is.read(alignment, 2, false);
        fontSize = _is.read(fontSize, 3, false);
    }

    public ComponentNickName() {
    }

    static {
        cache_alignment = 0;
    }
}
