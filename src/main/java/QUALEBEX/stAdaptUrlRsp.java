/*
 * Result entry for one adapted URL: a destination URL string plus ret, width, height and type ints
 * under tags 0 to 4. Only dstUrl is guarded against null on write; the four ints are always
 * emitted. It is the inner map value in stAdaptRsp.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stAdaptUrlRsp
    extends JceStruct
{

    static int cache_type;

    public stAdaptUrlRsp()
    {
        dstUrl = "";
        ret = 0;
        width = 0;
        height = 0;
        type = 0;
    }

    public stAdaptUrlRsp(String dstUrl, int ret, int width, int height, int type)
    {
        this.dstUrl = "";
        this.ret = 0;
        this.width = 0;
        this.height = 0;
        this.type = 0;
        this.dstUrl = dstUrl;
        this.ret = ret;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(dstUrl != null)
            jceoutputstream.write(dstUrl, 0);
        jceoutputstream.write(ret, 1);
        jceoutputstream.write(width, 2);
        jceoutputstream.write(height, 3);
        jceoutputstream.write(type, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        dstUrl = jceinputstream.readString(0, false);
        // Each int read falls back to the field's current value when its tag is missing, so a
        // fresh object keeps ret, width, height and type at 0.
        ret = jceinputstream.read(ret, 1, false);
        width = jceinputstream.read(width, 2, false);
        height = jceinputstream.read(height, 3, false);
        type = jceinputstream.read(type, 4, false);
    }
    
    public String dstUrl;
    public int ret;
    public int width;
    public int height;
    public int type;
}
