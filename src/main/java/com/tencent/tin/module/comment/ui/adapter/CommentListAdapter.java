/*
 * Feeds a list of Comment objects to an Android ListView, building one row per comment with
 * avatar, nickname, content and time. getView reuses recycled rows by keeping a CommentViewHolder
 * on each row as a keyed tag. It also stores the row's current position as a second tag, so the
 * shared ItemClickHandler and ItemLongClickHandler can look the comment up in items when a row is
 * tapped. The item listeners are read when an event fires, but the avatar listener is copied onto
 * a row only when getView binds it.
 */
package com.tencent.tin.module.comment.ui.adapter;

import QUALEBEX.Comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.module.comment.ui.widget.ItemClickListener;
import com.tencent.tin.module.comment.ui.widget.ItemLongClickListener;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Package-visible because the click handlers index it directly with the position tag that
     * getView puts on each row.
     */
    List<Comment> items = new ArrayList();
    ItemClickListener<Comment> itemClickListener;
    ItemLongClickListener<Comment> itemLongClickListener;
    private View.OnClickListener avatarClickListener;
    private Context context;
    /**
     * Holds the holder of the row most recently bound, so it is meaningful only within a single
     * getView call.
     */
    private CommentViewHolder holder;
    /**
     * Avatar size in pixels, read once from resources and applied to each newly inflated row in
     * bindViews.
     */
    private int avatarWidth;
    /**
     * All rows share one handler instance, which finds the tapped row's item through that row's
     * position tag.
     */
    private View.OnLongClickListener longClickListener = new ItemLongClickHandler(this);
    private View.OnClickListener clickListener = new ItemClickHandler(this);

    public CommentListAdapter(Context context) {
        this.context = context;
        // getDimension returns a float, and the cast drops the fraction, so a dimension of 40.5
        // pixels becomes 40.
        this.avatarWidth = (int) this.context.getResources().getDimension(DimenRes.detail_item_avatar_width);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a comment if items is reordered.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // the holder is kept on the row under the avatar id
            this.holder = (CommentViewHolder) convertView.getTag(DetailViewIds.commentAvatar);
        } else {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.tin_widget_comment_commentlist_item, parent, false);
            this.holder = new CommentViewHolder(this);
            bindViews(this.holder, convertView);
            convertView.setOnClickListener(this.clickListener);
            convertView.setOnLongClickListener(this.longClickListener);
            // setTag with a key needs a resource id as the key, which is why a view id is reused
            // here.
            convertView.setTag(DetailViewIds.commentAvatar, this.holder);
        }
        // the row position is kept under the nick id for the click handlers
        convertView.setTag(DetailViewIds.commentNick, Integer.valueOf(position));
        Comment item = (Comment) getItem(position);
        // Every avatar and nickname property is reset when there is no user, because a recycled
        // row may still show the previous comment's avatar, badge, listener and tag.
        if (item.commentUser != null) {
            this.holder.avatar.setAvatarUrl(item.commentUser.logo);
            this.holder.avatar.setBadge(item.commentUser.role, true);
            this.holder.avatar.setOnClickListener(this.avatarClickListener);
            // The user object on the avatar's tag lets the avatar click listener tell which user
            // was tapped.
            this.holder.avatar.setTag(item.commentUser);
            this.holder.nickText.setText(item.commentUser.nickname);
        } else {
            this.holder.avatar.setAvatarUrl(null);
            this.holder.avatar.setBadge(0, true);
            this.holder.avatar.setOnClickListener(null);
            this.holder.avatar.setTag(null);
            this.holder.nickText.setText("");
        }
        this.holder.contentText.setText(item.commentContent);
        // commentTime is treated as seconds and scaled to milliseconds; the 1000L literal makes
        // the product a long, so 1,700,000,000 seconds gives 1,700,000,000,000 ms without int
        // overflow.
        String timeStr = DateTimeUtils.formatDateAndTime(item.commentTime * 1000L);
        this.holder.timeText.setText(timeStr);

        return convertView;
    }

    private void bindViews(CommentViewHolder holder, View view) {
        // These lookups run once per inflated row, not on each rebind.
        holder.avatar = (TinAvatarImageView) view.findViewById(DetailViewIds.commentAvatar);
        holder.avatar.setAvatarSize(this.avatarWidth);
        holder.nickText = (TinTextView) view.findViewById(DetailViewIds.commentNick);
        holder.contentText = (TinTextView) view.findViewById(DetailViewIds.commentContent);
        holder.timeText = (TinTextView) view.findViewById(DetailViewIds.commentTime);
    }

    public void setOnItemClickListener(ItemClickListener<Comment> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener<Comment> listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnAvatarClickListener(View.OnClickListener listener) {
        this.avatarClickListener = listener;
    }
}
