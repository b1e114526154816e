/*
 * Reply that carries only common info at tag 0, left out of the stream when null and read back as
 * optional, with the static prototype serving as its type template.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AddFeedbackRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;

	public AddFeedbackRsp() {
	}

	public AddFeedbackRsp(CommonInfo commonInfo) {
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
