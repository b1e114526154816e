/*
 * Builds an upgrade request from a type and md5, batched under "AppUpgrade".
 */
package com.tencent.tin.upgrade;

import QUALEBEX.AppUpgradeReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class AppUpgradeRequest extends TinNetworkRequest
{
  public AppUpgradeRequest(int type, String md5)
  {
    super("AppUpgrade", "Upgrade");
    addBatchId("AppUpgrade");
    this.requestBody = new AppUpgradeReq(null, type, md5, (byte)0, 0);
  }
}
