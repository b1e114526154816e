/*
 * Serializable value object holding the fields shared by feed items: an ID, an int timestamp, the
 * user's ID, nick, avatar URL and action type (-1 until set), plus two snip lists for nick text.
 */
package com.tencent.tin.feed;

import com.tencent.tin.widget.TinSingleLineTextView;

import java.io.Serializable;

public class FeedCommon implements Serializable {
    public String mID = "";
    public int mTimeStamp = 0;
    public long mUID = 0;
    public String mUNick = "";
    public String mUAvatarUrl = "";
    public int mUActionType = -1;
    /**
     * Serializing this class also requires TinSingleLineTextView.TextSnipList to be serializable.
     */
    public TinSingleLineTextView.TextSnipList mNickSnips = new TinSingleLineTextView.TextSnipList();
    public TinSingleLineTextView.TextSnipList mFlowNickSnips = new TinSingleLineTextView.TextSnipList();
}
