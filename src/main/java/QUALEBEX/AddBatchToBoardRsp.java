/*
 * Reply carrying common info at tag 0 and the batch id string at tag 1, each written only when
 * non-null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 添加batch到主题
 */
public final class AddBatchToBoardRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;
	/**
	 * batchId
	 */
	public String batchId = "";

	public AddBatchToBoardRsp() {
	}

	public AddBatchToBoardRsp(CommonInfo commonInfo, String batchId) {
		this.commonInfo = commonInfo;
		this.batchId = batchId;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		if (null != batchId) {
			_os.write(batchId, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		// A null batchId is never written, so a decoder has to tolerate tag 1 being absent, which
		// is why readString is called as optional.
		batchId = _is.readString(1, false);
	}
}
