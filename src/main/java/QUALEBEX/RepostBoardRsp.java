/*
 * A response holding only a common info struct at tag 0. It is left out on write when null and
 * read as optional, with the static instance telling the decoder which struct to build.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RepostBoardRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo = null;

	public RepostBoardRsp() {
	}

	public RepostBoardRsp(CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != commonInfo) {
			jos.write(this.commonInfo, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.commonInfo = jis.read(cache_commonInfo, 0, false);
	}
}
