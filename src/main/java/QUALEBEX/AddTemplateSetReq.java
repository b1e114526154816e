/*
 * Request pairing common info at tag 0 with a TemplateSet at tag 1. Both are optional on the wire,
 * and each static cache object tells the stream which struct type to build when it decodes that
 * tag.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 上传新的模板集接口
 */
public final class AddTemplateSetReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static TemplateSet cache_tplSet = new TemplateSet();
	/**
	 * 通用信息
	 */
	public CommonInfo commonInfo = null;
	public TemplateSet tplSet = null;

	public AddTemplateSetReq() {
	}

	public AddTemplateSetReq(CommonInfo commonInfo, TemplateSet tplSet) {
		this.commonInfo = commonInfo;
		this.tplSet = tplSet;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		if (null != tplSet) {
			_os.write(tplSet, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		tplSet = _is.read(cache_tplSet, 1, false);
	}
}
