/*
 * Builds the main tab screen: a two-tab pager under a fixed indicator, a bottom bar with avatar,
 * new-story and message controls, and outbox and draft box badges. The badge setters share state:
 * the outbox takes precedence over the draft box, and the last draft count is remembered so it can
 * reappear when the outbox empties. Touches that start below the top of the bottom bar are
 * intercepted. They are then routed by hand to the child under the finger, and a saved down event
 * is replayed first so that child sees a full gesture. Counters above 99 are shown as "99+", and a
 * count of zero hides the icon and number.
 */
package com.tencent.tin.module.maintab.ui;

import com.tencent.tin.service.profile.ProfileHolder;
import com.tencent.tin.common.MainTabState;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.utils.LogUtils;
import com.tencent.tin.base.ui.TinFragmentTabViewPager;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.maintab.MainTabColors;
import com.tencent.tin.module.maintab.MainTabIds;
import com.tencent.tin.module.maintab.MainTabLayouts;
import com.tencent.tin.module.maintab.MainTabStrings;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.widget.badgeView.BadgeView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;
import com.tencent.tin.widget.indicator.FixedIndicatorView;
import com.tencent.tin.widget.indicator.IndicatorAdapter;
import com.tencent.tin.widget.indicator.IndicatorController;
import com.tencent.tin.widget.indicator.OnIndicatorPageChangeListener;
import com.tencent.tin.widget.noob_guide.NoobGuideView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends RelativeLayout implements com.tencent.tin.module.maintab.ui.NavigationEventListener {
    private static final String TAG = NavigationView.class.getSimpleName();
    private FixedIndicatorView topIndicator;
    private IndicatorAdapter tabAdapter;
    private TinFragmentTabViewPager viewPager;
    private IndicatorController indicatorController;
    private BadgeView outBoxBadge;
    private BadgeView draftBoxBadge;
    private BadgeView messageRedPointBadge;
    /**
     * This is the last count passed to setDraftBoxNum. It is kept even while the draft box is
     * hidden, so setOutBoxNum(0) can show it again.
     */
    private int draftBoxNum;

    private TextView likeNum;
    private TextView commentNum;
    private TextView followNum;
    private TextView favoriteText;
    private View likeIcon;
    private View commentIcon;
    private View followIcon;
    private View topLine;
    private com.tencent.tin.widget.imageView.TinAvatarImageView headPortrait;

    private View outBox;
    private View draftBox;
    private ImageView messageBox;
    private View messageTips;
    private View searchIcon;

    View bottomBar;
    View newStory;

    /**
     * This is a copy of the latest ACTION_DOWN, taken with obtainNoHistory. onTouchEvent replays
     * it to a child, because an intercepted down never reaches that child by normal dispatch.
     */
    private MotionEvent downEvent;
    /**
     * This tracks whether the saved down has been replayed for the current gesture. It is cleared
     * only when a down below the bottom bar is intercepted.
     */
    private boolean downDispatched;

    NoobGuideView noobGuideView;

    public NavigationView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(MainTabLayouts.tin_tab_navigation_view, this, true);
        topIndicator = (FixedIndicatorView) findViewById(MainTabIds.navigation_indicator);
        viewPager = (TinFragmentTabViewPager) findViewById(MainTabIds.navigation_viewpager);
        bottomBar = (View) findViewById(MainTabIds.navigation_bottom_bar);
        headPortrait = (TinAvatarImageView) findViewById(MainTabIds.navigation_head_portrait);
        newStory = findViewById(MainTabIds.navigation_new_story);
        messageTips = findViewById(MainTabIds.messagetips);
        likeNum = (TextView) findViewById(MainTabIds.like_num);
        commentNum = (TextView) findViewById(MainTabIds.comment_num);
        followNum = (TextView) findViewById(MainTabIds.follow_num);
        likeIcon = findViewById(MainTabIds.like_icon);
        commentIcon = findViewById(MainTabIds.comment_icon);
        followIcon = findViewById(MainTabIds.follow_icon);
        topLine = findViewById(MainTabIds.top_line);
        draftBox = findViewById(MainTabIds.draftbox);
        messageBox = (ImageView) findViewById(MainTabIds.messagebox);
        outBox = findViewById(MainTabIds.outbox);
        searchIcon = findViewById(MainTabIds.search_icon);
        // Badge margins below are given in dp and converted to pixels; at density 2.0, 30 dp
        // becomes 60 px.
        float density = getResources().getDisplayMetrics().density;
        outBoxBadge = new BadgeView(getContext(), outBox);
        outBoxBadge.setBadgePosition(3);
        outBoxBadge.setTypeface(outBoxBadge.getTypeface(), Typeface.BOLD);
        outBoxBadge.setBadgeMargin((int) (30 * density), (int) (30 * density));
        // The transparent background leaves only the bold count visible over the box icon.
        outBoxBadge.setBackgroundResource(MainTabColors.transparent);
        //remove extra space
        outBoxBadge.setIncludeFontPadding(false);
        draftBoxBadge = new BadgeView(getContext(), draftBox);
        draftBoxBadge.setBadgePosition(3);
        draftBoxBadge.setTypeface(draftBoxBadge.getTypeface(), Typeface.BOLD);
        draftBoxBadge.setBadgeMargin((int) (30 * density), (int) (30 * density));
        draftBoxBadge.setBackgroundResource(MainTabColors.transparent);
        draftBoxBadge.setTextColor(getResources().getColor(MainTabColors.color_t1_content));
        //remove extra space
        draftBoxBadge.setIncludeFontPadding(false);
        messageRedPointBadge = new BadgeView(getContext(), findViewById(MainTabIds.messageRedPoint));
        messageRedPointBadge.setBadgePosition(4);
        // The int cast truncates: at density 2.0, 29.75 dp gives 59.5, stored as 59 px.
        messageRedPointBadge.setBadgeMargin((int) (0 * getResources().getDisplayMetrics().density), (int) (29.75 * getResources().getDisplayMetrics().density));

        topIndicator.setSplitMethod(2);
        topIndicator.setGravity(Gravity.CENTER);

        indicatorController = new IndicatorController(topIndicator, viewPager);
        List<NavigationTab> tabList = new ArrayList<NavigationTab>();
        // Tab order fixes the indices used elsewhere: 0 is the feed tab and 1 the explore tab.
        tabList.add(new NavigationTab(context.getResources().getString(MainTabStrings.navigation_title_feed), -1));
        tabList.add(new NavigationTab(context.getResources().getString(MainTabStrings.navigation_title_explore), -1));
        // The cast requires the context to be a FragmentActivity. This view is passed as the
        // adapter's navigation event listener.
        tabAdapter = new NavigationTabAdapter(((FragmentActivity)context).getSupportFragmentManager(), tabList, this);
        indicatorController.setAdapter(tabAdapter);
        // A logged-out user starts on the explore tab at index 1, switched without animation, and
        // MainTabState is told the feed is not selected.
        if (!SignProxyInterface.getInstance().isLoggedIn()) {
            LogUtils.log(TAG, "to explore instead of feed");
            indicatorController.setCurrentItem(1, false);
            MainTabState.setFeedSelected(false);
        }
        // The offscreen limit equals the tab count (2), so neither page is torn down when the
        // other is shown.
        viewPager.setOffscreenPageLimit(tabList.size());
    }

    public void setPageChangeListener(OnIndicatorPageChangeListener l) {
        Logger.log(TAG, "page change listener");
        indicatorController.setOnPageChangeListener(l);
    }

    /**
     * Example: with a draft count of 2 remembered, setOutBoxNum(3) hides the draft box and shows
     * "3" on the outbox. A later setOutBoxNum(0) hides the outbox and calls setDraftBoxNum(2),
     * which brings the draft box back with 2.
     */
    public void setOutBoxNum(int num) {
        // Resetting the color here drops the red set by showOutBoxError once a real count arrives.
        outBoxBadge.setTextColor(getResources().getColor(MainTabColors.color_t1_content));
        if(num == 0) {
            outBox.setVisibility(View.GONE);
            outBoxBadge.setVisibility(View.GONE);
            outBoxBadge.setBadgeNumber(0, false);
            // This must follow hiding the outbox, since setDraftBoxNum only shows the draft box
            // when the outbox is not visible.
            setDraftBoxNum(draftBoxNum);
        } else {
            draftBox.setVisibility(View.GONE);
            draftBoxBadge.setVisibility(View.GONE);
            outBox.setVisibility(View.VISIBLE);
            outBoxBadge.setBadgeNumber(num, true);
            outBoxBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the outbox count with a red "!" and hides the draft box, as a nonzero outbox count
     * does.
     */
    public void showOutBoxError() {
        draftBox.setVisibility(View.GONE);
        draftBoxBadge.setVisibility(View.GONE);
        outBox.setVisibility(View.VISIBLE);
        outBoxBadge.setTextColor(0xffff0000);
        outBoxBadge.setString("!");
        outBoxBadge.setVisibility(View.VISIBLE);
    }


    /**
     * The count is stored before any visibility check, so a count set while the outbox is shown is
     * not lost.
     */
    public void setDraftBoxNum(int num) {
        draftBoxNum = num;
        if(num == 0) {
            draftBox.setVisibility(View.GONE);
            draftBoxBadge.setVisibility(View.GONE);
            draftBoxBadge.setBadgeNumber(0, false);
        } else {
            // While the outbox is visible, the draft box stays hidden whatever the count.
            if(outBox.getVisibility() == View.VISIBLE) {
                draftBox.setVisibility(View.GONE);
                draftBoxBadge.setVisibility(View.GONE);
            } else {
                draftBox.setVisibility(View.VISIBLE);
                draftBoxBadge.setVisibility(View.VISIBLE);
                draftBoxBadge.setBadgeNumber(num, true);
            }
        }
    }

    /**
     * Example: 0 hides icon and text, 42 shows "42", and 150 shows "99+". A negative value is not
     * zero, so it is shown as typed, such as "-1".
     */
    public void setLikeNum(int num) {
        if(num == 0) {
            likeIcon.setVisibility(View.GONE);
            likeNum.setVisibility(View.GONE);
        } else {
            likeIcon.setVisibility(View.VISIBLE);
            likeNum.setVisibility(View.VISIBLE);
            if(num > 99) {
                likeNum.setText("99+");
            } else {
                likeNum.setText("" + num);
            }
        }
    }

    /**
     * Same rules as setLikeNum: zero hides icon and text, and anything above 99 shows "99+".
     */
    public void setCommentNum(int num) {
        if(num == 0) {
            commentIcon.setVisibility(View.GONE);
            commentNum.setVisibility(View.GONE);
        } else {
            commentIcon.setVisibility(View.VISIBLE);
            commentNum.setVisibility(View.VISIBLE);
            if(num > 99) {
                commentNum.setText("99+");
            } else {
                commentNum.setText("" + num);
            }
        }
    }

    /**
     * Same rules as setLikeNum, applied to the follow icon and count.
     */
    public void setFollowNum(int num) {
        if(num == 0) {
            followIcon.setVisibility(View.GONE);
            followNum.setVisibility(View.GONE);
        } else {
            followIcon.setVisibility(View.VISIBLE);
            followNum.setVisibility(View.VISIBLE);
            if(num > 99) {
                followNum.setText("99+");
            } else {
                followNum.setText("" + num);
            }
        }
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        // The flag goes to the red-point badge together with a count of zero.
        messageRedPointBadge.setBadgeNumber(0, hasNewMessage);
        if(hasNewMessage) {
            messageBox.setAlpha(1.0f);
        } else {
            // The message icon is dimmed to 30% opacity when nothing new has arrived.
            messageBox.setAlpha(0.3f);
        }
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setHeadPortraitUrl(String url) {
        // The avatar is 35 dp, so 70 px at density 2.0.
        headPortrait.setAvatarSize((int) (35 * getResources().getDisplayMetrics().density));
        headPortrait.setAvatarUrl(url);
        // The role comes from the loaded profile only when one exists with a nonzero uid;
        // otherwise the app context's user role is used.
        if(ProfileHolder.profile != null && ProfileHolder.profile.uid != 0) {
            headPortrait.setRole(ProfileHolder.profile.role, true);
        } else {
            headPortrait.setRole(AppContext.getInstance().getUserRole(), true);
        }
    }

    public void setUserName(String name) {
    }

    public void setFavorite(String name) {
        favoriteText.setText(name);
    }

    public void setOnNewStoryClickListener(OnClickListener onClickListener) {
        // The caller's listener is wrapped in a NewStoryClickListener that also receives this
        // view.
        newStory.setOnClickListener(new NewStoryClickListener(this, onClickListener));
    }

    public void setAvatarClickListener(OnClickListener onClickListener) {
        headPortrait.setOnClickListener(onClickListener);
    }

    public void setOutBoxClickListerer(OnClickListener onClickListener) {
        outBox.setOnClickListener(onClickListener);
    }

    public void setDraftBoxClickListerer(OnClickListener onClickListener) {
        draftBox.setOnClickListener(onClickListener);
    }

    public void setMessageBoxClickListerer(OnClickListener onClickListener) {
        // Both the icon and the tips view trigger the same listener, matching the wider hit area
        // used in onTouchEvent.
        messageBox.setOnClickListener(onClickListener);
        messageTips.setOnClickListener(onClickListener);
    }


    public void setSearchIconClickListerer(OnClickListener onClickListener) {
        searchIcon.setOnClickListener(onClickListener);
    }
    public View getBottomBar() {
        return bottomBar;
    }

    public ViewGroup getTopBar() {
        return topIndicator;
    }

    public View getOutBox() {
        return outBox;
    }

    public View getOutBoxBadgeView() {
        return outBoxBadge;
    }
    public View getDraftBoxBadgeView() {
        return draftBoxBadge;
    }
    public View getDraftBox() {
        return draftBox;
    }
    public View getMessageBox() {
        return messageBox;
    }
    public View getMessageTips() { return messageTips;}
    public View getTopLine() { return topLine;}
    // Takes over gestures that start below the top of the bottom bar
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every down is saved, but only a down below the top of the bottom bar is taken over. A
        // down above it falls through to the default case, so the normal layout rules decide.
        boolean ret = false;
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downEvent = MotionEvent.obtainNoHistory(ev);
                // The bar's getY is relative to this view, the same frame as the event
                // coordinates, so the two can be compared directly.
                if(ev.getY() > bottomBar.getY()) {
                    ret = true;
                    downDispatched = false;
                    break;
                }
            default:
                ret = super.onInterceptTouchEvent(ev);
        }
        return ret;
    }

    // Forwards touches on the bottom bar and the top indicator area to the view under the finger
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Areas are checked right to left: new story from its left edge onward, then the avatar's
        // span, then the message icon plus tips width. ACTION_MOVE is never forwarded, so a child
        // only sees the down replay, the current event and the up or cancel.
        if(ev.getY() >= bottomBar.getY()) {
            if(ev.getX() >= newStory.getX() && ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                // The first forwarded event replays the saved down, so the target sees a complete
                // gesture. Only one replay happens per intercepted gesture, whichever child gets
                // it.
                if(!downDispatched) {
                    downDispatched = true;
                    newStory.dispatchTouchEvent(downEvent);
                }
                newStory.dispatchTouchEvent(ev);
            } else if(ev.getX() <= headPortrait.getX() + headPortrait.getWidth() && ev.getActionMasked() != MotionEvent.ACTION_MOVE){
                if(!downDispatched) {
                    downDispatched = true;
                    headPortrait.dispatchTouchEvent(downEvent);
                }
                headPortrait.dispatchTouchEvent(ev);
            } else if(ev.getX() <= messageBox.getX() + messageBox.getWidth() + messageTips.getWidth() && ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                if(!downDispatched) {
                    downDispatched = true;
                    messageBox.dispatchTouchEvent(downEvent);
                }
                messageBox.dispatchTouchEvent(ev);
            }
        } else if(ev.getY() <= topIndicator.getHeight()) {
            if (outBox.getVisibility() == VISIBLE && ev.getX() >= outBox.getX() && ev.getX() <= outBox.getWidth() + outBox.getX()) {
                outBox.dispatchTouchEvent(ev);
            } else if(draftBox.getVisibility() == VISIBLE && ev.getX() >= draftBox.getX() && ev.getX() <= draftBox.getWidth() + draftBox.getX()) {
                draftBox.dispatchTouchEvent(ev);
            }
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, even
        // where nothing was forwarded.
        return true;
    }

    public TinFragmentTabViewPager getViewPager() {
        return viewPager;
    }

    public FixedIndicatorView getFixedIndicatorView() {
        return topIndicator;
    }

    /**
     * Returns a fixed code per tab, "3" for index 1 and "4" for index 0, and null for any other
     * index.
     */
    public String getCurrentStatPage() {
        if(indicatorController.getCurrentItem() == 1) {
            return "3";
        } else if(indicatorController.getCurrentItem() == 0) {
            return "4";
        }
        return null;
    }

    public View getNewStory() {
        return newStory;
    }

    public View getHeadPortrait() {
        return headPortrait;
    }


    /**
     * Each call registers another NavigationLayoutListener on the bottom bar's tree observer;
     * nothing shown here removes it.
     */
    public void addLayoutListener() {
        bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(
            new NavigationLayoutListener(this)
        );
    }
}
