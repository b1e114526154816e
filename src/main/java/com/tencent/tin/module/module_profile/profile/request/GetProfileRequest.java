/*
 * Requests one user's profile, optionally narrowed to a tag, and tags it with a batch id from
 * profileCacheKey, so the same uid and tag always give the same key.
 */
package com.tencent.tin.module.module_profile.profile.request;

import QUALEBEX.GetProfileReq;
import QUALEBEX.Tag;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetProfileRequest
    extends TinNetworkRequest
{
  public GetProfileRequest(long uid, Tag tag)
  {
    super("GetProfile", "Profile");
    addBatchId(profileCacheKey(uid, tag));
    GetProfileReq req = new GetProfileReq();
    req.uid = uid;
    if (tag != null) {
      req.tagId = tag.tagId;
    }
    requestBody = req;
  }
  
  public static String profileCacheKey(long uid, Tag tag)
  {
    // uid 42 with tagId 7 gives "GetProfile_42_7"; with no tag the key is "GetProfile_42" and
    // req.tagId keeps its default.
    if (tag != null) {
      return "GetProfile_" + uid + "_" + tag.tagId;
    }
    return "GetProfile_" + uid;
  }
}
