/*
 * Requests one user's list with follow type 2 and tags it with the batch id from fansCacheKey, so
 * uid 42 gives "GetFollowList_Fans_42".
 */
package com.tencent.tin.module.module_profile.profile.request;

import QUALEBEX.GetFollowListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetFansListRequest
    extends TinNetworkRequest
{
  public GetFansListRequest(long uid)
  {
    super("GetFollowList", "Follow");
    addBatchId(fansCacheKey(uid));
    GetFollowListReq req = new GetFollowListReq();
    req.followType = 2;
    req.uid = uid;
    requestBody = req;
  }
  
  public static String fansCacheKey(long uid)
  {
    return "GetFollowList_Fans_" + uid;
  }
}
