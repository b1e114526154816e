/*
 * Ties a BusinessCallback to the WnsTransferManager that created it; it declares no methods
 * itself.
 */
package com.tencent.tin.wns;

import com.tencent.tin.base.business.BusinessCallback;

class TransferListener
  implements BusinessCallback
{
  final WnsTransferManager manager;

  TransferListener(WnsTransferManager manager)
  {
    this.manager = manager;
  }
}
