/*
 * Turns a server Photo or Feed into displayable item data, keeping the raw common, owner and board
 * cells alongside the inherited photo fields. The create factories return null instead of an
 * object when the input lacks what is needed, so callers must check the result. buildFlowTextSnips
 * is run on a created item to fill mTextSnips with single-line snippets sized from
 * FeedLayoutSpecs, stored under the TEXT_SNIP_ keys.
 */
package com.tencent.tin.feed;

import QUALEBEX.Board;
import QUALEBEX.CellComm;
import QUALEBEX.CellOwner;
import QUALEBEX.Feed;
import QUALEBEX.Photo;

import com.tencent.tin.widget.TaggingView.model.TagInfo;
import com.tencent.tin.widget.TinSingleLineTextView.TextSnip;
import com.tencent.tin.widget.TinSingleLineTextView.TextSnipList;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoFeed extends AbsPhotoItemData implements Serializable {

    
    private static final int TEXT_SNIP_BASE = 0;

    /**
     * Keys into mTextSnips; buildFlowTextSnips fills only TEXT_SNIP_FLOW_NICK and
     * TEXT_SNIP_FLOW_BOARD.
     */
    public static final int TEXT_SNIP_NICK = 0;
    public static final int TEXT_SNIP_FLOW_NICK = 1;
    public static final int TEXT_SNIP_TITLE = 2;
    public static final int TEXT_SNIP_FLOW_TITLE = 3;
    public static final int TEXT_SNIP_BOARD = 4;
    public static final int TEXT_SNIP_FLOW_BOARD = 5;

    public ArrayList<TagInfo> mPhotoTags = new ArrayList<>();
    public boolean mTagShowed = false;

    public CellComm mRawCommon;
    public CellOwner mRawOwner;
    public Board mRawBoard;

    public static PhotoFeed create(Photo photo) {
        if (photo == null) {
            return null;
        }
        final PhotoFeed photoFeed = new PhotoFeed();
        photoFeed.mRawPhoto = photo;

        return photoFeed;
    }

    /**
     * Returns null unless the feed carries at least one photo and its feedType is 0; only the
     * first photo and the first board are kept, and mRawBoard is null when there is no board.
     */
    public static PhotoFeed create(Feed feed) {
        if (feed == null || feed.cellPhoto == null || feed.cellPhoto.photoList == null
                || feed.cellPhoto.photoList.isEmpty() || feed.cellComm.feedType != 0) {
            return null;
        }

        final PhotoFeed photoFeed = new PhotoFeed();
        photoFeed.mRawCommon = feed.cellComm;
        photoFeed.mRawPhoto = feed.cellPhoto.photoList.get(0);
        photoFeed.mRawOwner = feed.cellOwner;
        if (feed.cellBoard != null && feed.cellBoard.boardList != null && !feed.cellBoard.boardList.isEmpty()) {
            photoFeed.mRawBoard = feed.cellBoard.boardList.get(0);
        } else {
            photoFeed.mRawBoard = null;
        }
        return photoFeed;
    }

    public static void convertPhotoTag(PhotoFeed feed) {

    }

    /**
     * Clears only the cached photo specs; raw data and mTextSnips are left in place.
     */
    public void reset() {

        this.mPhotoSpecs.clear();
    }
    public static void buildFlowTextSnips(final PhotoFeed feed) {
    	if(feed == null){
    		return;
    	}
        // When owner, profile or nickname is missing a fixed placeholder name is used instead, so
        // the flow nick slot is filled on every call with a non-null feed.
        if (feed.mRawOwner != null && feed.mRawOwner.profile != null
                && feed.mRawOwner.profile.nickname != null) {
            final TextSnip nickSnip = TextSnip.create(feed.mRawOwner.profile.nickname, FeedLayoutSpecs.nickTextSize, FeedLayoutSpecs.primaryTextColor,
                    FeedLayoutSpecs.flowNickWidth, 0);
            TextSnipList list = new TextSnipList();
            list.add(nickSnip);
            feed.mTextSnips.put(TEXT_SNIP_FLOW_NICK, list);
        } else {
            final TextSnip nickSnip = TextSnip.create("Get玩家", FeedLayoutSpecs.nickTextSize, FeedLayoutSpecs.primaryTextColor,
                    FeedLayoutSpecs.flowNickWidth, 0);
            TextSnipList list = new TextSnipList();
            list.add(nickSnip);
            feed.mTextSnips.put(TEXT_SNIP_FLOW_NICK, list);
        }

        // The board slot is written only when a board name exists; otherwise any list already
        // stored under TEXT_SNIP_FLOW_BOARD stays. It uses the secondary colour and the title
        // width.
        if (feed.mRawBoard != null && feed.mRawBoard.name != null) {
            final TextSnip nickSnip = TextSnip.create(feed.mRawBoard.name, FeedLayoutSpecs.nickTextSize, FeedLayoutSpecs.secondaryTextColor,
                    FeedLayoutSpecs.flowTitleWidth, 0);
            TextSnipList list = new TextSnipList();
            list.add(nickSnip);
            feed.mTextSnips.put(TEXT_SNIP_FLOW_BOARD, list);
        }
    }

	public PhotoFeed() {
		super();
	}
}
