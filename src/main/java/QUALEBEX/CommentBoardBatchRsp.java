/*
 * Pairs a CommonInfo (tag 0) with a Comment (tag 1) for JCE encoding; each is written only when
 * non-null, and the static instances are type templates for readFrom.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentBoardBatchRsp extends JceStruct
{
	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;

	static Comment cache_comment = new Comment();
	public Comment comment = null;

	public CommentBoardBatchRsp()
	{
	}

	public CommentBoardBatchRsp(CommonInfo commonInfo, Comment comment)
	{
		this.commonInfo = commonInfo;
		this.comment = comment;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.commonInfo) _os.write(this.commonInfo, 0); 
		if (null != this.comment) _os.write(this.comment, 1); 
	}

	public void readFrom(JceInputStream _is)
	{
		this.commonInfo = _is.read(cache_commonInfo, 0, false);
		this.comment = _is.read(cache_comment, 1, false);
	}
}
