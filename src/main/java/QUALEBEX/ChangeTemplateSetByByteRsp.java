/*
 * Carries a CommonInfo under tag 0 and an int templateSetId under tag 1, encoded and decoded in
 * the JCE tagged format; commonInfo is written only when it is non-null, and templateSetId is
 * always written.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChangeTemplateSetByByteRsp extends JceStruct
{
	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;

	public int templateSetId = 0;

	public ChangeTemplateSetByByteRsp()
	{
	}

	public ChangeTemplateSetByByteRsp(CommonInfo commonInfo, int templateSetId)
	{
		this.commonInfo = commonInfo;
		this.templateSetId = templateSetId;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		_os.write(templateSetId, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		commonInfo = _is.read(cache_commonInfo, 0, false);
		templateSetId = _is.read(templateSetId, 1, false);
	}
}
