/*
 * Carries a tag-detail request in the JCE tagged binary format. writeTo emits each field under a
 * fixed tag from 0 to 3, and readFrom decodes them in that same ascending order, so both sides
 * must agree on these tag numbers.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTagDetailReq extends JceStruct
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
    public int source = EnumTagDetailSource.TagFromFeed.value();
    /**
     * 从哪来的从哪回去
     */
    public String identifier = "";

    public GetTagDetailReq()
    {
    }

    public GetTagDetailReq(CommonInfo commonInfo, String tagName, int source, String identifier)
    {
        this.commonInfo = commonInfo;
        this.tagName = tagName;
        this.source = source;
        this.identifier = identifier;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null references are left out of the stream. source is a primitive, so it is always
        // written, even when it still holds its default.
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        if(this.tagName != null)
        {
            jceoutputstream.write(this.tagName, 1);
        }
        jceoutputstream.write(this.source, 2);
        if(this.identifier != null)
        {
            jceoutputstream.write(this.identifier, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.tagName = jceinputstream.readString(1, false);
        // The current value is passed as the fallback, so a missing tag 2 leaves source at its
        // initializer value.
        this.source = jceinputstream.read(this.source, 2, false);
        this.identifier = jceinputstream.readString(3, false);
    }
}
