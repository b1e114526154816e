/*
 * Carries one cell tower sample as a JCE struct, with tags 0 to 6 in field order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One cell tower sample.
 */
public final class Cell_V2 extends JceStruct {

    /**
     * 移动国家码, -1 if unknown
     */
    public short shMcc = 0;
    /**
     * 移动网络码, -1 if unknown
     */
    public short shMnc = 0;
    public int iCellId = 0;
    public int iLac = 0;
    public double dStationLat = 0.0;
    public double dStationLon = 0.0;
    public int iRssi = 0;

    public Cell_V2() {
    }

    public Cell_V2(short shMcc, short shMnc, int iCellId, int iLac, double dStationLat, double dStationLon, int iRssi) {
        this.shMcc = shMcc;
        this.shMnc = shMnc;
        this.iCellId = iCellId;
        this.iLac = iLac;
        this.dStationLat = dStationLat;
        this.dStationLon = dStationLon;
        this.iRssi = iRssi;
    }

    /**
     * Every field is a primitive, so all seven tags are always written; a value of -1 or 0 is sent
     * like any other value.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(shMcc, 0);
        _os.write(shMnc, 1);
        _os.write(iCellId, 2);
        _os.write(iLac, 3);
        // Latitude and longitude go out as doubles under tags 4 and 5, and readFrom must read them
        // back as doubles under the same tags.
        _os.write(dStationLat, 4);
        _os.write(dStationLon, 5);
        _os.write(iRssi, 6);
    }

    /**
     * Each read passes the current value as the default, so a message lacking, say, tag 6 leaves
     * iRssi at 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        shMcc = _is.read(shMcc, 0, false);
        shMnc = _is.read(shMnc, 1, false);
        iCellId = _is.read(iCellId, 2, false);
        iLac = _is.read(iLac, 3, false);
        dStationLat = _is.read(dStationLat, 4, false);
        dStationLon = _is.read(dStationLon, 5, false);
        iRssi = _is.read(iRssi, 6, false);
    }
}
