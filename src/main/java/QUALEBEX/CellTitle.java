/*
 * Carries the title text as tag 0 of a JCE struct. It is written only when non-null and read back
 * as an optional string.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Feed cell: title.
 */
public final class CellTitle extends JceStruct {

    public String title = "";

    public CellTitle() {
    }

    public CellTitle(String title) {
        this.title = title;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != title) {
            _os.write(title, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        title = _is.readString(0, false);
    }
}
