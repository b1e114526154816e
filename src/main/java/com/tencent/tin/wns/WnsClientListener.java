/*
 * Observer of the shared WNS client that turns its callbacks into NetworkEngine events, config
 * updates, and safemode and suicide hooks. WnsNetworkAgent.connect attaches it before it requests
 * the service start. The event ids it sends are 11 for selected auth failures, 14 for server
 * state, 18 for heartbeat and 19 for error 1915.
 */
package com.tencent.tin.wns;

import android.os.Message;
import android.util.Log;

import com.tencent.tin.common.TinConfig;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.wns.NetworkAgent.ConnectionStatus;
import com.tencent.tin.wns.suicide.SuicideAgent;
import com.tencent.wns.client.c;

import java.util.Map;

class WnsClientListener extends c {
	final WnsNetworkAgent agent;

	WnsClientListener(WnsNetworkAgent agent) {
		this.agent = agent;
	}

	@Override
	public void a(String nameAccount, int errCode) {
		Logger.error("WnsNetworkAgent", "onAuthFailed [nameAccount:" + nameAccount
				+ ",errCode:" + errCode + "]");
		// Only codes 0x0f and 0x01 reach listeners, as event 11 with the code; any other code is
		// only logged.
		if (errCode == 0x0f || errCode == 0x01)
		{
			agent.notifyEvent(11, errCode);
		}
	}

	@Override
	public void a(Map<String, Map<String, Object>> stringMapMap) {
		Log.i("WnsLogin", "WnsLogin,zzzz .update config:" + stringMapMap);
        TinConfig.getInstance().updateConfigs(stringMapMap);
        // The config map goes to TinConfig first, then to the safemode package's handler.
        com.tencent.safemode.c.a().a(stringMapMap);
	}

	@Override
	public void a(int code) {
		Logger.info("WnsNetworkAgent", "start suicide");
		// Starts SuicideAgent whatever the code value is.
		SuicideAgent.getInstance().suicide();
	}

	@Override
	public void a(int errCode, String errMsg) {
		Logger.error("WnsNetworkAgent", "errCode:" + errCode);
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Message msg) {
	}

	@Override
	public void a(long task) {
	}

	@Override
	public void a(long task, int statusSuccess, String data) {
	}

	@Override
	public void a(long serviceId, int errCode) {
		com.tencent.safemode.c.a().b();
	}

	@Override
	public void a(int errCode, String host, String refer) {
		// Only 1915 is acted on: it is logged and sent as event 19 with host, then refer; other
		// codes are ignored.
		if (errCode == 1915) {
			Logger.error("WnsNetworkAgent",
					"no permission access beta version,code:" + errCode
							+ ",message:" + host + ",url:" + refer);
            agent.notifyEvent(19, host, refer);
		}
	}

	@Override
	public void a(int serverType, int serverState) {
		Logger.info("WnsNetworkAgent", "onServerStateUpdate[state: "
				+ serverState + "]");
        // The state goes first and the type second, and both run through the same status mapping.
        // Example: serverType 1 and serverState 2 give (CONNECTED, CONNECTTING).
        agent.notifyEvent(14, toConnectionStatus(serverState),
				toConnectionStatus(serverType));
	}

	private ConnectionStatus toConnectionStatus(int state) {
		// Default for any value other than 0, 1 or 2, so an unknown code such as 5 reads as
		// CONNECTED.
		ConnectionStatus status = ConnectionStatus.CONNECTED;
		switch (state) {
		case 0:
			status = ConnectionStatus.DISCONNECT;
			break;
		case 1:
			status = ConnectionStatus.CONNECTTING;
			break;
		case 2:
			status = ConnectionStatus.CONNECTED;
			break;
		}
		return status;
	}

	@Override
	public void a(int lastRTT, long nextHeartbeatTimeMillis) {
		// Success means lastRTT is exactly 0; a value such as 35 is reported as false in event 18.
		boolean success = lastRTT == 0;
		Logger.info("WnsNetworkAgent", "onHeartBeatResult:" + success);
		agent.notifyEvent(18, success);
	}
}
