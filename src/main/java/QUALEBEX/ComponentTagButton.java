/*
 * Composes a button from one text component and two image components, a background and an icon,
 * and serializes them as nested JCE structs under tags 0, 1 and 2. Decoding relies on the static
 * templates built in the class initializer to know which type each tag holds.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 标签按钮组件
 */
public final class ComponentTagButton extends JceStruct {

    static ComponentText cache_textComp;
    static ComponentImage cache_backgroundComp;
    static ComponentImage cache_iconComp;

    /**
     * 文字组件
     */
    public ComponentText textComp = null;

    /**
     * 背景组件
     */
    public ComponentImage backgroundComp = null;

    /**
     * 图标组件
     */
    public ComponentImage iconComp = null;

    public ComponentTagButton(ComponentText textComp,
                              ComponentImage backgroundComp,
                              ComponentImage iconComp) {
        this.textComp = textComp;
        this.backgroundComp = backgroundComp;
        this.iconComp = iconComp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each null part is left out, so a button with only text set writes just tag 0 with its
        // nested ComponentText fields.
        if (null != textComp) {
            _os.write(textComp, 0);
        }
        if (null != backgroundComp) {
            _os.write(backgroundComp, 1);
        }
        if (null != iconComp) {
            _os.write(iconComp, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        textComp = _is.read(cache_textComp, 0, false);
        backgroundComp = _is.read(cache_backgroundComp, 1,
                false);
        iconComp = _is.read(cache_iconComp, 2, false);
    }

    public ComponentTagButton() {
    }

    static {
        cache_textComp = new ComponentText();
        cache_backgroundComp = new ComponentImage();
        cache_iconComp = new ComponentImage();
    }
}
