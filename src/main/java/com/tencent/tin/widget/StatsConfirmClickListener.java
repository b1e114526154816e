/*
 * Click listener that sends a statistics report, finishes the owning dialog activity and stores
 * the current time as the new-version ignore time.
 */
package com.tencent.tin.widget;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class StatsConfirmClickListener
		implements View.OnClickListener
{
	StatsConfirmClickListener(final GlobalActivityDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		// The payload map holds two fixed values keyed 0 and 1; only the key-1 value differs from
		// the share listener's.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(Integer.valueOf(0), "69");
		map.put(Integer.valueOf(1), "102");
		AppContext.getStatistic().report(new ReportPayload(map));
		owner.finish();
		TinAppConfig.setNewVersionIgnoreTime(System.currentTimeMillis());
	}

	final GlobalActivityDialog owner;
}
