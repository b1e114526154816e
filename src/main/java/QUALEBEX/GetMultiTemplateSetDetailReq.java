/*
 * Request asking for the details of several template sets at once, sending the common info block
 * at tag 0 and a list of Integer set ids at tag 1. Null fields are skipped when writing and
 * tolerated when reading, and the list is decoded through a one-element static sample.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetMultiTemplateSetDetailReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Integer> cache_vtTemplateSetId;

    public GetMultiTemplateSetDetailReq()
    {
        this.commonInfo = null;
        this.vtTemplateSetId = null;
    }

    public GetMultiTemplateSetDetailReq(CommonInfo commonInfo, ArrayList<Integer> vtTemplateSetId)
    {
        this.commonInfo = null;
        this.vtTemplateSetId = null;
        this.commonInfo = commonInfo;
        this.vtTemplateSetId = vtTemplateSetId;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        if (null != this.vtTemplateSetId)
        {
            _os.write(this.vtTemplateSetId, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.vtTemplateSetId = ((ArrayList)_is.read(cache_vtTemplateSetId, 1, false));
    }

    static
    {
        // The sample list holds a single Integer 0 only to tell the reader that tag 1 carries
        // integers; it is not a default id.
        cache_vtTemplateSetId = new ArrayList();
        Integer templateSetId = 0;
        cache_vtTemplateSetId.add(templateSetId);
    }

    public CommonInfo commonInfo;
    public ArrayList<Integer> vtTemplateSetId;
}
