/*
 * Holds a request made of a CommonInfo, a byte flag, a byte array and an int id, and converts it
 * to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to 3, and
 * readFrom reads the same tags back, so the two methods must keep their tag numbers in step.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChangeTemplateSetByByteReq extends JceStruct
{
	static CommonInfo cache_commonInfo = new CommonInfo();
	public CommonInfo commonInfo = null;

	public byte isAdd = 0;

	/**
	 * This one-element array serves only as a type template, so that readFrom decodes tag 2 as a
	 * byte array.
	 */
	static byte[] cache_tplSet = new byte[1];
	public byte[] tplSet = null;

	public int templateSetId = 0;

	public ChangeTemplateSetByByteReq()
	{
	}

	public ChangeTemplateSetByByteReq(CommonInfo commonInfo, byte isAdd, byte[] tplSet, int templateSetId)
	{
		this.commonInfo = commonInfo;
		this.isAdd = isAdd;
		this.tplSet = tplSet;
		this.templateSetId = templateSetId;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Reference fields are skipped when null, so a peer may see no tag 0 or tag 2 at all,
		// while isAdd and templateSetId are always written.
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		_os.write(isAdd, 1);
		if (null != tplSet) {
			_os.write(tplSet, 2);
		}
		_os.write(templateSetId, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		commonInfo = _is.read(cache_commonInfo, 0, false);
		isAdd = _is.read(isAdd, 1, false);
		tplSet = _is.read(cache_tplSet, 2, false);
		templateSetId = _is.read(templateSetId, 3, false);
	}

	static 
	{
		cache_tplSet[0] = 0;
	}
}
