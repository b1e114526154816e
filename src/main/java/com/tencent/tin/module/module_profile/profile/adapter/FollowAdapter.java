/*
 * Backs a list of followed profiles with FollowItemView rows. setProfiles puts a fresh copy of the
 * items in place and appendProfiles adds to the end, and both call notifyDataSetChanged. getView
 * reuses or creates a row, binds its position and profile, then attaches the avatar and follow
 * listeners if they were given.
 */
package com.tencent.tin.module.module_profile.profile.adapter;

import QUALEBEX.Profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.module_profile.profile.callback.FollowItemListener;
import com.tencent.tin.module.module_profile.profile.view.FollowItemView;
import com.tencent.tin.module.module_profile.profile.view.FollowItemViewFactory;

import java.util.ArrayList;

public class FollowAdapter extends BaseAdapter {

    private ArrayList<Profile> profiles;

    private FollowItemListener avatarClickListener;

    private FollowItemListener followClickListener;

    @Override
    public int getCount() {
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null before the first set or append; getCount reports 0 in that state.
        return profiles != null ? profiles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is created only when convertView is null; a non-null one is cast to FollowItemView
        // unchecked, so recycled views must come from FollowItemViewFactory.
        if (convertView == null) {
            convertView = FollowItemViewFactory.createFollowItemView(parent.getContext());
        }
        ((FollowItemView) convertView).setPosition(position);
        ((FollowItemView) convertView).setProfile(profiles.get(position));
        if (avatarClickListener != null) ((FollowItemView) convertView).setAvatarClickListener(avatarClickListener);
        if (followClickListener != null) ((FollowItemView) convertView).setFollowClickListener(followClickListener);
        return convertView;
    }

    public void setAvatarClickListener(FollowItemListener listener) {
        this.avatarClickListener = listener;
    }

    public void setFollowClickListener(FollowItemListener listener) {
        this.followClickListener = listener;
    }


    public void setProfiles(ArrayList<Profile> profiles) {
        if (this.profiles == null)
            this.profiles = new ArrayList<Profile>();
        else
            this.profiles.clear();
        this.profiles.addAll(profiles);
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use, so appending works even before any setProfiles call; a null
     * argument throws from addAll.
     */
    public void appendProfiles(ArrayList<Profile> profiles) {
        if (this.profiles == null)
            this.profiles = new ArrayList<Profile>();
        this.profiles.addAll(profiles);
        notifyDataSetChanged();
    }
}
