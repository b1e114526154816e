/*
 * Request payload for creating a board, bundling common info, the board itself and a report action
 * as nested JCE structs under tags 0, 1 and 2. Its decoding templates are not built in a static
 * block but are created the first time readFrom runs.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 创建异形展示牌请求
 */
public final class CreateBoardReq extends JceStruct {

    static CommonInfo cache_commonInfo;
    static Board cache_board;
    static ReportAction cache_reportAction;

    public CommonInfo commonInfo = null;

    /**
     * 需要创建的牌子
     */
    public Board board = null;

    /**
     * 上报内容
     */
    public ReportAction reportAction = null;

    public CreateBoardReq(CommonInfo commonInfo, Board board,
                          ReportAction reportAction) {
        this.commonInfo = commonInfo;
        this.board = board;
        this.reportAction = reportAction;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
        if (null != board) {
            _os.write(board, 1);
        }
        if (null != reportAction) {
            _os.write(reportAction, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The template is created only while still null, so later reads reuse the same instance to
        // name the struct type; it is static and shared by every CreateBoardReq.
        if (null == cache_commonInfo) {
            cache_commonInfo = new CommonInfo();
        }
        commonInfo = _is.read(cache_commonInfo, 0, false);
        if (null == cache_board) {
            cache_board = new Board();
        }
        board = _is.read(cache_board, 1, false);
        if (null == cache_reportAction) {
            cache_reportAction = new ReportAction();
        }
        reportAction = _is.read(cache_reportAction, 2, false);
    }

    public CreateBoardReq() {
    }
}
