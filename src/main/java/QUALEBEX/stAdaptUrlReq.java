/*
 * Holds a requested width and height as longs under tags 0 and 1; both are always written and read
 * as optional, so each keeps 0 on a fresh object when its tag is absent. It serves as the value
 * type of the map in stAdaptReq.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stAdaptUrlReq
    extends JceStruct
{

    public stAdaptUrlReq()
    {
        width = 0L;
        height = 0L;
    }

    public stAdaptUrlReq(long width, long height)
    {
        this.width = 0L;
        this.height = 0L;
        this.width = width;
        this.height = height;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(width, 0);
        jceoutputstream.write(height, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        width = jceinputstream.read(width, 0, false);
        height = jceinputstream.read(height, 1, false);
    }
    
    public long width;
    public long height;
}
