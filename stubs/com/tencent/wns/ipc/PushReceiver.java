// Stand-in for the WNS SDK's push receiver (com.tencent.wns.ipc.PushReceiver): the app subclasses it;
// the WNS client hands it pushes and sign-in state changes. Register one with WnsClient.setPushReceiver.
package com.tencent.wns.ipc;

import com.tencent.wns.data.PushData;

public abstract class PushReceiver {

	public abstract boolean onPushMessages(PushData[] pushes);

	public abstract void onLoginStateChanged(String account, boolean loggedIn);
}
