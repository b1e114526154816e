// Stand-in for the WNS SDK's service-side logger (com.tencent.wns.log.WnsLogger): the same calls as WnsLog,
// which it takes over.
package com.tencent.wns.log;

public final class WnsLogger extends WnsLog {

	private WnsLogger() {
	}
}
