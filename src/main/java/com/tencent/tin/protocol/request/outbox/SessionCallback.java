/*
 * Wraps a TinRequestSession as a BusinessCallback, keeping the session it was created for.
 */
package com.tencent.tin.protocol.request.outbox;

import com.tencent.tin.base.business.BusinessCallback;

class SessionCallback
  implements BusinessCallback
{
  final TinRequestSession session;
  
  SessionCallback(TinRequestSession requestSession)
  {
    session = requestSession;
  }
}
