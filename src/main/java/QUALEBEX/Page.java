/*
 * Carries one page record as a JCE struct. writeTo emits the pid, template, two timestamps and
 * type under tags 0 to 4, and readFrom decodes the same tags in the same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Page extends JceStruct {

	static Template cache_templateData = new Template();
	static int cache_type = 0;
	
	public int pid = 0;
	public Template templateData = null;
	public long createTime = 0L;
	public long modifyTime = 0L;
	public int type = 0;

	public Page() {
	}

	public Page(int pid, Template templateData, long createTime, long modifyTime, int type) {
		this.pid = pid;
		this.templateData = templateData;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
		this.type = type;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(this.pid, 0);
		if (null != this.templateData) {
			jos.write(templateData, 1);
		}
		jos.write(this.createTime, 2);
		jos.write(this.modifyTime, 3);
		jos.write(this.type, 4);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.pid = jis.read(this.pid, 0, false);
		// The static template only tells the reader which struct type to decode. Tag 1 is optional
		// here to match writeTo, which leaves it out when templateData is null.
		this.templateData = jis.read(cache_templateData, 1, false);
		this.createTime = jis.read(this.createTime, 2, false);
		this.modifyTime = jis.read(this.modifyTime, 3, false);
		this.type = jis.read(this.type, 4, false);
	}
}
