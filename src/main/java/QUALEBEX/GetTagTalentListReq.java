/*
 * Requests the talent list for one tag. It encodes the common info, the tag name and the request
 * source under JCE tags 0, 1 and 2, and readFrom reads them back in that same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTagTalentListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static int cache_source = 0;

    public CommonInfo commonInfo = null;
    /**
     * 标签名
     */
    public String tagName = "";
    /**
     * 请求来源
     */
    public int source = EnumTagUserSource.FromExploreTag.value();

    public GetTagTalentListReq()
    {
    }

    public GetTagTalentListReq(CommonInfo commonInfo, String tagName, int source)
    {
        this.commonInfo = commonInfo;
        this.tagName = tagName;
        this.source = source;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        // A null tagName is skipped, so the receiver sees tag 1 as absent. The default empty
        // string is still written as a present field.
        if(this.tagName != null)
        {
            jceoutputstream.write(this.tagName, 1);
        }
        jceoutputstream.write(this.source, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.tagName = jceinputstream.readString(1, false);
        this.source = jceinputstream.read(this.source, 2, false);
    }
}
