/*
 * Network request that sends a whole Profile for modification: the body is a ModifyProfileReq
 * holding the profile, a list of changed field codes and an optional report action. The Parcel
 * constructor and CREATOR let the request be rebuilt from a Parcel.
 */
package com.tencent.tin.module.module_profile.profile.request;

import QUALEBEX.ModifyProfileReq;
import QUALEBEX.Profile;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

public class EditProfileRequest
    extends TinNetworkRequest
{
  public static final Parcelable.Creator<EditProfileRequest> CREATOR = new EditProfileRequestCreator();
  
  public EditProfileRequest(Profile profile)
  {
    super("ModifyProfile", "Profile", true);
    ModifyProfileReq req = new ModifyProfileReq();
    req.profile = profile;
    // The list starts empty, so the two-argument constructor's add leaves exactly one field code.
    req.field = new ArrayList<>();
    requestBody = req;
  }
  
  /**
   * Sends the profile with one changed field named, an EnumProfileField code (0 nickname, 1
   * description ...).
   */
  public EditProfileRequest(Profile profile, int field)
  {
    this(profile);
    ((ModifyProfileReq) requestBody).field.add(field);
  }
  
  public EditProfileRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  public void setReportData(Map<Integer, String> map)
  {
    // A null map leaves reportAction unset; otherwise the map becomes the only entry of a new
    // action list, replacing any earlier report data.
    if (map != null)
    {
      ReportAction req = new ReportAction();
      req.actionDataMapList = new ArrayList<>();
      req.actionDataMapList.add(map);
      ((ModifyProfileReq)requestBody).reportAction = req;
    }
  }
}
