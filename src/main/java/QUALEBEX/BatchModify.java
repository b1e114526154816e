/*
 * Pairs a Batch with a list of Integer field codes, at tags 0 and 1; either part may be absent on
 * the wire.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BatchModify extends JceStruct {

	static Batch cache_batchInfo;
	static ArrayList<Integer> cache_modifyFileds;
	/**
	 * batch具体信息
	 */
	public Batch batchInfo = null;
	/**
	 * 修改某个filed
	 */
	public ArrayList<Integer> modifyFileds = null;

	public BatchModify() {
	}

	public BatchModify(Batch batchInfo, ArrayList<Integer> modifyFileds) {
		this.batchInfo = batchInfo;
		this.modifyFileds = modifyFileds;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != batchInfo) {
			_os.write(batchInfo, 0);
		}
		if (null != modifyFileds) {
			_os.write(modifyFileds, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The prototypes are created lazily on the first decode and reused after that; the list
		// gets one Integer sample so the stream knows its element type.
		if (null == cache_batchInfo) {
			cache_batchInfo = new Batch();
		}
		batchInfo = _is.read(cache_batchInfo, 0, false);
		if (null == cache_modifyFileds) {
			cache_modifyFileds = new ArrayList();
			Integer field = Integer.valueOf(0);
			cache_modifyFileds.add(field);
		}
		// Cast from the raw list that the stream returns.
		modifyFileds = (ArrayList) _is.read(cache_modifyFileds, 1, false);
	}
}
