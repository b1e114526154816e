/*
 * Network request to follow or unfollow one user: the body is a FollowUserReq with the target uid,
 * a byte flag and an optional report action. CREATOR restores it from a Parcel.
 */
package com.tencent.tin.module.module_profile.profile.request;

import QUALEBEX.FollowUserReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

public class FollowUserRequest
    extends TinNetworkRequest
{
  public static final Parcelable.Creator<FollowUserRequest> CREATOR = new FollowUserRequestCreator();
  
  public FollowUserRequest(long uid, boolean isFollow)
  {
    super("FollowUser", "Follow", true);
    FollowUserReq req = new FollowUserReq();

    req.uid = uid;
    // Encoded as 1 for follow and 0 for unfollow.
    req.isFollow = ((byte)(isFollow ? 1 : 0));
    requestBody = req;
  }
  
  public FollowUserRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  public void setReportData(Map<Integer, String> map)
  {
    // A null map leaves reportAction unset; otherwise the map is wrapped as a one-entry list,
    // replacing earlier report data.
    if (map != null)
    {
      ReportAction req = new ReportAction();
      req.actionDataMapList = new ArrayList<>();
      req.actionDataMapList.add(map);
      ((FollowUserReq)requestBody).reportAction = req;
    }
  }
}
