/*
 * Holds a location label's text, color, alignment, font size and icon URL, and serializes them
 * under JCE tags 0 to 4, with readFrom mirroring writeTo tag for tag.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * LBS组件,包括文字内容和颜色
 */
public final class ComponentLBS extends JceStruct {

    static int cache_textAlignment;

    public String text = "";

    public int textColor = 0;

    public int textAlignment = 0;

    public float fontSize = 0;

    public String iconUrl = "";

    public ComponentLBS(String text, int textColor, int textAlignment,
                        float fontSize, String iconUrl) {
        this.text = text;
        this.textColor = textColor;
        this.textAlignment = textAlignment;
        this.fontSize = fontSize;
        this.iconUrl = iconUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null text or iconUrl is skipped and its tag left out; both default to empty strings,
        // so a default instance writes all five tags.
        if (null != text) {
            _os.write(text, 0);
        }
        _os.write(textColor, 1);
        _os.write(textAlignment, 2);
        _os.write(fontSize, 3);
        if (null != iconUrl) {
            _os.write(iconUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Strings are read with readString, while int and float reads fall back to the field's
        // current value when their tag is missing.
        text = _is.readString(0, false);
        textColor = _is.read(textColor, 1, false);
        textAlignment = _is.read(textAlignment, 2, false);
        fontSize = _is.read(fontSize, 3, false);
        iconUrl = _is.readString(4, false);
    }

    public ComponentLBS() {
    }

    static {
        cache_textAlignment = 0;
    }
}
