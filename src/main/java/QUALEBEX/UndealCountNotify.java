/*
 * Holds a red-dot display mode and a related-to-me count as a JCE struct, always writing both ints
 * under tags 0 and 1. The default showDot comes from EnumShowRedDot.NoDotNotification.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 新消息提示
 */
public final class UndealCountNotify
        extends JceStruct
{

    static int cache_showDot;
    public UndealCountNotify()
    {
        showDot = EnumShowRedDot.NoDotNotification.value();
        relatedToMeCount = 0;
    }

    public UndealCountNotify(int showDot, int relatedToMeCount)
    {
        this.showDot = EnumShowRedDot.NoDotNotification.value();
        this.relatedToMeCount = 0;
        this.showDot = showDot;
        this.relatedToMeCount = relatedToMeCount;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(showDot, 0);
        jceoutputstream.write(relatedToMeCount, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each current value is passed as the fallback, so if a tag is missing the field keeps
        // what the constructor set, for example relatedToMeCount stays 0.
        showDot = jceinputstream.read(showDot, 0, false);
        relatedToMeCount = jceinputstream.read(relatedToMeCount, 1, false);
    }
    

    public int showDot;
    public int relatedToMeCount;

    static 
    {
        cache_showDot = 0;
    }
}
