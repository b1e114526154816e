/*
 * Supplies one row per Profile to a ListView. getView inflates or recycles a row and keeps its
 * child views in a ViewHolder, and bindData fills the avatar, nickname and follow button from the
 * profile at that position. Each row stores its position as a tag keyed by
 * DetailViewIds.likeListAvatar. The shared ItemClickListener reads that tag to find the profile in
 * profiles and call the avatar or follow listener.
 */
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

public class LikeAdapter extends BaseAdapter {
   private Context context;
   /**
    * Package-private so ItemClickListener can index it by a row's tagged position. setProfiles and
    * addProfiles change this list in place and never replace it.
    */
   List<Profile> profiles = new ArrayList();
   private int avatarSize;
   OnItemActionListener avatarClickListener = null;
   OnItemActionListener followClickListener = null;
   /**
    * One instance serves every row; clicks are told apart only by the view id and the position
    * tag.
    */
   private View.OnClickListener clickListener = new ItemClickListener(this);

   public LikeAdapter(Context ctx) {
      this.context = ctx;
      // getDimension returns pixels for the current density, and the cast drops any fraction, so
      // 52.5 becomes 52.
      this.avatarSize = ((int)this.context.getResources().getDimension(DimenRes.dp42));
   }

   public void setProfiles(List<Profile> list) {
      // Clearing and then adding keeps the same list object. A null argument makes addAll throw
      // NullPointerException after the old rows have already been removed.
      if (!this.profiles.isEmpty()) {
         this.profiles.clear();
      }

      this.profiles.addAll(list);
      notifyDataSetChanged();
   }

   /**
    * Appends with no duplicate check, so a page delivered twice shows its profiles twice.
    */
   public void addProfiles(List<Profile> list) {
      this.profiles.addAll(list);
      notifyDataSetChanged();
   }

   public boolean isEmpty() {
      return this.profiles.isEmpty();
   }

   public int getCount() {
      return this.profiles.size();
   }

   public Object getItem(int position) {
      return this.profiles.get(position);
   }

   /**
    * Ids are plain positions, so the same id can name a different profile after setProfiles.
    */
   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView != null) {
         holder = (ViewHolder)convertView.getTag();
      } else {
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         convertView = inflater.inflate(LayoutResIds.tin_widget_like_batchlikelist_item, parent, false);
         holder = new ViewHolder(this);
         this.bindViews(holder, convertView);
         convertView.setTag(holder);
      }

      // Rewritten on every bind because a recycled row may last have shown another position.
      convertView.setTag(DetailViewIds.likeListAvatar, Integer.valueOf(position));
      this.bindData(holder, convertView, position);
      return convertView;
   }

   private void bindViews(ViewHolder holder, View view) {
      holder.avatar = ((TinAvatarImageView)view.findViewById(DetailViewIds.likeListAvatar));
      holder.avatar.setAvatarSize(this.avatarSize);
      holder.nick = ((TinTextView)view.findViewById(DetailViewIds.likeListNick));
      holder.followBtn = ((ImageView)view.findViewById(DetailViewIds.likeListFollowBtn));
      holder.avatar.setOnClickListener(this.clickListener);
      holder.followBtn.setOnClickListener(this.clickListener);
   }

   private void bindData(ViewHolder holder, View view, int position) {
      Profile profile = this.profiles.get(position);
      // The tag goes on the clickable children as well as the row, because ItemClickListener
      // receives the child view and reads its tag.
      holder.avatar.setTag(DetailViewIds.likeListAvatar, Integer.valueOf(position));
      holder.followBtn.setTag(DetailViewIds.likeListAvatar, Integer.valueOf(position));
      if (profile != null) {
         if (!TextUtils.isEmpty(profile.logo)) {
            holder.avatar.setAvatarUrl(profile.logo);
         } else {
            // A recycled row must not keep the avatar of its previous profile.
            holder.avatar.setAvatarUrl(null);
         }
         holder.avatar.setBadge(profile.role, true);

         if (!TextUtils.isEmpty(profile.nickname)) {
            holder.nick.setText(profile.nickname);
         } else {
            // Clears the nickname a recycled row may still show from its previous profile.
            holder.nick.setText("");
         }

         // the current user cannot follow himself
         if (profile.uid == AppContext.getAccount().getUid()) {
            // INVISIBLE rather than GONE keeps the space the button takes in the row layout.
            holder.followBtn.setVisibility(View.INVISIBLE);
         } else {
            holder.followBtn.setVisibility(View.VISIBLE);
         }

         // Selected means followed: any hasFollowed value above zero.
         holder.followBtn.setSelected(profile.hasFollowed > 0);
      }

   }

   public void setAvatarClickListener(OnItemActionListener listener) {
      this.avatarClickListener = listener;
   }

   public void setFollowClickListener(OnItemActionListener listener) {
      this.followClickListener = listener;
   }
}
