/*
 * A request struct for a board repost, under JCE tags 0 to 4. It holds common info, a batch id
 * string, the owner's uid, a reason and a nested action report.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RepostBoardReq extends JceStruct {
	static CommonInfo cache_commonInfo = new CommonInfo();
	/**
	 * These static instances serve only as type examples when reading the nested structs at tags 0
	 * and 4.
	 */
	static ReportAction cache_reportAction = new ReportAction();

	public CommonInfo commonInfo = null;
	public String batchId = "";
	public long ownerUid = 0L;
	public String reason = "";
	public ReportAction reportAction = null;

	public RepostBoardReq() {
	}

	public RepostBoardReq(CommonInfo commonInfo, String batchId, long ownerUid, String reason,
			ReportAction reportAction) {
		this.commonInfo = commonInfo;
		this.batchId = batchId;
		this.ownerUid = ownerUid;
		this.reason = reason;
		this.reportAction = reportAction;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != commonInfo) {
			jos.write(this.commonInfo, 0);
		}
		if (null != batchId) {
			jos.write(this.batchId, 1);
		}
		// ownerUid is a primitive, so it is always written. The null-guarded fields around it may
		// be absent, which readFrom tolerates because every tag is read as optional.
		jos.write(this.ownerUid, 2);
		if (null != reason) {
			jos.write(this.reason, 3);
		}
		if (null != reportAction) {
			jos.write(this.reportAction, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.commonInfo = jis.read(cache_commonInfo, 0, false);
		this.batchId = jis.readString(1, false);
		this.ownerUid = jis.read(this.ownerUid, 2, false);
		this.reason = jis.readString(3, false);
		this.reportAction = jis.read(cache_reportAction, 4, false);
	}
}
