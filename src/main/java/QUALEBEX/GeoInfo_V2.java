/*
 * Carries one place name as tag 0 of a JCE struct. It is written only when non-null and read back
 * as an optional string.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A place name for one location.
 */
public final class GeoInfo_V2 extends JceStruct {

    public String strDefaultName = "";

    public GeoInfo_V2() {
    }

    public GeoInfo_V2(String strDefaultName) {
        this.strDefaultName = strDefaultName;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != strDefaultName) {
            _os.write(strDefaultName, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        strDefaultName = _is.readString(0, false);
    }
}
