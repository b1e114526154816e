/*
 * Requests one user's list with follow type 1 under the same command as GetFansListRequest, tagged
 * with the batch id from followingCacheKey, so uid 42 gives "GetFollowList_Follow_42".
 */
package com.tencent.tin.module.module_profile.profile.request;

import QUALEBEX.GetFollowListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetFollowListRequest
    extends TinNetworkRequest
{
  public GetFollowListRequest(long uid)
  {
    super("GetFollowList", "Follow");
    addBatchId(followingCacheKey(uid));
    GetFollowListReq req = new GetFollowListReq();
    req.followType = 1;
    req.uid = uid;
    requestBody = req;
  }
  
  public static String followingCacheKey(long uid)
  {
    return "GetFollowList_Follow_" + uid;
  }
}
