/*
 * Declares a profile edit view: checks for nickname and description changes, click hooks for
 * avatar, change-avatar, save and back, and a way to show a Profile and read the edits back as
 * ProfileCacheData.
 */
package com.tencent.tin.module.module_profile.profile.callback;

import QUALEBEX.Profile;

import android.view.View;

import com.tencent.tin.service.profile.ProfileCacheData;

public abstract interface ProfileEditViewApi {
	
  boolean isNicknameChanged();
  
  boolean isDescChanged();
  
  void setAvatarImageClickListener(View.OnClickListener listener);
  
  void setChangeAvatarClickListener(View.OnClickListener listener);
  
  void setSaveButtonClickListener(View.OnClickListener listener);
  
  void setBackButtonClickListener(View.OnClickListener listener);
  
  void setPersonInfo(Profile profile);
  
  ProfileCacheData getPersonInfo();
}
