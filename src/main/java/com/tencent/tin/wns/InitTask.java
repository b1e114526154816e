/*
 * Runnable that calls WnsNetworkAgent.connect with the saved context; WnsNetworkAgent.init posts
 * it to a named handler thread.
 */
package com.tencent.tin.wns;

import android.content.Context;

class InitTask implements Runnable {
	final WnsNetworkAgent agent;
	final Context context;

	InitTask(WnsNetworkAgent agent, Context context) {
		this.agent = agent;
		this.context = context;
	}

	@Override
	public void run() {
		agent.connect(context);
	}

}
