/*
 * Holds an ordering entry for a template set: id, timestamp, int status, importance, begin and end
 * times and a byte flag under tags 0 to 6. All fields are primitives, so writeTo emits every tag.
 * readFrom requires the first two tags and treats the rest as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 模板顺序配置
 * 
 */
public final class TemplateOrder extends JceStruct {

	/**
	 * 模板id
	 */
	public long templateSetId = 0;
	/**
	 * 时间
	 */
	public long timestamp = 0;
	/**
	 * 模板状态
	 */
	public int status = 0;
	/**
	 * 模板重要性
	 */
	public long important = 0;
	/**
	 * 模板订单开始时间(时间戳)
	 */
	public long begin = 0;
	/**
	 * 模板订单结束时间(时间戳)
	 */
	public long end = 0;
	/**
	 * 是否是新模板
	 */
	public byte isNew = 0;

	public TemplateOrder() {
	}

	public TemplateOrder(long templateSetId, long timestamp, int status,
			long important, long begin, long end, byte isNew) {
		this.templateSetId = templateSetId;
		this.timestamp = timestamp;
		this.status = status;
		this.important = important;
		this.begin = begin;
		this.end = end;
		this.isNew = isNew;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.templateSetId, 0);
		_os.write(this.timestamp, 1);
		_os.write(this.status, 2);
		_os.write(this.important, 3);
		_os.write(this.begin, 4);
		_os.write(this.end, 5);
		_os.write(this.isNew, 6);
	}

	static int cache_status = 0;

	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are read as required, so a stream lacking either one fails to decode
		// instead of keeping the default 0.
		this.templateSetId = _is.read(templateSetId, 0, true);
		this.timestamp = _is.read(timestamp, 1, true);
		this.status = _is.read(status, 2, false);
		this.important = _is.read(important, 3, false);
		this.begin = _is.read(begin, 4, false);
		this.end = _is.read(end, 5, false);
		// Absent optional tags keep the values already in the fields. For example, decoding into a
		// reused instance leaves its old end time in place if tag 5 is missing.
		this.isNew = _is.read(isNew, 6, false);
	}

}
