/*
 * Reply carrying the common info and the list of template sets under JCE tags 0 and 1. writeTo and
 * readFrom use the same tag order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetTemplateSetListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<TemplateSet> cache_templateSetList = new ArrayList<TemplateSet>();
    /**
     * One throwaway TemplateSet is placed in the template list so that reading tag 1 knows which
     * element type to create.
     */
    static
    {
        TemplateSet data = new TemplateSet();
        cache_templateSetList.add(data);
    }

    public CommonInfo commonInfo = null;
    /**
     * 专题信息列表
     */
    public ArrayList<TemplateSet> templateSetList = null;

    public GetTemplateSetListRsp()
    {
    }

    public GetTemplateSetListRsp(CommonInfo commonInfo, ArrayList<TemplateSet> templateSetList)
    {
        this.commonInfo = commonInfo;
        this.templateSetList = templateSetList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        // A null list skips tag 1 entirely, so on the wire it looks the same as a reply that never
        // set the list.
        if(this.templateSetList != null)
        {
            jceoutputstream.write(this.templateSetList, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.templateSetList = jceinputstream.read(cache_templateSetList, 1, false);
    }
}
