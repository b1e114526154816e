/*
 * Request carrying common info, a BoardBatch and a ReportAction as tags 0 to 2. Every field is
 * optional, so writeTo skips any null field and readFrom accepts a stream without it.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 添加batch到主题
 */
public final class AddBatchToBoardReq extends JceStruct {

	/**
	 * readFrom hands these static prototype instances to the stream so it knows which struct type
	 * to decode at each tag; all instances share them.
	 */
	static CommonInfo cache_commonInfo = new CommonInfo();
	static BoardBatch cache_boardBatch = new BoardBatch();
	static ReportAction cache_reportAction = new ReportAction();
	/**
	 * 通用信息
	 */
	public CommonInfo commonInfo = null;
	public BoardBatch boardBatch = null;
	/**
	 * 客户端上报的行为记录
	 */
	public ReportAction reportAction = null;

	public AddBatchToBoardReq() {
	}

	public AddBatchToBoardReq(CommonInfo commonInfo, BoardBatch boardBatch,
			ReportAction reportAction) {
		this.commonInfo = commonInfo;
		this.boardBatch = boardBatch;
		this.reportAction = reportAction;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		if (null != boardBatch) {
			_os.write(boardBatch, 1);
		}
		if (null != reportAction) {
			_os.write(reportAction, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		boardBatch = _is.read(cache_boardBatch, 1, false);
		reportAction = _is
				.read(cache_reportAction, 2, false);
	}
}
