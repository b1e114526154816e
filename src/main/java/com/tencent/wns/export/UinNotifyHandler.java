/*
 * Broadcasts a uin scheduled by EmptyService to another package, waiting first for the account to
 * appear in AccountRegistry; each retry reposts the same uin one second later with arg1 one lower.
 */
package com.tencent.wns.export;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.base.BaseApp;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.service.AccountRegistry;

final class UinNotifyHandler extends Handler {

	UinNotifyHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			long uin = Long.parseLong(msg.obj.toString());
			if (AccountRegistry.instance.getAccount(uin) == null) {
				// An unknown account becomes 10000, which both keeps the retries going and is what
				// gets broadcast once they run out.
				uin = 10000;
			}
			// Retry later while the account is not known yet
			if (uin <= 10000 && msg.arg1 > 0) {
				WnsLog.info("EmptyService", "delay to check, count = " + msg.arg1);
				Message m = EmptyService.handler.obtainMessage(0, msg.obj);
				// Starting from arg1 5, checks run about 1 to 6 seconds after scheduling; the
				// sixth sees arg1 0 and broadcasts whatever uin it resolved.
				m.arg1 = --msg.arg1;
				EmptyService.handler.sendMessageDelayed(m, 1000);
			} else {
				WnsLog.info("EmptyService", "send broadcast to notify uin = " + uin);

				Intent intent = new Intent();
				intent.setAction("com.tencent.mobileqq.qzone.ACTION_CALL_QZONE_WNS");
				intent.setPackage("com.tencent.mobileqq");
				intent.putExtra("param_uin", uin);
				BaseApp.sendBroadcast(intent);
			}
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}
}
