// Stand-in for the analytics SDK's page tag (com.tencent.beacon.event.PageTag): a page name with its
// visit time; flushing writes the time spent to logcat. access$100 is the entry the first commit's
// FlushTask calls.
package com.tencent.beacon.event;

import android.util.Log;

public class PageTag {
	private final String page;
	private final long start = System.currentTimeMillis();

	public PageTag(String page) {
		this.page = page;
	}

	public void flush() {
		Log.i("PageTag", page + " " + (System.currentTimeMillis() - start) + "ms");
	}

	static void access$100(PageTag tag) {
		tag.flush();
	}
}
