/*
 * Request with no command or service name, which only subclasses or classes in this package can
 * construct.
 */
package com.tencent.tin.module.explore.protocol.request;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetExploreListRequest extends TinNetworkRequest
{
  protected GetExploreListRequest()
  {
    super(null, null);
  }
}
