/*
 * Click listener that sends a statistics report, launches the stored content through IntentUtil
 * with the owner as context and then finishes the owner.
 */
package com.tencent.tin.widget;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.IntentUtil;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class StatsShareClickListener
		implements View.OnClickListener
{
	StatsShareClickListener(final GlobalActivityDialog owner, final String content)
	{
		this.owner = owner;
		this.content = content;
	}

	public void onClick(View v)
	{
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(Integer.valueOf(0), "69");
		map.put(Integer.valueOf(1), "101");
		AppContext.getStatistic().report(new ReportPayload(map));
		// The launch runs before finish, so the owner has not yet been finished when it starts the
		// new content.
		IntentUtil.launch(owner, content);
		owner.finish();
	}

	final GlobalActivityDialog owner;
	final String content;
}
