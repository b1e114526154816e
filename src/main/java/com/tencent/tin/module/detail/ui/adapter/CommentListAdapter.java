/*
 * Feeds a list view with comment rows showing the commenter's avatar with role badge, nickname,
 * text and formatted time. Text gets a reply prefix when the comment is addressed to another user.
 * The adapter keeps its own list of comments, and each mutator changes that list, then calls
 * notifyDataSetChanged so the list view redraws. Colors, avatar size and item listeners are
 * applied only when a row is first inflated, so they must be set before rows exist to reach them.
 * Each row carries tags holding its holder, position and comment for click handlers to read.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.module.detail.ColorRes;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared scratch reference: getView reassigns it at the start of every call before use, so
     * during a bind it points at that row's holder.
     */
    private CommentViewHolder viewHolder;
    private View.OnClickListener avatarClickListener;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;

    private List<Comment> comments = new ArrayList<>();

    /**
     * Styling is read from resources in the constructor, and nick and text both default to the
     * same content color. The setters replace these values, but bindHolder reads them only for
     * newly inflated rows.
     */
    private int avatarSize;
    private int backgroundColor;
    private int textColor;
    private int nickColor;
    private int dividerColor;

    public CommentListAdapter(Context context) {
        this.context = context;

        avatarSize = (int) this.context.getResources().getDimension(DimenRes.dp39);
        textColor = this.context.getResources().getColor(ColorRes.color_t1_content);
        nickColor = this.context.getResources().getColor(ColorRes.color_t1_content);
        backgroundColor = this.context.getResources().getColor(ColorRes.color_b4);
        dividerColor = this.context.getResources().getColor(ColorRes.color_l2);
    }

    public void setBackgroundColor(int val) {

        backgroundColor = val;
    }

    public void setTextColor(int val) {

        textColor = val;
    }

    public void setNickColor(int val) {

        nickColor = val;
    }

    public void setDividerColor(int val) {

        dividerColor = val;
    }

    public void setComments(List<Comment> comments) {
        this.comments.clear();
        // Copying into the owned list means later changes to the caller's list do not change what
        // is shown.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void appendComments(List<Comment> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void addComment(Comment comment) {
        comments.add(comment);
        notifyDataSetChanged();
    }

    public void removeComment(int position) {
        // position is a list index; a value outside 0..size-1 throws from the list.
        comments.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Linear search for the first comment whose commentID equals commentId, returning its index or
     * -1 when there is none. commentId must not be null, since equals is called on it.
     */
    public int indexOfComment(String commentId) {
        int ret = -1;

        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                // current comment
                if (commentId.equals(comments.get(i).commentID)) {
                    ret = i;
                    break;
                }
            }
        }

        return ret;
    }

    @Override
    public boolean isEmpty() {
        return comments.isEmpty();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when a comment is removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A recycled row already holds its holder under the commentAvatar tag key. A new row is
        // inflated, bound and tagged here so later reuse finds the holder.
        if (convertView != null) {
            // reuse
            viewHolder = (CommentViewHolder) convertView.getTag(DetailViewIds.commentAvatar);
        } else {
            // create
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResIds.tin_widget_comment_commentlist_item, viewGroup, false);
            viewHolder = new CommentViewHolder(this);
            // bind view to holder
            bindHolder(viewHolder, convertView);
            // set holder content
            convertView.setTag(DetailViewIds.commentAvatar, viewHolder);
            // indicate
            convertView.setTag(DetailViewIds.board_batch_item_type, 6);
        }
        // The position is tagged again on every bind because a recycled view may have shown
        // another row.
        convertView.setTag(DetailViewIds.commentContent, i);
        // text content
        Comment comment = (Comment) getItem(i);
        if (comment != null) {

            // user who's comment tagged with
            convertView.setTag(DetailViewIds.commentNick, comment);

            if (comment.commentUser != null) {
                // avatar
                viewHolder.avatar.setAvatarUrl(comment.commentUser.logo);
                // The badge comes from the user's role.
                viewHolder.avatar.setBadge(comment.commentUser.role, true);

                // handle the click event
                if (avatarClickListener != null) {
                    viewHolder.avatar.setOnClickListener(avatarClickListener);
                }

                // Tagging the avatar with the user lets the shared avatar click listener tell
                // whose avatar was tapped.
                viewHolder.avatar.setTag(comment.commentUser);

                // nick
                viewHolder.nick.setText(comment.commentUser.nickname);
            } else {
                // Every avatar and nick field is cleared so a recycled view keeps nothing from the
                // comment it showed before.
                viewHolder.avatar.setAvatarUrl(null);
                viewHolder.avatar.setBadge(0, true);
                viewHolder.avatar.setOnClickListener(null);
                viewHolder.avatar.setTag(null);
                viewHolder.nick.setText("");
            }

            // A reply prefix is added only when the at-user exists with a positive uid. For
            // example, nickname "Ann" with content "ok" gives "回复Ann: ok"; an empty nickname with
            // uid 42 gives "回复42: ok".
            if ((comment.atUser != null) && (comment.atUser.uid > 0)) {
                // indicate at message
                String at;
                if (!TextUtils.isEmpty(comment.atUser.nickname)) {
                    at = String.format("回复%s: %s", comment.atUser.nickname, comment.commentContent);
                } else {
                    at = String.format("回复%d: %s", comment.atUser.uid, comment.commentContent);
                }

                viewHolder.content.setText(at);
            } else {
                // comment content
                viewHolder.content.setText(comment.commentContent);
            }

            // time
            String timeString = DateTimeUtils.formatDateAndTime(comment.commentTime * 1000L);
            // The time string above multiplies commentTime by the long 1000L, so the product is
            // long and cannot overflow int; 1700 becomes 1700000 before formatting.
            viewHolder.time.setText(timeString);
        }

        return convertView;
    }

    /**
     * Finds each child view of a freshly inflated row, stores it in the holder and applies the
     * current size and colors. The divider may be absent from the layout, hence the null check.
     * Item listeners are attached only when set, so rows created before a setter call keep none.
     */
    private void bindHolder(CommentViewHolder holder, View view) {

        view.setBackgroundColor(backgroundColor);

        // bind the avatar view
        holder.avatar = (TinAvatarImageView) view.findViewById(DetailViewIds.commentAvatar);
        holder.avatar.setAvatarSize(avatarSize);

        // bind nick and content view
        holder.nick = (TinTextView) view.findViewById(DetailViewIds.commentNick);
        holder.nick.setTextColor(nickColor);

        holder.content = (TinTextView) view.findViewById(DetailViewIds.commentContent);
        holder.content.setTextColor(textColor);

        holder.time = (TinTextView) view.findViewById(DetailViewIds.commentTime);
        holder.time.setTextColor(textColor);

        // bind the divider to holder
        holder.dividerLine = view.findViewById(DetailViewIds.boardBatchCommentDividingLine);
        if (holder.dividerLine != null) {
            holder.dividerLine.setBackgroundColor(dividerColor);
        }

        // set click listeners on the item view
        if (itemClickListener != null) {
            view.setOnClickListener(itemClickListener);
        }
        if (itemLongClickListener != null) {
            view.setOnLongClickListener(itemLongClickListener);
        }
    }

    public void setAvatarClickListener(View.OnClickListener listener) {
        avatarClickListener = listener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        itemLongClickListener = listener;
    }

}
