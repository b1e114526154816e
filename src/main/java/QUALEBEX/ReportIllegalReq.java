/*
 * Carries a report request as a JCE struct under tags 0 to 6. It holds common info, an int illegal
 * type, a free-text reason, a user id and three string ids.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportIllegalReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static int cache_illegalType = 0;

	public CommonInfo commonInfo = null;
	public int illegalType = 0;
	public String reportReason = "";
	public long uid = 0L;
	public String batchId = "";
	public String commentID = "";
	public String pid = "";

	
	public ReportIllegalReq() {
	}

	/**
	 * The comment_id parameter feeds the commentID field, which is written and read under tag 5.
	 */
	public ReportIllegalReq(CommonInfo commonInfo, int illegalType, String reportReason, long uid,
			String batchId, String comment_id, String pid) {
		this.commonInfo = commonInfo;
		this.illegalType = illegalType;
		this.reportReason = reportReason;
		this.uid = uid;
		this.batchId = batchId;
		this.commentID = comment_id;
		this.pid = pid;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// Reference fields are skipped when null, and readFrom reads every tag as optional, so a
		// request built with nulls still decodes without error.
		if (null != commonInfo) {
			jos.write(this.commonInfo, 0);
		}
		jos.write(this.illegalType, 1);
		if (null != reportReason) {
			jos.write(this.reportReason, 2);
		}
		jos.write(this.uid, 3);
		if (null != batchId) {
			jos.write(this.batchId, 4);
		}
		if (null != commentID) {
			jos.write(this.commentID, 5);
		}
		if (null != pid) {
			jos.write(this.pid, 6);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.commonInfo = jis.read(cache_commonInfo, 0, false);
		this.illegalType = jis.read(this.illegalType, 1, false);
		this.reportReason = jis.readString(2, false);
		this.uid = jis.read(this.uid, 3, false);
		this.batchId = jis.readString(4, false);
		this.commentID = jis.readString(5, false);
		this.pid = jis.readString(6, false);
	}
}
