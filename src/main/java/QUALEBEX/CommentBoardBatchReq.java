/*
 * Wraps a CommonInfo, a batchId string, a nested Comment and a ReportAction for JCE transport
 * under tags 0 to 3. Every field is a reference and is skipped on write when null, so an all-null
 * request encodes to nothing.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentBoardBatchReq extends JceStruct
{
	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;

	public String batchId = "";

	/**
	 * Nesting means that writing a request also runs Comment.writeTo, and therefore the Comment's
	 * own tags 0 to 5 sit inside tag 2.
	 */
	static Comment cache_comment = new Comment();
	public Comment comment = null;

	static ReportAction cache_reportAction = new ReportAction();
	public ReportAction reportAction = null;

	public CommentBoardBatchReq()
	{
	}

	public CommentBoardBatchReq(CommonInfo commonInfo, String batchId, Comment comment, ReportAction reportAction)
	{
		this.commonInfo = commonInfo;
		this.batchId = batchId;
		this.comment = comment;
		this.reportAction = reportAction;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.commonInfo) _os.write(this.commonInfo, 0); 
		if (null != this.batchId) _os.write(this.batchId, 1); 
		if (null != this.comment) _os.write(this.comment, 2); 
		if (null != this.reportAction) _os.write(this.reportAction, 3); 
	}

	public void readFrom(JceInputStream _is)
	{
		this.commonInfo = _is.read(cache_commonInfo, 0, false);
		this.batchId = _is.readString(1, false);
		this.comment = _is.read(cache_comment, 2, false);
		this.reportAction = _is.read(cache_reportAction, 3, false);
	}
}
