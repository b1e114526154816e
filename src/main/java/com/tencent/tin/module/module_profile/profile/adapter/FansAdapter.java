/*
 * Shows a list of profiles as FansItemView rows. setProfiles replaces a list the adapter owns and
 * appendProfiles adds to its end, and both then notify the list to redraw. getView builds or
 * reuses a row, binds its position and profile, and hands it the avatar and follow listeners when
 * they are set.
 */
package com.tencent.tin.module.module_profile.profile.adapter;

import QUALEBEX.Profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.module_profile.profile.callback.FansItemListener;
import com.tencent.tin.module.module_profile.profile.view.FansItemView;
import com.tencent.tin.module.module_profile.profile.view.FansItemViewFactory;

import java.util.ArrayList;

public class FansAdapter extends BaseAdapter {

    private ArrayList<Profile> profiles;

    private FansItemListener avatarClickListener;

    private FansItemListener followClickListener;

    @Override
    public int getCount() {
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null, without indexing, before any profiles are set; getCount is 0 in that state
        // too.
        return profiles != null ? profiles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to FansItemView with no type check, so every view passed back
        // here must have come from FansItemViewFactory.
        if (convertView == null) {
            convertView = FansItemViewFactory.createFansItemView(parent.getContext());
        }
        ((FansItemView) convertView).setPosition(position);
        ((FansItemView) convertView).setProfile(profiles.get(position));
        // Listeners are assigned only when they are non-null; set them before rows are bound,
        // because the setters do not update rows already on screen.
        if (avatarClickListener != null) ((FansItemView) convertView).setAvatarClickListener(avatarClickListener);
        if (followClickListener != null) ((FansItemView) convertView).setFollowClickListener(followClickListener);
        return convertView;
    }

    public void setAvatarClickListener(FansItemListener listener) {
        this.avatarClickListener = listener;
    }

    public void setFollowClickListener(FansItemListener listener) {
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

    public void appendProfiles(ArrayList<Profile> profiles) {
        if (this.profiles == null)
            this.profiles = new ArrayList<Profile>();
        this.profiles.addAll(profiles);
        notifyDataSetChanged();
    }
}
