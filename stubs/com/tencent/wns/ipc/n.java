// Stand-in for the WNS SDK's transfer callback (shrunk name com.tencent.wns.ipc.n): the client calls
// a(args, result) once per sent request, on a client thread.
package com.tencent.wns.ipc;

public abstract class n {
	public abstract void a(ac args, ad result);
}
