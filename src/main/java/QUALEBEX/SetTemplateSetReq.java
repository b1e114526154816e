/*
 * A request to set a template set, as a JCE struct under tags 0 to 7. It holds common info, an
 * integer list, the template set itself, an importance value, begin and end values, a status and a
 * new flag. Unlike the sibling structs, tags 1 and 2 are written unconditionally and read as
 * required.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetTemplateSetReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	/**
	 * Prototype list holding one Integer, so the reader decodes tag 1 as a list of integers.
	 */
	static java.util.ArrayList<Integer> cache_field = new java.util.ArrayList<Integer>();
	static {
		Integer int0 = Integer.valueOf(0);
		cache_field.add(int0);
	}
	
	static TemplateSet cache_tplSet = new TemplateSet();
	static int cache_status = 0;

	public CommonInfo commonInfo = null;
	public java.util.ArrayList<Integer> field = null;
	public TemplateSet tplSet = null;
	public long important = 0L;
	public long begin = 0L;
	public long end = 0L;
	public int status = 0;
	public byte isNew = 0;

	public SetTemplateSetReq() {
	}

	public SetTemplateSetReq(CommonInfo commonInfo, java.util.ArrayList<Integer> field, TemplateSet tplSet,
			long important, long begin, long end, int status, byte isNew) {
		this.commonInfo = commonInfo;
		this.field = field;
		this.tplSet = tplSet;
		this.important = important;
		this.begin = begin;
		this.end = end;
		this.status = status;
		this.isNew = isNew;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != commonInfo) {
			jos.write(this.commonInfo, 0);
		}
		jos.write(this.field, 1);
		jos.write(this.tplSet, 2);
		jos.write(this.important, 3);
		jos.write(this.begin, 4);
		jos.write(this.end, 5);
		jos.write(this.status, 6);
		jos.write(this.isNew, 7);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.commonInfo = jis.read(cache_commonInfo, 0, false);
		// The true flag makes these two tags mandatory. A stream missing tag 1 or tag 2 makes
		// readFrom fail instead of falling back, so writers must always supply both field and
		// tplSet.
		this.field = jis.read(cache_field, 1, true);
		this.tplSet = jis.read(cache_tplSet, 2, true);
		this.important = jis.read(this.important, 3, false);
		this.begin = jis.read(this.begin, 4, false);
		this.end = jis.read(this.end, 5, false);
		this.status = jis.read(this.status, 6, false);
		this.isNew = jis.read(this.isNew, 7, false);
	}

}
