// Stand-in for the WNS SDK's service binder (com.tencent.wns.service.WnsBinder): the service-side
// state the first commit's service classes read: the servants by uin and the current uin.
package com.tencent.wns.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WnsBinder {
	public final Map<Long, AbstractBizServant> servants = new ConcurrentHashMap<Long, AbstractBizServant>();
	public volatile long uin;
}
