/*
 * Reply holding only common info at tag 0, written when non-null and decoded as optional, using
 * the shared static prototype to identify the struct type.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdminManageBoardRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;

	public AdminManageBoardRsp() {
	}

	public AdminManageBoardRsp(CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
	}
}
