/*
 * Contract for handing a TinNetworkRequest to a transport, with acceptance returned as a boolean.
 */
package com.tencent.tin.wns.callback;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public abstract interface RequestSender
{
  public abstract boolean send(TinNetworkRequest request);
}
