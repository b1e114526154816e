/*
 * Pairs a MAC string with an int RSSI reading as a two-tag JCE struct.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Wifi_V2
        extends JceStruct
{

    public Wifi_V2()
    {
        strMac = "";
        iRssi = 0;
    }

    public Wifi_V2(String strMac, int iRssi)
    {
        this.strMac = "";
        this.iRssi = 0;
        this.strMac = strMac;
        this.iRssi = iRssi;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // strMac is written with no null check, unlike most string fields in these structs.
        jceoutputstream.write(strMac, 0);
        jceoutputstream.write(iRssi, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tag 0 is read as required, so decoding a message without the MAC fails, while a missing
        // tag 1 leaves iRssi unchanged.
        strMac = jceinputstream.readString(0, true);
        iRssi = jceinputstream.read(iRssi, 1, false);
    }

    public String strMac;
    public int iRssi;
}
