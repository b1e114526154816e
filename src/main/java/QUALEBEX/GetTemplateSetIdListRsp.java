/*
 * Reply listing template sets, together with a total count and two integer-keyed maps: one of
 * order entries and one of long flags. These sit under JCE tags 0 to 4. The static caches are
 * built once when the class loads and act as type templates for readFrom. writeTo uses the same
 * tag order and skips any null reference field.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetTemplateSetIdListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<TemplateSet> cache_vtTemplateSetId = new ArrayList<TemplateSet>();
    static Map<Integer, TemplateOrder> cache_mapTemplateOrder = new HashMap<Integer, TemplateOrder>();
    static Map<Integer, Long> cache_mapIsNew = new HashMap<Integer, Long>();
    /**
     * Each map template gets one sample entry under key 0, so the decoder can learn both the key
     * and the value type. Here those values are a TemplateOrder and a Long.
     */
    static
    {
        TemplateSet data = new TemplateSet();
        cache_vtTemplateSetId.add(data);
        TemplateOrder tmpTemplateOrder = new TemplateOrder();
        cache_mapTemplateOrder.put(0, tmpTemplateOrder);
        Long tmpLong = 0L;
        cache_mapIsNew.put(0, tmpLong);
    }

    public CommonInfo commonInfo = null;
    /**
     * 模板Id列表
     */
    public ArrayList<TemplateSet> vtTemplateSetId = null;
    /**
     * 模板总数
     */
    public long total = 0L;
    /**
     * 模板顺序
     */
    public Map<Integer, TemplateOrder> mapTemplateOrder = null;
    /**
     * 是否最新专题
     */
    public Map<Integer, Long> mapIsNew = null;

    public GetTemplateSetIdListRsp()
    {
    }

    public GetTemplateSetIdListRsp(CommonInfo commonInfo, ArrayList<TemplateSet> vtTemplateSetId,
                                   long total, Map<Integer, TemplateOrder> mapTemplateOrder,
                                   Map<Integer, Long> mapIsNew)
    {
        this.commonInfo = commonInfo;
        this.vtTemplateSetId = vtTemplateSetId;
        this.total = total;
        this.mapTemplateOrder = mapTemplateOrder;
        this.mapIsNew = mapIsNew;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        if(this.vtTemplateSetId != null)
        {
            jceoutputstream.write(this.vtTemplateSetId, 1);
        }
        // total is always written and is a separate field from vtTemplateSetId, so nothing here
        // ties the count to the list's size.
        jceoutputstream.write(this.total, 2);
        if(this.mapTemplateOrder != null)
        {
            jceoutputstream.write(this.mapTemplateOrder, 3);
        }
        if(this.mapIsNew != null)
        {
            jceoutputstream.write(this.mapIsNew, 4);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.vtTemplateSetId = jceinputstream.read(cache_vtTemplateSetId, 1, false);
        this.total = jceinputstream.read(this.total, 2, false);
        // The required flag is false on every read, so a reply missing any of tags 0 to 4 still
        // decodes without an error.
        this.mapTemplateOrder = jceinputstream.read(cache_mapTemplateOrder, 3, false);
        this.mapIsNew = jceinputstream.read(cache_mapIsNew, 4, false);
    }
}
