/*
 * Holds the layout of a tag strip and serializes it as JCE tags 0 to 9: maximum count, colors,
 * sizes, insets, spacing and two image URLs. writeTo and readFrom walk the tags in the same
 * ascending order. The tag numbers must stay fixed for encoded data to decode correctly.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComponentTag extends JceStruct {

    /**
     * 最大数量
     */
    public int maxCount = 0;

    /**
     * 文字颜色
     */
    public int textColor = 0;

    /**
     * 背景颜色
     */
    public int bgColor = 0;

    public float textSize = 0;

    public float tagHeight = 0;

    public float leftInset = 0;

    public float rightInset = 0;

    /**
     * 标签图标URL
     */
    public String labelIconUrl = "";

    public String tagBorderUrl = "";

    public float tagSpacing = 0;

    public ComponentTag(int maxCount, int textColor, int bgColor,
                        float textSize, float tagHeight, float leftInset,
                        float rightInset, String labelIconUrl,
                        String tagBorderUrl, float tagSpacing) {
        this.maxCount = maxCount;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.textSize = textSize;
        this.tagHeight = tagHeight;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.labelIconUrl = labelIconUrl;
        this.tagBorderUrl = tagBorderUrl;
        this.tagSpacing = tagSpacing;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Numeric fields are written unconditionally, and the two URL strings are skipped only
        // when null; a default instance with empty-string URLs therefore emits all ten tags.
        _os.write(maxCount, 0);
        _os.write(textColor, 1);
        _os.write(bgColor, 2);
        _os.write(textSize, 3);
        _os.write(tagHeight, 4);
        _os.write(leftInset, 5);
        _os.write(rightInset, 6);
        if (null != labelIconUrl) {
            _os.write(labelIconUrl, 7);
        }
        if (null != tagBorderUrl) {
            _os.write(tagBorderUrl, 8);
        }
        _os.write(tagSpacing, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the field's current value as the fallback, so a missing
        // optional tag leaves the field at 0 on a fresh object, or at its previous value on a
        // reused one.
        maxCount = _is.read(maxCount, 0, false);
        textColor = _is.read(textColor, 1, false);
        bgColor = _is.read(bgColor, 2, false);
        textSize = _is.read(textSize, 3, false);
        tagHeight = _is.read(tagHeight, 4, false);
        leftInset = _is.read(leftInset, 5, false);
        rightInset = _is.read(rightInset, 6, false);
        labelIconUrl = _is.readString(7, false);
        tagBorderUrl = _is.readString(8, false);
        tagSpacing = _is.read(tagSpacing, 9, false);
    }

    public ComponentTag() {
    }
}
