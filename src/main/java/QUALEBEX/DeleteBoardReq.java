/*
 * Request for deleting one board by its long id, sent with common info and a report action; the
 * three fields map to JCE tags 0, 1 and 2 and are read back in the same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除异形展示牌请求
 */
public final class DeleteBoardReq extends JceStruct {

    static CommonInfo cache_commonInfo;
    static ReportAction cache_reportAction;

    public CommonInfo commonInfo = null;

    /**
     * 牌子id
     */
    public long bid = 0;

    /**
     * 上报内容
     */
    public ReportAction reportAction = null;

    public DeleteBoardReq(CommonInfo commonInfo, long bid,
                          ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.bid = bid;
        this.reportAction = reportAction;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
        _os.write(bid, 1);
        if (null != reportAction) {
            _os.write(reportAction, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Templates are created on the first decode and then kept in static fields shared by all
        // instances; bid is written even when 0 and falls back to its current value if absent.
        if (null == cache_commonInfo) {
            cache_commonInfo = new CommonInfo();
        }
        commonInfo = _is.read(cache_commonInfo, 0, false);
        bid = _is.read(bid, 1, false);
        if (null == cache_reportAction) {
            cache_reportAction = new ReportAction();
        }
        reportAction = _is.read(cache_reportAction, 2, false);
    }

    public DeleteBoardReq() {
    }
}
