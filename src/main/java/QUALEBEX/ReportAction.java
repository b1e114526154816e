/*
 * Wraps a list of integer-keyed string maps as a single JCE struct field at tag 0, which is left
 * out on write when the list is null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ReportAction extends JceStruct {
	/**
	 * The prototype list holds one map with one Integer-to-String entry. This gives the decoder
	 * the list's element type as well as the map's key and value types.
	 */
	static java.util.ArrayList<Map<Integer, String>> cache_actionDataMapList = new java.util.ArrayList<Map<Integer, String>>();

	static {
		{
			Map<Integer, String> Action0 = new HashMap<Integer, String>();
			Action0.put(0, "");
			cache_actionDataMapList.add(Action0);
		}
	}

	public java.util.ArrayList<Map<Integer, String>> actionDataMapList = null;

	public ReportAction() {
	}

	public ReportAction(java.util.ArrayList<Map<Integer, String>> actionDataMapList) {
		this.actionDataMapList = actionDataMapList;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (actionDataMapList != null) {
			jos.write(actionDataMapList, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.actionDataMapList = jis.read(cache_actionDataMapList, 0,
				false);

	}
}
