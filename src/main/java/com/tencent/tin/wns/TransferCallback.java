/*
 * Handles each finished transfer: it recovers the TinNetworkRequest attached to the transfer
 * arguments and passes it to WnsTransferManager, unless the logged-in account no longer matches
 * the request.
 */
package com.tencent.tin.wns;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.wns.ipc.ac;
import com.tencent.wns.ipc.ad;
import com.tencent.wns.ipc.n;

class TransferCallback extends n
{
  final WnsTransferManager manager;

  TransferCallback(WnsTransferManager wnstransfermanager)
  {
    this.manager = wnstransfermanager;
  }

  @Override
  public void a(ac args, ad result)
  {
    TinNetworkRequest request = (TinNetworkRequest)args.a();

    String uinStr = AppContext.getAccount().getUin();
    // A missing or empty account uin becomes 10000, which skips the check below. For example,
    // current uin 12345 with request uin 678 fails with -65.
    long uin = (uinStr != null) && (uinStr.length() > 0) ? Long.parseLong(uinStr) : 10000L;

    if ((uin != request.getUin()) && (uin != 10000L)) {
      Logger.e("WnsTrasferLogic", "currentUin not match requester,discard it!(currentUin:" + uin + ",request:" + request + ")");
      this.manager.failRequest(request, -65, "");
    }
    else
      this.manager.onTransferFinished(args, result, request);
  }
}
