/*
 * Holds the wire form of the response to setting a template set: a CommonInfo under JCE tag 0 and
 * a long timestamp under tag 1. writeTo encodes these and readFrom decodes them, so both methods
 * must keep the same tag for each field.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 设置模板组合rsp
 * 
 */
public final class SetTemplateSetRsp extends JceStruct {

	public CommonInfo commonInfo = null;
	public long timestamp = 0;

	public SetTemplateSetRsp() {
	}

	public SetTemplateSetRsp(CommonInfo commonInfo, long timestamp) {
		this.commonInfo = commonInfo;
		this.timestamp = timestamp;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		// The timestamp is a primitive, so it is written even when it is 0; only commonInfo can be
		// left out of the message.
		_os.write(this.timestamp, 1);
	}

	/**
	 * Sample instance whose type tells the reader which struct to decode at tag 0.
	 */
	static CommonInfo cache_commonInfo = new CommonInfo();

	public void readFrom(JceInputStream _is) {
		this.commonInfo = _is.read(cache_commonInfo, 0, false);
		this.timestamp = _is.read(timestamp, 1, false);
	}

}
