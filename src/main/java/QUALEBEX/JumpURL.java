/*
 * Holds one named link in three target forms, for PC, H5 and in-app use, encoded as JCE strings at
 * tags 0 to 3. Unlike the request and reply types, it carries no common info and has no static
 * caches, because strings need no decoding template.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JumpURL extends JceStruct
{
    /**
     * URL的名字
     */
    public String urlName = "";
    /**
     * PC上跳转的URL
     */
    public String PC = "";
    /**
     * H5上跳转的URL
     */
    public String H5 = "";
    /**
     * App端内跳转的URL
     */
    public String App = "";

    public JumpURL()
    {
    }

    public JumpURL(String urlName, String PC, String H5, String App)
    {
        this.urlName = urlName;
        this.PC = PC;
        this.H5 = H5;
        this.App = App;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Each string is written only when it is non-null. An empty string is sent as present,
        // while a null one is left out.
        if(this.urlName != null)
        {
            jceoutputstream.write(this.urlName, 0);
        }
        if(this.PC != null)
        {
            jceoutputstream.write(this.PC, 1);
        }
        if(this.H5 != null)
        {
            jceoutputstream.write(this.H5, 2);
        }
        if(this.App != null)
        {
            jceoutputstream.write(this.App, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.urlName = jceinputstream.readString(0, false);
        this.PC = jceinputstream.readString(1, false);
        this.H5 = jceinputstream.readString(2, false);
        this.App = jceinputstream.readString(3, false);
    }
}
