/*
 * Request for deleting a batch of boards identified by a string batch id, sent with common info
 * and a report action as nested JCE structs; the fields map to tags 0, 1 and 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除批量异形提请求
 */
public final class DeleteBoardBatchReq extends JceStruct {

    static CommonInfo cache_commonInfo;
    static ReportAction cache_reportAction;

    public CommonInfo commonInfo = null;

    /**
     * 批量牌子id
     */
    public String batchId = "";

    /**
     * 上报内容
     */
    public ReportAction reportAction = null;

    public DeleteBoardBatchReq(CommonInfo commonInfo, String batchId,
                               ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.batchId = batchId;
        this.reportAction = reportAction;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
        if (null != batchId) {
            _os.write(batchId, 1);
        }
        if (null != reportAction) {
            _os.write(reportAction, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The templates used here come from the static block, so they exist before the first read;
        // every field is optional, and any null field is skipped on write.
        commonInfo = _is.read(cache_commonInfo, 0, false);
        batchId = _is.readString(1, false);
        reportAction = _is.read(cache_reportAction, 2, false);
    }

    public DeleteBoardBatchReq() {
    }

    static {
        cache_commonInfo = new CommonInfo();
        cache_reportAction = new ReportAction();
    }
}
