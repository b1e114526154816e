/*
 * Describes a position sample: GPS data, lists of cell and Wifi readings, the client IP, and
 * accuracy, timing and index ints. These sit under JCE tags 0 to 6. writeTo emits the tags in
 * ascending order and skips null references, and readFrom reads them back in the same order using
 * static caches as type templates. Unlike the request and reply types, it carries no common info.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Location extends JceStruct
{
    static GPS_V2 cache_gps = new GPS_V2();
    static ArrayList<Cell_V2> cache_cell = new ArrayList<Cell_V2>();
    static ArrayList<Wifi_V2> cache_wifi = new ArrayList<Wifi_V2>();
    /**
     * The cell and Wifi templates each get one sample element, so the list reader knows to build
     * Cell_V2 and Wifi_V2 items.
     */
    static
    {
        Cell_V2 data = new Cell_V2();
        cache_cell.add(data);
        Wifi_V2 data1 = new Wifi_V2();
        cache_wifi.add(data1);
    }

    /**
     * GPS数据
     */
    public GPS_V2 gps = null;
    /**
     * 基站数据
     */
    public ArrayList<Cell_V2> cell = null;
    /**
     * Wifi数据
     */
    public ArrayList<Wifi_V2> wifi = null;
    /**
     * 出口IP
     */
    public String clientIP = "";
    /**
     * 精度
     */
    public int iAccuracy = 0;
    /**
     * 耗时
     */
    public int iLocateCostTime = 0;
    /**
     * 索引值
     */
    public int index = 0;

    public Location()
    {
    }

    public Location(GPS_V2 gps, ArrayList<Cell_V2> cell, ArrayList<Wifi_V2> wifi, String clientIP,
                    int iAccuracy, int iLocateCostTime, int index)
    {
        this.gps = gps;
        this.cell = cell;
        this.wifi = wifi;
        this.clientIP = clientIP;
        this.iAccuracy = iAccuracy;
        this.iLocateCostTime = iLocateCostTime;
        this.index = index;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.gps != null)
        {
            jceoutputstream.write(this.gps, 0);
        }
        if(this.cell != null)
        {
            jceoutputstream.write(this.cell, 1);
        }
        if(this.wifi != null)
        {
            jceoutputstream.write(this.wifi, 2);
        }
        if(this.clientIP != null)
        {
            jceoutputstream.write(this.clientIP, 3);
        }
        // The three ints are always written, even at 0, while tags 0 to 3 may be absent when their
        // fields are null.
        jceoutputstream.write(this.iAccuracy, 4);
        jceoutputstream.write(this.iLocateCostTime, 5);
        jceoutputstream.write(this.index, 6);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.gps = jceinputstream.read(cache_gps, 0, false);
        this.cell = jceinputstream.read(cache_cell, 1, false);
        this.wifi = jceinputstream.read(cache_wifi, 2, false);
        // clientIP is a plain string, so it needs no cache template.
        this.clientIP = jceinputstream.readString(3, false);
        this.iAccuracy = jceinputstream.read(this.iAccuracy, 4, false);
        this.iLocateCostTime = jceinputstream.read(this.iLocateCostTime, 5, false);
        this.index = jceinputstream.read(this.index, 6, false);
    }
}
