/*
 * Request for deleting a comment, naming it by a batch id string and a comment id string and
 * carrying common info and a report action; the four fields map to JCE tags 0 to 3.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除评论
 */
public final class DeleteCommentReq extends JceStruct {

    static CommonInfo cache_commonInfo;
    static ReportAction cache_reportAction;

    public CommonInfo commonInfo = null;

    /**
     * 批量牌子id
     */
    public String batchId = "";

    /**
     * 评论id
     */
    public String commentID = "";

    /**
     * 上报内容
     */
    public ReportAction reportAction = null;

    public DeleteCommentReq(CommonInfo commonInfo, String batchId,
                            String commentID, ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.batchId = batchId;
        this.commentID = commentID;
        this.reportAction = reportAction;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is an object and is skipped when null, so which tags appear depends on which
        // parts are set; a default instance still writes tags 1 and 2 as empty strings.
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
        if (null != batchId) {
            _os.write(batchId, 1);
        }
        if (null != commentID) {
            _os.write(commentID, 2);
        }
        if (null != reportAction) {
            _os.write(reportAction, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        commonInfo = _is.read(cache_commonInfo, 0, false);
        batchId = _is.readString(1, false);
        commentID = _is.readString(2, false);
        reportAction = _is.read(cache_reportAction, 3, false);
    }

    public DeleteCommentReq() {
    }

    static {
        cache_commonInfo = new CommonInfo();
        cache_reportAction = new ReportAction();
    }
}
