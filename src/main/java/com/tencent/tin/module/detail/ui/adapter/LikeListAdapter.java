/*
 * Presents a whole like list as a single row: the count is 1 when there are profiles and 0
 * otherwise, and that row hands the list, the hasMore flag and the like total to a
 * BoardBatchLikeView. Colors, icons and listeners are kept in fields and applied only in
 * initHolder, when a row is first inflated. setSelfLiked edits the list and total in place to show
 * or remove the current account's like, then notifies the list.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Profile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.ColorRes;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.ui.widget.BoardBatchLikeView;

import java.util.ArrayList;

public class LikeListAdapter extends BaseAdapter {
    private BitmapDrawable likeIcon;
    private Context context;
    /**
     * Holder of the most recently bound row, replaced on every getView call.
     */
    private LikeListHolder holder;
    private View.OnClickListener likeListClickListener;
    private View.OnClickListener avatarClickListener;
    private int avatarWidth;
    private int maxAvatarCount = 6;
    private ArrayList<Profile> profiles = new ArrayList<>();
    private int likeCount = 0;
    private boolean hasMore = false;
    private Profile ownProfile = null;
    private int backgroundColor;
    private int dividingLineColor;
    private int likeNumColor;
    private BitmapDrawable likeNumBg;

    public LikeListAdapter(Context context) {
        this.context = context;
        this.avatarWidth = (int) this.context.getResources().getDimension(DimenRes.detail_item_avatar_width);
        // Default colors come from resources; the color setters override them.
        this.backgroundColor = this.context.getResources().getColor(ColorRes.color_b4);
        this.dividingLineColor = this.context.getResources().getColor(ColorRes.color_l2);
        this.likeNumColor = this.context.getResources().getColor(ColorRes.color_t1_content);
    }

    public void setProfiles(ArrayList<Profile> profiles, boolean hasMore, int total) {
        // Keeps the caller's list by reference; a null list hides the row.
        this.profiles = profiles;
        this.hasMore = hasMore;
        this.likeCount = total;
        notifyDataSetChanged();
    }

    public int getCount() {
        return (this.profiles == null || this.profiles.isEmpty()) ? 0 : 1;
    }

    public Object getItem(int position) {
        // The whole list is returned for any position, since there is only one row.
        return this.profiles;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            this.holder = (LikeListHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.tin_widget_detail_boardbatch_likeinfo_item, parent, false);
            this.holder = new LikeListHolder(this);
            initHolder(this.holder, convertView);
            convertView.setTag(this.holder);
            // Tagged with item type 5 under board_batch_item_type, next to the holder stored as
            // the plain tag.
            convertView.setTag(DetailViewIds.board_batch_item_type, Integer.valueOf(5));
        }
        if (!(this.profiles == null || this.holder == null)) {
            this.holder.likeView.bindProfiles(this.profiles, this.hasMore, this.likeCount);
        }
        return convertView;
    }

    private void initHolder(LikeListHolder holder, View convertView) {
        // Everything applied here is fixed at inflation, so the color, icon and listener setters
        // must be called before the first getView to reach the row.
        convertView.setBackgroundColor(this.backgroundColor);
        holder.likeView = (BoardBatchLikeView) convertView.findViewById(DetailViewIds.boardBatchLikeView);
        if (holder.likeView != null) {
            if (this.likeListClickListener != null) {
                holder.likeView.setOnLikeListBtnClickListener(this.likeListClickListener);
            }
            if (this.avatarClickListener != null) {
                holder.likeView.setOnAvatarClickListener(this.avatarClickListener);
            }
            holder.likeView.setLikeNumColor(this.likeNumColor);
            if (this.likeIcon != null) {
                holder.likeView.setLikeIcon(this.likeIcon);
            }
            if (this.likeNumBg != null) {
                holder.likeView.setLikeNumBg(this.likeNumBg);
            }
        }
        holder.dividingLine = convertView.findViewById(DetailViewIds.boardBatchLikeDividingLine);
        if (holder.dividingLine != null) {
            holder.dividingLine.setBackgroundColor(this.dividingLineColor);
        }
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setDividingLineColor(int color) {
        this.dividingLineColor = color;
    }

    public void setLikeNumColor(int color) {
        this.likeNumColor = color;
    }

    public void setLikeIcon(BitmapDrawable icon) {
        this.likeIcon = icon;
    }

    public void setLikeNumBg(BitmapDrawable bgDrawable) {
        this.likeNumBg = bgDrawable;
    }

    public void setSelfLiked(boolean liked) {
        // The liked flag is also stored as hasMore, which the next bind passes to bindProfiles.
        this.hasMore = liked;
        if (liked) {
            // The account's own Profile is built once from its uid and logo and reused by later
            // calls.
            if (this.ownProfile == null) {
                this.ownProfile = new Profile();
                this.ownProfile.uid = AppContext.getAccount().getUid();
                this.ownProfile.logo = AppContext.getAccount().getLogo();
            }
            // The own profile goes first; a null list becomes a new one-entry list, which turns
            // the count from 0 to 1. Each true call inserts and counts again, so two calls on a
            // total of 4 give 6.
            if (this.profiles == null) {
                this.profiles = new ArrayList<>();
                this.profiles.add(this.ownProfile);
                this.likeCount++;
                notifyDataSetChanged();
            } else {
                this.profiles.add(0, this.ownProfile);
                this.likeCount++;
                notifyDataSetChanged();
            }
        } else if (this.profiles != null && !this.profiles.isEmpty() && this.profiles.get(0).uid == AppContext.getAccount().getUid()) {
            // Unliking removes only the first entry, and only when its uid is the account's; the
            // total drops by one but never below 0, so [own, a, b] with 4 becomes [a, b] with 3.
            this.profiles.remove(0);
            if (this.likeCount > 0) {
                this.likeCount--;
            }
            notifyDataSetChanged();
        }
    }

    public void setAvatarClickListener(View.OnClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setLikeListClickListener(View.OnClickListener mLikeListClickListener) {
        this.likeListClickListener = mLikeListClickListener;
    }
}
