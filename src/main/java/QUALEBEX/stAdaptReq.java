/*
 * Request struct carrying, under tag 0, a map from string keys to stAdaptUrlReq size entries, and
 * a stClientInfo under tag 1. Null fields are omitted on write. On read, static samples describe
 * the expected types.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class stAdaptReq
    extends JceStruct
{

    /**
     * Sample map built in the static block with one empty-string key and a default stAdaptUrlReq;
     * readFrom passes it so the stream knows the key and value types of the map at tag 0.
     */
    static Map<String, stAdaptUrlReq> cache_mapStUrlReq;
    static stClientInfo cache_clientInfo;

    public stAdaptReq()
    {
        mapStUrlReq = null;
        clientInfo = null;
    }

    public stAdaptReq(Map<String, stAdaptUrlReq> mapStUrlReq, stClientInfo clientInfo)
    {
        this.mapStUrlReq = null;
        this.clientInfo = null;
        this.mapStUrlReq = mapStUrlReq;
        this.clientInfo = clientInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(mapStUrlReq != null)
            jceoutputstream.write(mapStUrlReq, 0);
        if(clientInfo != null)
            jceoutputstream.write(clientInfo, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The cast restores the map type from the stream's read result.
        mapStUrlReq = (Map)jceinputstream.read(cache_mapStUrlReq, 0, false);
        clientInfo = jceinputstream.read(cache_clientInfo, 1, false);
    }

    
    public Map<String, stAdaptUrlReq> mapStUrlReq;
    public stClientInfo clientInfo;

    static 
    {
        cache_mapStUrlReq = new HashMap<>();
        cache_mapStUrlReq.put("", new stAdaptUrlReq());
        cache_clientInfo = new stClientInfo();
    }
}
