/*
 * Describes a text element and encodes it as JCE tags 0 to 7: content, color, alignment, font
 * size, line and character limits, placeholder and line spacing. readFrom reads the tags in the
 * same order that writeTo emits them.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentText extends JceStruct {

    static int cache_alignment;

    public String text = "";

    public int textColor = 0;

    public int alignment = 0;

    public float fontSize = 0;

    public int maxLineCount = 0;

    public String placeholder = "";

    public int maxCharCount = 0;

    /**
     * 行间距
     */
    public float lineSpacing = 0;

    public ComponentText(String text, int textColor, int alignment,
                         float fontSize, int maxLineCount, String placeholder,
                         int maxCharCount, float lineSpacing) {
        this.text = text;
        this.textColor = textColor;
        this.alignment = alignment;
        this.fontSize = fontSize;
        this.maxLineCount = maxLineCount;
        this.placeholder = placeholder;
        this.maxCharCount = maxCharCount;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // text and placeholder are the only fields that can be omitted, and only when null; the
        // six numeric fields are always written.
        if (null != text) {
            _os.write(text, 0);
        }
        _os.write(textColor, 1);
        _os.write(alignment, 2);
        _os.write(fontSize, 3);
        _os.write(maxLineCount, 4);
        if (null != placeholder) {
            _os.write(placeholder, 5);
        }
        _os.write(maxCharCount, 6);
        _os.write(lineSpacing, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Strings come back through readString, and numeric reads fall back to the field's current
        // value when their tag is missing; for example, a stream holding only tag 0 leaves
        // maxLineCount at 0 on a new object.
        text = _is.readString(0, false);
        textColor = _is.read(textColor, 1, false);
        alignment = _is.read(alignment, 2, false);
        fontSize = _is.read(fontSize, 3, false);
        maxLineCount = _is.read(maxLineCount, 4, false);
        placeholder = _is.readString(5, false);
        maxCharCount = _is.read(maxCharCount, 6, false);
        lineSpacing = _is.read(lineSpacing, 7, false);
    }

    public ComponentText() {
    }

    static {
        cache_alignment = 0;
    }
}
