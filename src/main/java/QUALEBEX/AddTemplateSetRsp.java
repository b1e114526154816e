/*
 * Reply pairing optional common info at tag 0 with the new template set id at tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 上传新的模板集接口
 */
public final class AddTemplateSetRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;
	/**
	 * 模板集ID
	 */
	public int templateSetId = 0;

	public AddTemplateSetRsp() {
	}

	public AddTemplateSetRsp(CommonInfo commonInfo, int templateSetId) {
		this.commonInfo = commonInfo;
		this.templateSetId = templateSetId;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		// The int id is always written, even when it is zero, and readFrom passes the current
		// value as the default, so an absent tag leaves it unchanged.
		_os.write(templateSetId, 1);
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		templateSetId = _is.read(templateSetId, 1, false);
	}
}
