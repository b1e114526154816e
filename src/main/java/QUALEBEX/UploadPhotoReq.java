/*
 * Request struct pairing common info and a report action with a numeric bid and a URL string,
 * under tags 0 to 3. writeTo skips the three reference fields when they are null, while bid is
 * always written. readFrom decodes the two struct fields through static sample instances.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPhotoReq
        extends JceStruct
{

    /**
     * Sample instances built in the static block; readFrom passes them so the stream can create
     * CommonInfo and ReportAction objects for tags 0 and 2.
     */
    static CommonInfo cache_commonInfo;
    static ReportAction cache_reportAction;
    public UploadPhotoReq()
    {
        commonInfo = null;
        bid = 0L;
        reportAction = null;
        url = "";
    }

    public UploadPhotoReq(CommonInfo commonInfo, long bid, ReportAction reportAction, String url)
    {
        this.commonInfo = null;
        this.bid = 0L;
        this.reportAction = null;
        this.url = "";
        // The defaults above are overwritten at once, so passing null for any object argument
        // leaves that field null and writeTo then omits its tag.
        this.commonInfo = commonInfo;
        this.bid = bid;
        this.reportAction = reportAction;
        this.url = url;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        jceoutputstream.write(bid, 1);
        if(reportAction != null)
            jceoutputstream.write(reportAction, 2);
        if(url != null)
            jceoutputstream.write(url, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        // None of the four tags is required; an absent bid leaves it at the value it had before
        // the call.
        bid = jceinputstream.read(bid, 1, false);
        reportAction = jceinputstream.read(cache_reportAction, 2, false);
        url = jceinputstream.readString(3, false);
    }
    

    public CommonInfo commonInfo;
    public long bid;
    public ReportAction reportAction;
    public String url;

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_reportAction = new ReportAction();
    }
}
