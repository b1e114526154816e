/*
 * Describes the calling client as a ten-tag JCE struct: terminal, uid, ip, qua string, scene,
 * screen size, mobile type, network kind and an ext string. Numeric fields are always written; the
 * three strings are written only when non-null. readFrom reads tags 0 to 9 in order, all of them
 * optional. stAdaptReq embeds this struct under its tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stClientInfo
    extends JceStruct
{

    static int cache_term;
    static int cache_scene;
    static int cache_clientNetwork;

    public stClientInfo()
    {
        // term, scene and clientNetwork are plain ints with no range check, so any value is stored
        // and sent as given.
        term = 0;
        uid = 0L;
        ip = 0L;
        qua = "";
        scene = 0;
        screenWidth = 0L;
        screenHeight = 0L;
        mobileType = "";
        clientNetwork = 0;
        ext = "";
    }

    public stClientInfo(int term, long uid, long ip, String qua, int scene, 
            long screenWidth, long screenHeight, String mobileType, int clientNetwork, String ext)
    {
        this.term = 0;
        this.uid = 0L;
        this.ip = 0L;
        this.qua = "";
        this.scene = 0;
        this.screenWidth = 0L;
        this.screenHeight = 0L;
        this.mobileType = "";
        this.clientNetwork = 0;
        this.ext = "";
        // Arguments overwrite the defaults above; passing null for qua, mobileType or ext keeps
        // that field null, so writeTo skips tag 3, 7 or 9 respectively.
        this.term = term;
        this.uid = uid;
        this.ip = ip;
        this.qua = qua;
        this.scene = scene;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mobileType = mobileType;
        this.clientNetwork = clientNetwork;
        this.ext = ext;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(term, 0);
        jceoutputstream.write(uid, 1);
        jceoutputstream.write(ip, 2);
        if(qua != null)
            jceoutputstream.write(qua, 3);
        jceoutputstream.write(scene, 4);
        jceoutputstream.write(screenWidth, 5);
        jceoutputstream.write(screenHeight, 6);
        if(mobileType != null)
            jceoutputstream.write(mobileType, 7);
        jceoutputstream.write(clientNetwork, 8);
        if(ext != null)
            jceoutputstream.write(ext, 9);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags are read in ascending order, matching writeTo. Each primitive falls back to its
        // current value, so reading into a reused object keeps the old values for absent tags.
        term = jceinputstream.read(term, 0, false);
        uid = jceinputstream.read(uid, 1, false);
        ip = jceinputstream.read(ip, 2, false);
        qua = jceinputstream.readString(3, false);
        scene = jceinputstream.read(scene, 4, false);
        screenWidth = jceinputstream.read(screenWidth, 5, false);
        screenHeight = jceinputstream.read(screenHeight, 6, false);
        mobileType = jceinputstream.readString(7, false);
        clientNetwork = jceinputstream.read(clientNetwork, 8, false);
        ext = jceinputstream.readString(9, false);
    }

    public int term;
    public long uid;
    public long ip;
    public String qua;
    public int scene;
    public long screenWidth;
    public long screenHeight;
    public String mobileType;
    public int clientNetwork;
    public String ext;

    static 
    {
        cache_term = 0;
        cache_scene = 0;
        cache_clientNetwork = 0;
    }
}
