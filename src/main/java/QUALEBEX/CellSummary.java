/*
 * Carries the summary text as tag 0 of a JCE struct. It is written only when non-null and read
 * back as an optional string.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Feed cell: summary text.
 */
public final class CellSummary extends JceStruct {

    public String text = "";

    public CellSummary() {
    }

    public CellSummary(String text) {
        this.text = text;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != text) {
            _os.write(text, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        text = _is.readString(0, false);
    }
}
