// Stand-in for the WNS SDK's remote callback (com.tencent.wns.ipc.RemoteCallback): the service side
// answers through onResult with a Bundle; the typed callbacks below read it back.
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.RemoteException;

public abstract class RemoteCallback {
	public abstract void onResult(Bundle result) throws RemoteException;
}
