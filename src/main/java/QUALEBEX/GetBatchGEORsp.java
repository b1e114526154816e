/*
 * Response carrying a CommonInfo header and a map from integer keys to GeoInfo_V2 records in JCE
 * tagged form. writeTo emits tags 0 and 1 and skips any null field. readFrom reads both tags back
 * as optional, using the static prototypes to decide what to build.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetBatchGEORsp extends JceStruct {
    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Seeded in the static block with one entry at key 0 so the JCE map reader knows which key and
     * value types to decode.
     */
    static Map<Integer, GeoInfo_V2> cache_geoMap = new HashMap<>();
    public CommonInfo commonInfo = null;
    public Map<Integer, GeoInfo_V2> geoMap = null;

    static {
        cache_geoMap.put(0, new GeoInfo_V2());
    }

    public GetBatchGEORsp() {
    }

    public GetBatchGEORsp(CommonInfo commonInfo, Map<Integer, GeoInfo_V2> geoMap) {
        this.commonInfo = commonInfo;
        this.geoMap = geoMap;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonInfo != null) {
            _os.write((JceStruct) this.commonInfo, 0);
        }
        if (this.geoMap != null) {
            _os.write(this.geoMap, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.commonInfo = (CommonInfo) _is.read((JceStruct) cache_commonInfo, 0, false);
        this.geoMap = (Map) _is.read(cache_geoMap, 1, false);
    }
}
