/*
 * Requests a like or unlike on one video batch. It sends the common info, the batch id, the isLike
 * byte and the report data at JCE tags 0 to 3. readFrom reads them back in the same order, using
 * static caches as struct templates for tags 0 and 3.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeBoardBatchReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ReportAction cache_reportAction = new ReportAction();

    public CommonInfo commonInfo = null;
    /**
     * 视频ID
     */
    public String batchId = "";
    /**
     * 点赞还是取消赞 1赞 0取消
     */
    public byte isLike = 0;
    /**
     * 上报信息
     */
    public ReportAction reportAction = null;

    public LikeBoardBatchReq()
    {
    }

    public LikeBoardBatchReq(CommonInfo commonInfo, String batchId, byte isLike, ReportAction reportAction)
    {
        this.commonInfo = commonInfo;
        this.batchId = batchId;
        this.isLike = isLike;
        this.reportAction = reportAction;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        if(this.batchId != null)
        {
            jceoutputstream.write(this.batchId, 1);
        }
        // isLike is a primitive byte and is always written, so a request built with the default
        // constructor carries 0 at tag 2.
        jceoutputstream.write(this.isLike, 2);
        if(this.reportAction != null)
        {
            jceoutputstream.write(this.reportAction, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.batchId = jceinputstream.readString(1, false);
        this.isLike = jceinputstream.read(this.isLike, 2, false);
        // cache_reportAction gives the decoder the ReportAction type for tag 3.
        this.reportAction = jceinputstream.read(cache_reportAction, 3, false);
    }
}
