// Stand-in for the upload SDK's wire struct (FileUpload), an outside library that is not available
// here: extra picture data sent with an upload. Fields from the callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PicExtendInfo extends JceStruct
{
    static Map<String, String> cache_mapParams;
    static Map<String, String> cache_mapExif;
    static
    {
        cache_mapParams = new HashMap<String, String>();
        cache_mapParams.put("", "");
        cache_mapExif = new HashMap<String, String>();
        cache_mapExif.put("", "");
    }

    /** Named parameters (e.g. "Exif_Time"); starts empty so callers can put into it. */
    public Map<String, String> mapParams = new HashMap<String, String>();
    /** The picture's EXIF tags. */
    public Map<String, String> mapExif = null;
    public String sUserDefineSource = "";

    public PicExtendInfo()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != mapParams)
        {
            _os.write(mapParams, 0);
        }
        if (null != mapExif)
        {
            _os.write(mapExif, 1);
        }
        if (null != sUserDefineSource)
        {
            _os.write(sUserDefineSource, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.mapParams = (Map<String, String>) _is.read(cache_mapParams, 0, false);
        this.mapExif = (Map<String, String>) _is.read(cache_mapExif, 1, false);
        this.sUserDefineSource = _is.readString(2, false);
    }
}
