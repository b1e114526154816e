/*
 * Renders one notification row. setNotificationData checks the feed, then fills the avatar,
 * nickname and time, and resizes the content block. It then branches on the numeric feed type to a
 * handler that decides which of the follow button, action text, like icon and cover image show.
 * The bound feed and the row position from setPosition are kept in fields, so onClick can pass
 * them to the avatar, follow or feed listener the owner registered. Child views are looked up once
 * in the constructor, and every later bind and click relies on those references.
 */
package com.tencent.tin.module.notification.ui.view;

import QUALEBEX.Feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.common.util.HalfWidthConverter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.NotificationIds;
import com.tencent.tin.module.notification.NotificationLayouts;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.BoardImageView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class NotificationItemView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = NotificationItemView.class.getSimpleName();

    private TinAvatarImageView avatarView;
    private TinTextView nicknameView;

    private TinTextView actionView;
    private TinTextView timeView;

    private RelativeLayout contentView;

    private BoardImageView feedImageView;

    private ImageView followButton;

    private ImageView likeView;


    /**
     * Last feed that passed the null checks in setNotificationData. It stays null until then and
     * is handed unchanged to the feed listener on a click.
     */
    private Feed feed;
    /**
     * Row index reported to listeners. It stays 0 until setPosition is called, and
     * setNotificationData does not update it.
     */
    private int position;
    private View rootView;
    private UserClickListener avatarClickListener;
    private UserClickListener followClickListener;
    private FeedClickListener feedClickListener;


    public NotificationItemView(Context context) {
        super(context);
        initViews();
        LogUtil.i(TAG, "NotificationItemView created");
    }

    /**
     * Looks up the child views once. It registers this view as the click listener on the avatar,
     * cover image, follow button and content block, which onClick then tells apart by view id.
     */
    private void initViews() {
        // Inflating with this view as the attached parent returns this view itself, so every
        // findViewById below searches the inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(NotificationLayouts.notification_item, this);

        avatarView = ((TinAvatarImageView) rootView.findViewById(NotificationIds.avatarImageView));
        // 44 dp converted to pixels and truncated; at density 3.0 this is 132 px.
        avatarView.setAvatarSize((int) (44 * getResources().getDisplayMetrics().density));
        avatarView.setOnClickListener(this);
        nicknameView = (TinTextView) rootView.findViewById(NotificationIds.nicknameTextView);
        actionView = (TinTextView) rootView.findViewById(NotificationIds.feedActionTextView);
        timeView = (TinTextView) rootView.findViewById(NotificationIds.feedTimeTextView);
        feedImageView = (BoardImageView) rootView.findViewById(NotificationIds.feedImageView);
        feedImageView.setOnClickListener(this);

        followButton = (ImageView) rootView.findViewById(NotificationIds.feedFollowBtn);//person用这个
        followButton.setOnClickListener(this);

        likeView = (ImageView) rootView.findViewById(NotificationIds.feedLikeView);

        contentView = (RelativeLayout) rootView.findViewById(NotificationIds.feedContentView);
        contentView.setOnClickListener(this);
    }

    /**
     * A null feed, or one missing cellComm, cellOwner or the owner's profile, is logged and
     * ignored. The row and the stored feed from the previous bind stay as they were.
     */
    public void setNotificationData(Feed feed) {
        if (null == feed) {
            LogUtil.e(TAG, "data error, feeddata is null");
            return;
        }

        if (feed.cellComm == null || feed.cellOwner == null || feed.cellOwner.profile == null) {
            LogUtil.e(TAG, "data error, there is a null data");
            return;
        }
        // The like icon and cover image are hidden before the type branch, so only a handler that
        // wants them turns them on again. Without this, a row bound earlier with a like or a cover
        // would keep showing it.
        likeView.setVisibility(View.GONE);
        this.feed = feed;
        avatarView.setAvatarUrl(feed.cellOwner.profile.logo);
        avatarView.setBadge(feed.cellOwner.profile.role, true);
        nicknameView.setText(feed.cellOwner.profile.nickname);
        timeView.setText(DateTimeUtils.formatDateAndTime(feed.cellComm.timestamp));

        LogUtil.i(TAG, "nickname :" + nicknameView.getText() + ".time:" + timeView.getText() + ".logo:" + feed.cellOwner.profile.logo);

        feedImageView.setVisibility(View.GONE);
        float density = getResources().getDisplayMetrics().density;
        // The content width is the screen width minus 140 dp. For example, 1080 px at density 3.0
        // gives 1080 - 420 = 660 px.
        int contentWidth = (int) (getResources().getDisplayMetrics().widthPixels - 35 * 4 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a 64 dp left margin and 15 dp above and below, with no right margin; at density 3.0
        // that is 192, 45, 0 and 45 px. The new LayoutParams carries no RelativeLayout rules, so
        // these margins alone place the content block.
        params.setMargins((int) (16 * 4 * density), (int) (15 * density), 0, (int) (15 * density));
        contentView.setLayoutParams(params);

        // Each known feedType value selects one handler, and values 2 and 4 reach handlers that
        // only log. An unknown value hides the follow button and image and leaves the action text
        // as it was.
        if (feed.cellComm.feedType == 2) {
            LogUtil.i(TAG, "setFeedDataBoard");
            setFeedDataBoard(feed);
        } else if (feed.cellComm.feedType == 4) {
            LogUtil.i(TAG, "setFeedDataPhoto");
            setFeedDataPhoto(feed);
        } else if (feed.cellComm.feedType == 5) {
            LogUtil.i(TAG, "setFeedDataPerson");
            setFeedDataPerson(feed);
        } else if (feed.cellComm.feedType == 6) {
            LogUtil.i(TAG, "setFeedDataComment");
            setFeedDataComment(feed);
        } else if (feed.cellComm.feedType == 3) {
            LogUtil.i(TAG, "setFeedDataBatch");
            setFeedDataBatch(feed);
        } else if (feed.cellComm.feedType == 8) {
            LogUtil.i(TAG, "setFeedDataLike");
            setFeedDataLike(feed);
        } else if (feed.cellComm.feedType == 7) {
            LogUtil.i(TAG, "setFeedDataReply");
            setFeedDataReply(feed);
        } else if (feed.cellComm.feedType == 10) {
            LogUtil.i(TAG, "setFeedDataText");
            setFeedDataText(feed);
        } else {
            LogUtil.e(TAG, "feedtype error:" + feed.cellComm.feedType);
            followButton.setVisibility(View.GONE);
            feedImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached for feedType 2. It only logs an error, so the row shows just the shared header and
     * no cover.
     */
    private void setFeedDataBoard(Feed feed) {
        LogUtil.e(TAG, "setFeedDataBoard there should be no photo feed in this version!");
    }

    /**
     * Used for feedType 3. It shows the summary text without half-width conversion and, when
     * present, the cover at index 3 of the first board's cover URLs.
     */
    private void setFeedDataBatch(Feed feed) {
        followButton.setVisibility(View.GONE);

        if (feed.cellSummary != null) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(feed.cellSummary.text);
            LogUtil.i(TAG, "setFeedDataBatch feed action:" + actionView.getText());
        }

        // The comment, reply and like handlers share this cover lookup chain. The board cell, a
        // non-empty board list, the first board's cover, its URL list and entry 3 must all be
        // present before the image is shown. Otherwise the image stays hidden from the reset in
        // setNotificationData and an error is logged.
        if (feed.cellBoard != null && feed.cellBoard.boardList != null && !feed.cellBoard.boardList.isEmpty() && feed.cellBoard.boardList.get(0).cover != null && feed.cellBoard.boardList.get(0).cover.urls != null && feed.cellBoard.boardList.get(0).cover.urls.get(3) != null) {
            feedImageView.setVisibility(View.VISIBLE);
            feedImageView.setImageUrl(feed.cellBoard.boardList.get(0).cover.urls.get(3).url);

            LogUtil.i(TAG, "setFeedDataBatch feed photo:" + feed.cellBoard.boardList.get(0).cover.urls.get(3).url);

        } else {
            LogUtil.e(TAG, "setFeedDataBatch data error, there is a null data");
        }

    }

    /**
     * Exposes the follow button itself, so callers can change it between binds, such as its
     * selected state.
     */
    public ImageView getmFeedFollow() {
        return followButton;
    }

    /**
     * Reached for feedType 4; like the board handler, it only logs.
     */
    private void setFeedDataPhoto(Feed feed) {
        LogUtil.e(TAG, "setFeedDataPhoto there should be no photo feed in this version!");
    }

    /**
     * Used for feedType 5, the only handler that makes the follow button visible. The button's
     * selected state mirrors the owner's hasFollowed flag.
     */
    private void setFeedDataPerson(Feed feed) {
        feedImageView.setVisibility(View.GONE);
        followButton.setVisibility(View.VISIBLE);

        if (feed.cellSummary != null) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(feed.cellSummary.text);
            LogUtil.i(TAG, "setFeedDataPerson feed action:" + actionView.getText());
        }

        if (followButton != null && feed.cellOwner != null && feed.cellOwner.profile != null) {
            // Selected only when hasFollowed equals 1; 0 or any other value, such as 2, leaves it
            // unselected.
            followButton.setSelected(feed.cellOwner.profile.hasFollowed == 1 ? true : false);
            LogUtil.i(TAG, "setFeedDataPerson follow status:" + (feed.cellOwner.profile.hasFollowed == 1));
        }
    }

    /**
     * Used for feedType 10: shows the summary text only, with both the follow button and the image
     * hidden.
     */
    private void setFeedDataText(Feed feed) {
        feedImageView.setVisibility(View.GONE);
        followButton.setVisibility(View.GONE);

        if (feed.cellSummary != null) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(feed.cellSummary.text);
            LogUtil.i(TAG, "setFeedDataText feed action:" + actionView.getText());
        }
    }

    /**
     * Used for feedType 6. Unlike the batch, person and text handlers, it converts the summary to
     * half-width before display, then shows the cover if the lookup chain holds.
     */
    private void setFeedDataComment(Feed feed) {
        followButton.setVisibility(View.GONE);
        if (feed.cellSummary != null) {
            actionView.setVisibility(View.VISIBLE);
            LogUtil.i(TAG, "setFeedDataComment cellsummary text:" + feed.cellSummary.text);
            actionView.setText(HalfWidthConverter.toHalfWidth(feed.cellSummary.text));
            LogUtil.i(TAG, "setFeedDataComment feed action:" + actionView.getText());
        }

        if (feed.cellBoard != null && feed.cellBoard.boardList != null && !feed.cellBoard.boardList.isEmpty() && feed.cellBoard.boardList.get(0).cover != null && feed.cellBoard.boardList.get(0).cover.urls != null && feed.cellBoard.boardList.get(0).cover.urls.get(3) != null) {
            feedImageView.setVisibility(View.VISIBLE);
            feedImageView.setImageUrl(feed.cellBoard.boardList.get(0).cover.urls.get(3).url);

            LogUtil.i(TAG, "setFeedDataComment feed photo:" + feed.cellBoard.boardList.get(0).cover.urls.get(3).url);
        } else {
            LogUtil.e(TAG, "setFeedDataComment data error, there is a null data");
        }

    }

    /**
     * Used for feedType 7. The action text comes from the first comment, and the summary is only
     * logged. The text is built as a fixed prefix, then the addressed user's nickname in bold with
     * a trailing colon, then the comment content.
     */
    private void setFeedDataReply(Feed feed) {
        followButton.setVisibility(View.GONE);

        if (feed.cellSummary != null) {
            LogUtil.i(TAG, "setFeedDataReply feed cellsummary text:" + feed.cellSummary.text);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(HalfWidthConverter.toHalfWidth("回复"));

        // With no comments the builder keeps only the prefix, and the prefix alone is shown.
        if (feed.cellComment.commentList != null && !feed.cellComment.commentList.isEmpty()) {
            if (feed.cellComment.commentList.get(0).atUser != null) {

                // A missing nickname becomes empty, so the bold span has zero length and the text
                // reads as the prefix followed by ': '.
                String nickname = "";

                if (feed.cellComment.commentList.get(0).atUser.nickname != null) {
                    nickname = feed.cellComment.commentList.get(0).atUser.nickname;
                }

                builder.append(HalfWidthConverter.toHalfWidth(nickname + ": "));

                int replyTextLen = "回复".length();
                int nickTextLen = nickname.length();
                // The span runs from the prefix length, 2, to 2 plus the nickname length, measured
                // on the unconverted strings. For nickname Ann it covers [2, 5), which leaves ': '
                // in regular weight.
                builder.setSpan(new StyleSpan(Typeface.BOLD), replyTextLen, replyTextLen + nickTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                LogUtil.i(TAG, "setFeedDataReply feed nickname:" + nickname);

                // a reply addressed to the current user shows only the comment text
                if (feed.cellComment.commentList.get(0).atUser.uid == AppContext.getAccount().getUid()) {

                    // clear() drops the prefix, the nickname and the bold span together, so the
                    // comment content appended next starts at index 0.
                    builder.clear();
                }
            }

            // The content is appended even when atUser is null, which gives the prefix followed
            // directly by the comment.
            if (feed.cellComment.commentList.get(0).commentContent != null) {
                String commentText = feed.cellComment.commentList.get(0).commentContent;
                builder.append(HalfWidthConverter.toHalfWidth(commentText));
            }
        }

        actionView.setVisibility(View.VISIBLE);
        actionView.setText(builder);
        LogUtil.i(TAG, "setFeedDataReply feed action:" + actionView.getText());

        if (feed.cellBoard != null && feed.cellBoard.boardList != null && !feed.cellBoard.boardList.isEmpty() && feed.cellBoard.boardList.get(0).cover != null && feed.cellBoard.boardList.get(0).cover.urls != null && feed.cellBoard.boardList.get(0).cover.urls.get(3) != null) {
            feedImageView.setVisibility(View.VISIBLE);
            feedImageView.setImageUrl(feed.cellBoard.boardList.get(0).cover.urls.get(3).url);

            LogUtil.i(TAG, "setFeedDataReply feed photo:" + feed.cellBoard.boardList.get(0).cover.urls.get(3).url);
        } else {
            LogUtil.e(TAG, "setFeedDataReply data error, there is a null data");
        }

    }

    /**
     * Used for feedType 8. It replaces the action text with the like icon, hides the follow
     * button, and shows the cover when one is available; the summary is only logged.
     */
    private void setFeedDataLike(Feed feed) {
        followButton.setVisibility(View.GONE);
        actionView.setVisibility(View.GONE);
        likeView.setVisibility(View.VISIBLE);
        if (feed.cellSummary != null) {
            LogUtil.i(TAG, "setFeedDataLike feed action:" + feed.cellSummary.text);
        }

        if (feed.cellBoard != null && feed.cellBoard.boardList != null && !feed.cellBoard.boardList.isEmpty() && feed.cellBoard.boardList.get(0).cover != null && feed.cellBoard.boardList.get(0).cover.urls != null && feed.cellBoard.boardList.get(0).cover.urls.get(3) != null) {
            feedImageView.setVisibility(View.VISIBLE);
            feedImageView.setImageUrl(feed.cellBoard.boardList.get(0).cover.urls.get(3).url);

            LogUtil.i(TAG, "setFeedDataLike feed photo:" + feed.cellBoard.boardList.get(0).cover.urls.get(3).url);
        } else {
            LogUtil.e(TAG, "setFeedDataLike data error, there is a null data");
        }
    }

    /**
     * Listeners may stay null; onClick then ignores taps on the matching views.
     */
    public void setAvatarClickListener(UserClickListener listener) {
        avatarClickListener = listener;
    }

    public void setFollowClickListener(UserClickListener listener) {
        followClickListener = listener;
    }

    public void setFeedItemClickListener(FeedClickListener listener) {
        feedClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked child's id. Avatar and follow taps report this row view and
        // the stored position. Taps on either the content block or the cover image go to the same
        // feed listener along with the stored feed.
        int id = view.getId();
        if (id == NotificationIds.avatarImageView) {
            if (avatarClickListener != null) {
                Logger.info(TAG, "click avatar!");
                avatarClickListener.onUserClick(this, position);
            }

        } else if (id == NotificationIds.feedFollowBtn) {
            if (followClickListener != null) {
                Logger.info(TAG, "click follow!");
                followClickListener.onUserClick(this, position);
            }

        } else if (id == NotificationIds.feedContentView) {
            if (feedClickListener != null) {
                Logger.info(TAG, "click feed!");
                feedClickListener.onFeedClick(this, position, feed);
            }
        } else if (id == NotificationIds.feedImageView) {
            if (feedClickListener != null) {
                Logger.info(TAG, "click feed!");
                feedClickListener.onFeedClick(this, position, feed);
            }
        }

    }

    /**
     * The caller must keep this in step with the row's list index, because listeners receive this
     * value and nothing else updates it.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
