/*
 * Holds the response to the release request, which carries only CommonInfo at tag 0. A null value
 * writes nothing, and on read the tag is optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 控制模板下架
 * 
 */
public final class TemplateReleaseRsp extends JceStruct {

	/**
	 * 返回信息
	 */
	public CommonInfo commonInfo = null;

	public TemplateReleaseRsp() {
	}

	public TemplateReleaseRsp(CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
	}

	/**
	 * Sample instance telling the reader which struct type to decode at tag 0.
	 */
	static CommonInfo cache_commonInfo = new CommonInfo();

	public void readFrom(JceInputStream _is) {
		this.commonInfo = _is.read(cache_commonInfo, 0, false);
	}

}
