/*
 * Request type whose protected constructor passes null for both strings TinNetworkRequest takes,
 * so only subclasses or package code can create it.
 */
package com.tencent.tin.module.module_profile.profile.request;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetProfileFeedRequest
  extends TinNetworkRequest
{
  protected GetProfileFeedRequest()
  {
    super(null, null);
  }
}
