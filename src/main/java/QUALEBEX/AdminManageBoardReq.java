/*
 * Request naming a batch by id, with an int operation code and common info, at tags 0 to 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdminManageBoardReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static int cache_operation = 0;
	/**
	 * 通用信息
	 */
	public CommonInfo commonInfo = null;
	/**
	 * batchId
	 */
	public String batchId = "";
	/**
	 * 运营操作
	 */
	public int operation = 0;

	public AdminManageBoardReq() {
	}

	public AdminManageBoardReq(CommonInfo commonInfo, String batchId,
			int operation) {
		this.commonInfo = commonInfo;
		this.batchId = batchId;
		this.operation = operation;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		if (null != batchId) {
			_os.write(batchId, 1);
		}
		// operation is always written, including zero, while commonInfo and batchId are skipped
		// when null; readFrom therefore treats all three tags as optional.
		_os.write(operation, 2);
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		batchId = _is.readString(1, false);
		operation = _is.read(operation, 2, false);
	}
}
