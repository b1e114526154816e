/*
 * Response struct holding a two-level map under tag 0: outer string keys lead to inner maps from
 * Integer keys to stAdaptUrlRsp results. The map is left out when null and read back as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class stAdaptRsp
    extends JceStruct
{

    static Map<String, Map<Integer, stAdaptUrlRsp>> cache_mapUrlSpecRsp;

    public stAdaptRsp()
    {
        mapUrlSpecRsp = null;
    }

    public stAdaptRsp(Map<String, Map<Integer, stAdaptUrlRsp>> mapUrlSpecRsp)
    {
        this.mapUrlSpecRsp = null;
        this.mapUrlSpecRsp = mapUrlSpecRsp;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(mapUrlSpecRsp != null)
            jceoutputstream.write(mapUrlSpecRsp, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        mapUrlSpecRsp = (Map)jceinputstream.read(cache_mapUrlSpecRsp, 0, false);
    }
    
    public Map<String, Map<Integer, stAdaptUrlRsp>> mapUrlSpecRsp;

    static 
    {
        // The sample nests one inner map, with key 0 and a default stAdaptUrlRsp, under the
        // empty-string key, giving the stream the key and value types at every level.
        cache_mapUrlSpecRsp = new HashMap<>();
        Map<Integer, stAdaptUrlRsp> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(0), new stAdaptUrlRsp());
        cache_mapUrlSpecRsp.put("", hashmap);
    }
}
