package com.tencent.tin.module.like.ui.adapter;

import QUALEBEX.Profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the like list with one row per Profile, showing an avatar, a nickname and a follow button.
 * Row clicks go to the two OnItemActionListener fields.
 */
public class LikeAdapter extends BaseAdapter {
   private Context context;
   /**
    * Package-private so ItemClickListener can read the profile at a clicked position.
    */
   List<Profile> profiles = new ArrayList();
   private int avatarSize;
   /**
    * Both listeners stay null until set. ItemClickListener ignores a click while its listener is
    * null.
    */
   OnItemActionListener avatarClickListener = null;
   OnItemActionListener followClickListener = null;
   /**
    * One instance is shared by every row. It finds the row from the position tag set in bindData.
    */
   private View.OnClickListener clickListener = new ItemClickListener(this);

   public LikeAdapter(Context paramContext) {
      this.context = paramContext;
      // getDimension returns pixels as a float and the cast truncates. For example, 42dp at
      // density 2.625 is 110.25, which becomes 110.
      this.avatarSize = ((int)this.context.getResources().getDimension(DimenRes.dp42));
   }

   /**
    * Replaces the rows by copying into the adapter's own list. An empty list clears the rows, and
    * a null list makes addAll throw NullPointerException.
    */
   public void setProfiles(List<Profile> paramList) {
      if (!this.profiles.isEmpty()) {
         this.profiles.clear();
      }

      this.profiles.addAll(paramList);
      notifyDataSetChanged();
   }

   /**
    * Appends without checking for duplicates, so a profile sent twice shows as two rows.
    */
   public void addProfiles(List<Profile> paramList) {
      this.profiles.addAll(paramList);
      notifyDataSetChanged();
   }

   public boolean isEmpty() {
      return this.profiles.isEmpty();
   }

   public int getCount() {
      return this.profiles.size();
   }

   public Object getItem(int paramInt) {
      return this.profiles.get(paramInt);
   }

   /**
    * The id is just the position, so it names a different profile after setProfiles or an insert.
    */
   public long getItemId(int paramInt) {
      return (long)paramInt;
   }

   public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
      ViewHolder holder;
      if (paramView != null) {
         // The holder is the row's plain tag. The keyed tag set below is stored separately and
         // does not replace it.
         holder = (ViewHolder)paramView.getTag();
      } else {
         LayoutInflater localLayoutInflater = LayoutInflater.from(paramViewGroup.getContext());
         paramView = localLayoutInflater.inflate(LayoutResIds.tin_widget_like_batchlikelist_item, paramViewGroup, false);
         holder = new ViewHolder(this);
         this.bindViews(holder, paramView);
         paramView.setTag(holder);
      }

      // setTag with a key needs an application resource id as the key, or it throws
      // IllegalArgumentException.
      paramView.setTag(DetailViewIds.likeListAvatar, Integer.valueOf(paramInt));
      this.bindData(holder, paramView, paramInt);
      return paramView;
   }

   private void bindViews(ViewHolder paramViewHolder, View paramView) {
      paramViewHolder.avatar = ((TinAvatarImageView)paramView.findViewById(DetailViewIds.likeListAvatar));
      paramViewHolder.avatar.setAvatarSize(this.avatarSize);
      paramViewHolder.nick = ((TinTextView)paramView.findViewById(DetailViewIds.likeListNick));
      paramViewHolder.followBtn = ((ImageView)paramView.findViewById(DetailViewIds.likeListFollowBtn));
      paramViewHolder.avatar.setOnClickListener(this.clickListener);
      paramViewHolder.followBtn.setOnClickListener(this.clickListener);
   }

   private void bindData(ViewHolder paramViewHolder, View paramView, int paramInt) {
      Profile profile = (Profile)this.profiles.get(paramInt);
      // Tags are rewritten on every bind because recycled views still carry the position of their
      // previous row.
      paramViewHolder.avatar.setTag(DetailViewIds.likeListAvatar, Integer.valueOf(paramInt));
      paramViewHolder.followBtn.setTag(DetailViewIds.likeListAvatar, Integer.valueOf(paramInt));
      if (profile != null) {
         if (!TextUtils.isEmpty(profile.logo)) {
            paramViewHolder.avatar.setAvatarUrl(profile.logo);
            paramViewHolder.avatar.setBadge(profile.role, true);
         } else {
            // A recycled row must not keep the avatar and badge of its previous profile.
            paramViewHolder.avatar.setAvatarUrl(null);
            paramViewHolder.avatar.setBadge(profile.role, true);
         }

         if (!TextUtils.isEmpty(profile.nickname)) {
            paramViewHolder.nick.setText(profile.nickname);
         } else {
            paramViewHolder.nick.setText("");
         }

         // the current user cannot follow himself
         if (profile.uid == AppContext.getAccount().getUid()) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            paramViewHolder.followBtn.setVisibility(View.INVISIBLE);
         } else {
            // This must be reset explicitly, because a recycled row may have been hidden for the
            // current user.
            paramViewHolder.followBtn.setVisibility(View.VISIBLE);
         }

         // Any hasFollowed above 0 counts as followed; 0 or below does not.
         paramViewHolder.followBtn.setSelected(profile.hasFollowed > 0);
      }

   }

   public void setAvatarClickListener(OnItemActionListener paramOnItemActionListener) {
      this.avatarClickListener = paramOnItemActionListener;
   }

   public void setFollowClickListener(OnItemActionListener paramOnItemActionListener) {
      this.followClickListener = paramOnItemActionListener;
   }
}
