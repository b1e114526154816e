/*
 * Builds and drives a profile screen: a pull-to-refresh header grid whose header shows the avatar,
 * counters, description and tags, and whose footers hold a state view and two spacers that pad
 * short content. The constructor inflates the layout and wires its child views. Callers then push
 * data in through setProfileInfo, setTagDatas, onBoardsLoaded and appendBoards, and register
 * callbacks through the setOn... methods. Tag data feeds two widgets: a scrolling strip that gets
 * an extra leading "all" entry, and a wrap layout that does not. changeTab swaps between these
 * widgets and the two spacers, while showStateView, showLoading and footerShown keep the footer
 * and load-more flag in step with the current tab; pull distance from the refresh header scales
 * the blurred background, which springs back on release.
 */
package com.tencent.tin.module.module_profile.profile.view;

import com.nineoldandroids.animation.ObjectAnimator;

import com.nineoldandroids.animation.AnimatorSet;

import com.nineoldandroids.view.ViewHelper;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;
import QUALEBEX.Tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.utils.ScrollMonitor;
import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Marker;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.module_profile.ColorResources;
import com.tencent.tin.module.module_profile.DimenResources;
import com.tencent.tin.module.module_profile.DrawableIds;
import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.module.module_profile.profile.adapter.BoardAdapter;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;
import com.tencent.tin.module.module_profile.profile.callback.ProfileLoadListener;
import com.tencent.tin.template.widget.TagLayout;
import com.tencent.tin.widget.CommonLine;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPtrLoadingLayout;
import com.tencent.tin.widget.TinPullToRefreshGridView;
import com.tencent.tin.widget.ValueListener;
import com.tencent.tin.widget.badgeView.BadgeView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;
import com.tencent.tin.widget.imageView.TinBlurImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click handler for the follow and homepage buttons, as the refresh header's pull
 * listener through ValueListener, and as the profile load listener; many callbacks are small
 * helper objects that are handed this instance.
 */
public class ProfileView extends RelativeLayout implements View.OnClickListener, Marker, ProfileLoadListener,
        ValueListener {
    private static final String LOG_TAG = ProfileView.class.getSimpleName();
    private View rootView;
    TextView titleText;
    private TinAvatarImageView avatarView;
    private TextView fansText, followText, markText;
    private View markContainer, fansContainer, followContainer;
    private View commonLine1;
    TinBlurImageView bgBlurView;
    private TextView descText;
    TinPullToRefreshGridView pullRefreshGrid;
    View headerView;
    private View footerView;
    private BlankView footerBlankView;
    TagLayout tagLayout;
    private ImageView addStoryBtn;
    private View guideView;
    private BoardAdapter profileAdapter;
    HorizontalTagsView tagsView;
    RelativeLayout profileTagsLayout;
    private RelativeLayout allTagContainer;
    ImageView expandBtn;
    TextView allTagText;
    ImageButton backButton, shareButton, settingButton;
    ImageView moreButton;
    private ImageView refreshingImage;
    private RelativeLayout btnContainer;
    private ImageView followBtn, homepageBtn;
    private RelativeLayout scrollTagContainer;
    private ImageView collapseBtn;
    private View moreMenu;
    private CommonLine headerLine;
    private RelativeLayout outboxLayout, draftboxLayout;
    ImageView outboxImage, draftboxImage;
    BadgeView outboxBadge, draftboxBadge;
    View titleView;
    private ProfileView.OnClickListener followUserClickListener;
    private ProfileView.OnClickListener homepageClickListener;
    private ProfileView.OnClickListener createBoardClickListener;
    private SparseIntArray positionMap;
    /**
     * Loading flag per request id, as last passed to setLoadingState; a repeated id overwrites the
     * earlier entry.
     */
    private Map<Integer, Boolean> loadingStates = new HashMap<Integer, Boolean>();
    private BlankView blankView;
    /**
     * Last count given to setDraftBoxNum, kept so that setOutBoxNum(0) can bring the draft badge
     * back.
     */
    private int draftCount;
    /**
     * Tag list that setTagDatas builds with the "all" entry at index 0; stays null until
     * setTagDatas receives a non-empty list.
     */
    private ArrayList<Tag> tags;
    /**
     * True while showStateView has put up a loading or empty state; changeTab reads it to restore
     * the footer when switching back to tab 1.
     */
    private boolean footerShown = false;
    /**
     * Starts at 1, which matches the visible scroll-tag container and the visible topSpacer set up
     * at construction.
     */
    private int currentTab = 1;
    private View topSpacer;
    View bottomSpacer;
    int selectedTagIndex = -1;
    private boolean tagsInitialized = false;
    int pendingTagPosition = -1;
    /**
     * Index into tags, so 0 is the "all" entry; -1 until selectTag first runs.
     */
    private int selectedTagPosition = -1;
    private Tag previousSelectedTag;
    /**
     * Selection last applied to tagLayout by changeTab(2), so the next switch can clear that child
     * before it selects the new one.
     */
    private int currentTagPosition = -1;
    BoardClickListener boardClickListener;
    /**
     * Applied to each attached grid child when scrolling settles; see handleScrollState.
     */
    private ObjectCallback scrollListener = new BoardItemRecycleCallback(this);
    private int pendingIndex = -1;
    private float scrollOffset = 0;
    /**
     * Last pull offset from onValueChanged; a nonzero value means the background is scaled and
     * must spring back when the touch ends.
     */
    private float pullScale = 0.0f;

    int profileType;
    long profileId;

    /**
     * profileType and profileId are stored before initRootView because initTopBar and the header
     * code branch on profileType.
     */
    public ProfileView(Context context, int profileType, long profileId) {
        super(context);
        this.profileType = profileType;
        this.profileId = profileId;
        initRootView();
    }

    /**
     * Inflates the layout with this view as the attach root, so the inflated children become this
     * RelativeLayout's children and rootView is this view itself.
     */
    private void initRootView() {
        rootView = LayoutInflater.from(this.getContext()).inflate(LayoutRes.activity_profile, this);
        rootView.setBackgroundColor(Color.WHITE);
        addStoryBtn = (ImageView) rootView.findViewById(ProfileViewIds.profileAddStory);
        guideView = rootView.findViewById(ProfileViewIds.profileGuide);
        initTopBar();
        initBlankView();
        initBgView();
        initGridView();
        initGestureDetector();
    }

    /**
     * The title bar starts transparent with white text. profileType 1 shows the setting and share
     * buttons, 2 shows back and share, and any other value shows back plus the more menu.
     */
    private void initTopBar() {
        titleText = (TextView) rootView.findViewById(ProfileViewIds.bar_title);
        titleText.setTextColor(AppContext.getResources2().getColor(ColorResources.white));
        titleText.setText("主页");
        titleView = rootView.findViewById(ProfileViewIds.title);
        titleView.setBackgroundColor(AppContext.getResources2().getColor(ColorResources.transparent));
        positionMap = new SparseIntArray();
        settingButton = (ImageButton) rootView.findViewById(ProfileViewIds.bar_left_button_setting);
        shareButton = (ImageButton) rootView.findViewById(ProfileViewIds.bar_right_button_share);
        backButton = (ImageButton) rootView.findViewById(ProfileViewIds.bar_back_button);
        moreMenu = rootView.findViewById(ProfileViewIds.bar_more_menu);
        moreButton = (ImageView) rootView.findViewById(ProfileViewIds.bar_right_button_more);
        refreshingImage = (ImageView) rootView.findViewById(ProfileViewIds.bar_refreshing_image);

        if (profileType == 1) {
            settingButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            settingButton.setImageResource(DrawableIds.icon_person_set_w);
            shareButton.setBackgroundResource(DrawableIds.icon_person_share_w);
        } else if (profileType == 2) {
            backButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setBackgroundResource(DrawableIds.icon_person_share_w);
            backButton.setImageResource(DrawableIds.icon_person_back_w);
        } else {
            backButton.setVisibility(View.VISIBLE);
            moreMenu.setVisibility(View.VISIBLE);
            backButton.setImageResource(DrawableIds.icon_person_back_w);
            moreButton.setImageResource(DrawableIds.icon_person_more_w);
        }
        // The back button gets a click handler only when it was made visible above, so type 1
        // leaves it unwired.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        rootView.findViewById(ProfileViewIds.bar_bottom_line).setVisibility(View.GONE);

        /* 稿箱区域 */
        // 稿箱
        float density = this.getResources().getDisplayMetrics().density;
        // Both badges anchor to their box layouts with bold text and a margin of 30dp by 25dp,
        // scaled by density; at density 3 that is 90 by 75 pixels.
        outboxLayout = (RelativeLayout) rootView.findViewById(ProfileViewIds.outbox);
        outboxImage = (ImageView) rootView.findViewById(ProfileViewIds.outboxImage);
        outboxImage.setImageResource(DrawableIds.icon_outbox_w);
        outboxBadge = new BadgeView(getContext(), outboxLayout);
        outboxBadge.setBadgePosition(3);
        outboxBadge.setTypeface(outboxBadge.getTypeface(), 1);
        outboxBadge.setBadgeMargin((int) (density * 30), (int) (density * 25));
        outboxBadge.setBackgroundResource(ColorResources.transparent);
        outboxBadge.setTextColor(this.getResources().getColor(ColorResources.color_t5_content));

        // 草稿箱
        draftboxLayout = (RelativeLayout) rootView.findViewById(ProfileViewIds.draftbox);
        draftboxImage = (ImageView) rootView.findViewById(ProfileViewIds.draftboxImage);
        draftboxImage.setImageResource(DrawableIds.icon_send_w);
        draftboxBadge = new BadgeView(getContext(), draftboxLayout);
        draftboxBadge.setBadgePosition(3);
        draftboxBadge.setTypeface(draftboxBadge.getTypeface(), 1);
        draftboxBadge.setBadgeMargin((int) (30 * density), (int) (density * 25));
        draftboxBadge.setBackgroundResource(ColorResources.transparent);
        draftboxBadge.setTextColor(this.getResources().getColor(ColorResources.color_t5_content));
    }

    /**
     * The main blank view starts in state 5 with the loading text and stays up until
     * showLoading(false) hides it.
     */
    private void initBlankView() {
        blankView = (BlankView) rootView.findViewById(ProfileViewIds.blankView);
        blankView.setState(5, getResources().getString(StringRes.loading));
    }

    private void initBgView() {
        bgBlurView = (TinBlurImageView) rootView.findViewById(ProfileViewIds.bg_view);
        bgBlurView.setMaskColor(Color.parseColor("#66000000"));
    }

    /**
     * The stock refresh header is made invisible and its pull listener is this view, so pulling
     * down scales the blurred background through onValueChanged instead of showing an indicator.
     * The header and footers are attached before the adapter is set, and the layout and scroll
     * listeners are registered once the grid and adapter exist.
     */
    private void initGridView() {
        pullRefreshGrid = (TinPullToRefreshGridView) rootView.findViewById(ProfileViewIds.profileView);
        pullRefreshGrid.setShowIndicator(false);
        pullRefreshGrid.getRefreshableView().setRecyclerListener(new RecycleListener(this));
        pullRefreshGrid.setShowViewWhileRefreshing(false);
        pullRefreshGrid.setDisableScrollingWhileRefreshing(false);
        pullRefreshGrid.getRefreshHeaderLayout().setVisibility(View.INVISIBLE);
        TinPtrLoadingLayout tinPtrLoadingLayout = (TinPtrLoadingLayout) pullRefreshGrid.getRefreshHeaderLayout();
        tinPtrLoadingLayout.setOnPullDownListener(this);
        pullRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        initHeaderView();
        initFooterViews();
        profileAdapter = new BoardAdapter(this.getContext());
        pullRefreshGrid.getRefreshableView().setAdapter(profileAdapter);
        pullRefreshGrid.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
        pullRefreshGrid.setOnScrollListener(new HeaderScrollListener(this));
    }

    /**
     * Scroll state 0 (idle) runs scrollListener on each attached child and turns adapter editing
     * off. State 1 (touch scroll) does the same when ScrollMonitor reports a level above 1;
     * otherwise it pauses the shared downloader and turns editing on. State 2 (fling) falls out of
     * the switch into the trailing pause and setEditable(true), and any other value returns with
     * no change.
     */
    void handleScrollState(AbsListView view, int scrollState) {
        switch (scrollState) {
            default:
                return;
            case 0:
                forEachChild(scrollListener);
                profileAdapter.setEditable(false);
                return;
            case 1:
                if (ScrollMonitor.getLevel() > 1) {
                    forEachChild(scrollListener);
                    profileAdapter.setEditable(false);
                    return;
                }
                AppContext.getDownloader().pause();
                profileAdapter.setEditable(true);
                return;
            case 2:
        }
        AppContext.getDownloader().pause();
        profileAdapter.setEditable(true);
    }

    /**
     * The header is inflated against the grid only to get layout params; addHeaderView at the end
     * attaches it. It stays GONE until setProfileInfo gets a non-null profile, and its tag area
     * stays GONE until setTagDatas gets tags.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this.getContext()).inflate(LayoutRes.view_profile_header,
                (ViewGroup) pullRefreshGrid.getRefreshableView(), false);

        headerView.setVisibility(View.GONE);

        headerLine = (CommonLine) headerView.findViewById(ProfileViewIds.line);
        headerLine.setVisibility(View.INVISIBLE);
        btnContainer = (RelativeLayout) headerView.findViewById(ProfileViewIds.btnContainer);
        followBtn = (ImageView) headerView.findViewById(ProfileViewIds.followBtn);
        followBtn.setOnClickListener(this);
        homepageBtn = (ImageView) headerView.findViewById(ProfileViewIds.homepageBtn);
        homepageBtn.setOnClickListener(this);
        avatarView = (TinAvatarImageView) headerView.findViewById(ProfileViewIds.avatar);
        avatarView.setAvatarSize((int) this.getResources().getDimension(DimenResources.profile_avatar_width));
        fansText = (TextView) headerView.findViewById(ProfileViewIds.fansText);
        followText = (TextView) headerView.findViewById(ProfileViewIds.followText);

        markText = (TextView) headerView.findViewById(ProfileViewIds.markText);
        markContainer = headerView.findViewById(ProfileViewIds.markContainer);

        fansContainer = headerView.findViewById(ProfileViewIds.fansContainer);
        followContainer = headerView.findViewById(ProfileViewIds.followContainer);
        commonLine1 = headerView.findViewById(ProfileViewIds.commonLine1);
        descText = (TextView) headerView.findViewById(ProfileViewIds.descText);

        profileTagsLayout = (RelativeLayout) headerView.findViewById(ProfileViewIds.profileTags);
        profileTagsLayout.setVisibility(View.GONE);
        scrollTagContainer = (RelativeLayout) headerView.findViewById(ProfileViewIds.scrollTagContainer);
        allTagContainer = (RelativeLayout) headerView.findViewById(ProfileViewIds.allTagContainer);
        tagsView = (HorizontalTagsView) headerView.findViewById(ProfileViewIds.tagsView);

        tagLayout = (TagLayout) headerView.findViewById(ProfileViewIds.profileTagLayout);
        int[] backgrouds = new int[4];
        backgrouds[0] = DrawableIds.selector_profile_tag;
        // Tags use black text, a 27dp height and no editing. The click listener set here is
        // replaced when setOnTagClickListener runs.
        tagLayout.setDrawableResIds(Color.BLACK, null, DrawableIds.bg_tag_selector);
        tagLayout.setTagTextSize(AppContext.getResources2().getDimension(DimenResources.textSize_32px));
        tagLayout.setEditable(false);
        tagLayout.setTagHeight((int) (27 * getResources().getDisplayMetrics().density));
        tagLayout.setTagClickListener(new ItemClickListener(this));

        collapseBtn = (ImageView) headerView.findViewById(ProfileViewIds.collapseBtn);
        collapseBtn.setOnClickListener(new TabClickListener(this));
        allTagText = (TextView) headerView.findViewById(ProfileViewIds.allTag);
        Drawable drawable = getResources().getDrawable(DrawableIds.selector_profile_all_tag);
        // setCompoundDrawables draws with the drawable's own bounds, so they are first fixed to a
        // 14dp square, which is 42 by 42 pixels at density 3.
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (getResources().getDisplayMetrics().density * 14),
                    (int) (getResources().getDisplayMetrics().density * 14));
        }
        allTagText.setCompoundDrawables(drawable, null, null, null);
        allTagText.setOnClickListener(new HeaderClickListener(this));
        expandBtn = (ImageView) headerView.findViewById(ProfileViewIds.expandBtn);
        expandBtn.setOnClickListener(new ProfileStatClickListener(this));
        initHeaderHooks();
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ProfileGlobalLayoutListener(this));
        headerLine.addOnLayoutChangeListener(new ProfileLayoutChangeListener(this));
        pullRefreshGrid.getRefreshableView().addHeaderView(headerView);
    }

    private void initHeaderHooks() {

    }

    /**
     * Appends three footers in order: the state footer, hidden until showStateView shows it;
     * topSpacer, visible for tab 1; and bottomSpacer, visible for tab 2. Both spacers start
     * transparent at a minimum padding height, and updateAdapterHeight and
     * updateBottomSpacerHeight resize them later.
     */
    private void initFooterViews() {
        footerView = LayoutInflater.from(this.getContext()).inflate(LayoutRes.profile_footer, null);
        footerBlankView = (BlankView) footerView.findViewById(ProfileViewIds.blankView);
        footerView.setVisibility(View.GONE);
        pullRefreshGrid.getRefreshableView().addFooterView(footerView);
        topSpacer = new View(this.getContext());
        topSpacer.setMinimumHeight((int) getResources().getDimension(DimenResources.profile_min_bottom_padding));
        topSpacer.setBackgroundColor(0);
        pullRefreshGrid.getRefreshableView().addFooterView(topSpacer);
        bottomSpacer = new View(this.getContext());
        bottomSpacer.setMinimumHeight((int) getResources().getDimension(DimenResources.profile_min_bottom_padding));
        bottomSpacer.setBackgroundColor(0);
        bottomSpacer.setVisibility(View.GONE);
        pullRefreshGrid.getRefreshableView().addFooterView(bottomSpacer);
    }

    /**
     * A null profile is ignored. Counters go through formatCount, and for profileType 3 the mark
     * counter and its divider are hidden instead of filled. The header becomes visible only at the
     * end, after the fields are set.
     */
    public void setProfileInfo(Profile profile) {
        if (profile != null) {
            if (titleText != null && profile.nickname != null) {
                titleText.setText(profile.nickname);
            }
            // The blurred background loads from the same logo URL at the avatar size, so a missing
            // logo leaves both the avatar and the background as they were.
            if (avatarView != null && profile.logo != null) {
                avatarView.setAvatarUrl(profile.logo);
                avatarView.setBadge(profile.role, true);
                int size = (int) getResources().getDimension(DimenResources.profile_avatar_width);
                bgBlurView.loadBlurImage(profile.logo, size, size, false);
            }
            if (fansText != null) {
                fansText.setText(formatCount(profile.fansNum));
            }
            if (followText != null) {
                followText.setText(formatCount(profile.followUserNum));
            }
            if (profileType == 3) {
                markContainer.setVisibility(View.GONE);
                commonLine1.setVisibility(View.GONE);
            } else {
                if (markText != null) {
                    markText.setText(formatCount(profile.markNum));
                }
                markContainer.setVisibility(View.VISIBLE);
                commonLine1.setVisibility(View.VISIBLE);
            }
            // A missing or empty description falls back to a prompt text for profileType 1 and
            // hides the field for the other types.
            if (descText != null && profile.desc != null && !profile.desc.equals("")) {
                descText.setText(profile.desc);
                descText.setVisibility(View.VISIBLE);
            } else if (descText != null && profileType == 1) {
                descText.setText("说点什么介绍自己吧");
                descText.setVisibility(View.VISIBLE);
            } else if (descText != null) {
                descText.setVisibility(View.GONE);
            }
            // 设置按钮状态
            if (profileType == 3) {
                if (followBtn != null) {
                    followBtn.setSelected(profile.hasFollowed == 1 ? true : false);
                    followBtn.setVisibility(View.VISIBLE);
                }
                if (homepageBtn != null && profile.role == 2) {
                    homepageBtn.setVisibility(View.VISIBLE);
                }
                btnContainer.setVisibility(View.VISIBLE);
            } else {
                if (profileType == 1 || profileType == 2) {
                    if (homepageBtn != null && profile.role == 2) {
                        homepageBtn.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) homepageBtn.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.leftMargin = 0;
                            homepageBtn.setLayoutParams(layoutParams);
                        }
                        btnContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts below 100000 are shown as they are. Larger ones are divided by 10000 and shown with
     * one decimal and a w suffix, so 123456 becomes 12.3w and 100000 becomes 10.0w. String.format
     * uses the default locale, so the decimal separator follows it.
     */
    private String formatCount(int count) {
        if (count < 100000) {
            return String.valueOf(count);
        }
        float f = ((count) / (10000.0f));
        return String.format("%.1fw", f);
    }

    /**
     * Shows the outbox with a red exclamation mark instead of a count and hides the draft box;
     * these methods never leave both boxes visible at once.
     */
    public void showOutboxError() {
        draftboxLayout.setVisibility(View.GONE);
        draftboxBadge.setVisibility(View.GONE);
        outboxLayout.setVisibility(View.VISIBLE);
        outboxBadge.setTextColor(Color.RED);
        outboxBadge.setString("!");
        outboxBadge.setVisibility(View.VISIBLE);
    }

    /**
     * The outbox takes priority over the draft box. A nonzero count hides the draft box; zero
     * hides the outbox and replays draftCount so a pending draft badge returns. For example,
     * setDraftBoxNum(2) while the outbox shows 1 keeps drafts hidden, and a later setOutBoxNum(0)
     * calls setDraftBoxNum(2), which shows them.
     */
    public void setOutBoxNum(int outboxNum) {
        if (outboxNum == 0) {
            outboxLayout.setVisibility(View.GONE);
            outboxBadge.setVisibility(View.GONE);
            outboxBadge.setCount(0, false);
            this.setDraftBoxNum(draftCount);
        } else {
            draftboxLayout.setVisibility(View.GONE);
            draftboxBadge.setVisibility(View.GONE);
            outboxLayout.setVisibility(View.VISIBLE);
            outboxBadge.setCount(outboxNum, true);
            outboxBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count is recorded even when the visible outbox keeps the draft badge hidden, and the
     * badge number is updated only when the badge is actually shown.
     */
    public void setDraftBoxNum(int draftboxNum) {
        draftCount = draftboxNum;
        if (draftboxNum == 0) {
            draftboxLayout.setVisibility(View.GONE);
            draftboxBadge.setVisibility(View.GONE);
            draftboxBadge.setCount(0, false);
        } else {
            if (outboxLayout.getVisibility() == View.VISIBLE) {
                draftboxLayout.setVisibility(View.GONE);
                draftboxBadge.setVisibility(View.GONE);
            } else {
                draftboxLayout.setVisibility(View.VISIBLE);
                draftboxBadge.setVisibility(View.VISIBLE);
                draftboxBadge.setCount(draftboxNum, true);
            }
        }
    }

    public void setOnAvatarClickListener(OnClickListener listener) {
        if (avatarView != null) {
            avatarView.setOnClickListener(listener);
        }
    }

    public void setOnAvatarLongClickListener(OnLongClickListener listener) {
        if (avatarView != null) {
            avatarView.setOnLongClickListener(listener);
        }
    }

    public void setOnFansClickListener(OnClickListener listener) {
        if (fansContainer != null) {
            fansContainer.setOnClickListener(listener);
        }
    }

    public void setOnFollowClickListener(OnClickListener listener) {
        if (followContainer != null) {
            followContainer.setOnClickListener(listener);
        }
    }

    public void setOnMarkClickListener(OnClickListener listener) {
        if (markContainer != null) {
            markContainer.setOnClickListener(listener);
        }
    }

    /**
     * The badge and its box forward to the same listener, so a tap on either one reaches it.
     */
    public void setOnOutBoxClickListener(OnClickListener listener) {
        if (outboxBadge != null) {
            outboxBadge.setOnClickListener(listener);
        }
        if (outboxLayout != null) {
            outboxLayout.setOnClickListener(listener);
        }
    }

    public void setOnDraftBoxClickListener(OnClickListener listener) {
        if (draftboxBadge != null) {
            draftboxBadge.setOnClickListener(listener);
        }
        if (draftboxLayout != null) {
            draftboxLayout.setOnClickListener(listener);
        }
    }

    /**
     * Resizes topSpacer for the new board count before handing the boards to the adapter, then
     * ends the refresh. The loading state is cleared only when boards arrived or the tag list is
     * empty, so an empty result while tags exist keeps the state view up. boards must not be null,
     * since its size is read here and in updateAdapterHeight.
     */
    public void onBoardsLoaded(ArrayList<BoardBatch> boards, boolean hasMore, boolean tagsEmpty) {
        updateAdapterHeight(2, boards);
        if (profileAdapter != null) {
            profileAdapter.setBoards(boards);
        }
        pullRefreshGrid.setRefreshComplete(hasMore);
        setRefreshingIndicator(false);
        if (tagsEmpty || boards.size() > 0) {
            showLoading(false);
        }

        scheduleLayoutUpdate();
    }

    /**
     * A zero-delay post runs the deferred tag selection on a later pass of the message queue,
     * after the current call chain has returned.
     */
    private void scheduleLayoutUpdate() {
        postDelayed(new DeferredTagSelectTask(this), 0);
    }

    /**
     * Adds a page to the adapter and ends load-more; unlike onBoardsLoaded, it leaves the spacers,
     * the refreshing image and the loading view untouched.
     */
    public void appendBoards(ArrayList<BoardBatch> boards, boolean reachedEnd) {
        if (profileAdapter != null) {
            profileAdapter.appendBoards(boards);
        }
        pullRefreshGrid.setLoadMoreComplete(reachedEnd);
    }

    /**
     * A null or empty list hides the tag area and returns, leaving tags, the selection and
     * tagsInitialized unchanged. Otherwise tagLayout gets a copy of the tags as given, and
     * tagsView gets a second copy with an "all" entry (tagId -1) inserted at index 0. That
     * one-slot offset is why changeTab subtracts 1 from selectedTagPosition to find the tagLayout
     * child.
     */
    public void setTagDatas(ArrayList<Tag> tags) {
        if (tags == null || tags.size() == 0) {
            Logger.debug(LOG_TAG, "tag empty!");
            profileTagsLayout.setVisibility(View.GONE);
            return;
        }
        profileTagsLayout.setVisibility(View.VISIBLE);
        StringBuilder all = new StringBuilder();
        for (Tag tab : tags) {
            all.append(tab.name + " ");
        }
        Logger.debug(LOG_TAG, "setTags [" + all + "]");

        ArrayList<Tag> tagList = new ArrayList<Tag>();
        tagList.addAll(tags);
        if (tagLayout != null) {
            tagLayout.setTagList(tagList);
        }

        ArrayList<Tag> tabTags = new ArrayList<Tag>();
        tabTags.addAll(tags);
        Tag allTag = new Tag();
        allTag.tagId = -1;
        allTag.name = "全部画报";
        tabTags.add(0, allTag);
        if (tagsView != null) {
            tagsView.setTagDatas(tabTags);
            postDelayed(new TagsIndicatorTask(this), 50);
        }

        // On the first non-empty list only, headerLine gets 12dp side margins (36 pixels at
        // density 3) and tagsInitialized becomes true, which also lets updateAdapterHeight start
        // working.
        if (!tagsInitialized) {
            profileTagsLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (LayoutParams) headerLine.getLayoutParams();
            if (params != null) {
                int px10 = (int) (12 * getResources().getDisplayMetrics().density);
                params.setMargins(px10, 0, px10, 0);
                headerLine.setLayoutParams(params);
            }
            tagsInitialized = true;
        }

        this.post(new ProfileListUpdateTask(this, tabTags));
        // this.tags holds the list with the "all" entry, so selectedTagPosition indexes that list.
        // The runnable posted just above runs after this method returns, when tags already points
        // to tabTags, so the selected tag of the old list is kept here first.
        previousSelectedTag = (this.tags != null && selectedTagPosition != -1) ? this.tags.get(selectedTagPosition) : null;
        this.tags = tabTags;
    }

    /**
     * Finds the previously selected tag by tagId in tagList and selects its new index. It falls
     * back to 0, the "all" entry, when nothing was selected or the tag is gone. For example, tag
     * 42 that moves from index 3 to 5 gives selectTag(5); if tag 42 was removed, the result is
     * selectTag(0).
     */
    void restoreTagSelection(ArrayList<Tag> tagList) {
        int selectIdx = 0;
        if (selectedTagPosition != -1 && previousSelectedTag != null) {
            Tag oldTag = previousSelectedTag;
            for (Tag tab : tagList) {
                if (tab.tagId == oldTag.tagId) {
                    selectIdx = tagList.indexOf(tab);
                    break;
                }
            }
        }
        selectTag(selectIdx);
    }

    public void setOnLoadMoreListener(LoadMoreCallback callback) {
        pullRefreshGrid.setOnLoadMoreListener(callback);
    }

    /**
     * Both completion paths also hide the title-bar refreshing image.
     */
    public void setLoadMoreComplete(boolean hasMore) {
        pullRefreshGrid.setLoadMoreComplete(hasMore);
        setRefreshingIndicator(false);
    }

    public void setRefreshComplete(boolean hasMore) {
        pullRefreshGrid.setRefreshComplete(hasMore);
        setRefreshingIndicator(false);
    }

    public void setLoadMoreFailed(String message) {
        pullRefreshGrid.setLoadMoreFailed(message);
    }

    /**
     * The footer's retry button is wired through a helper that is handed the same refresh listener
     * as the grid.
     */
    public void setOnRefreshListener(OnRefreshListener<HeaderGridView> listener) {
        if (pullRefreshGrid != null) {
            pullRefreshGrid.setOnRefreshListener(listener);
        }
        if (footerBlankView != null) {
            footerBlankView.setTextBtnClickListener(new ProfileRefreshClickListener(this, listener));
        }
    }

    public void setOnBoardClick(BoardClickListener listener) {
        if (profileAdapter != null) {
            profileAdapter.setBoardClickListener(listener);
        }
    }

    /**
     * Wires the more-menu view; the setting button has its own setter below.
     */
    public void setOnSettingClick(OnClickListener listener) {
        rootView.findViewById(ProfileViewIds.bar_more_menu).setOnClickListener(listener);
    }

    public void setOnSettingBtnClick(OnClickListener listener) {
        rootView.findViewById(ProfileViewIds.bar_left_button_setting).setOnClickListener(listener);
    }

    /**
     * Only stored here; onClick invokes it when the follow button is tapped.
     */
    public void setOnFollowUserClick(ProfileView.OnClickListener listener) {
        this.followUserClickListener = listener;
    }

    public void setOnHomepageClick(ProfileView.OnClickListener listener) {
        this.homepageClickListener = listener;
    }

    public void setOnShareClick(OnClickListener listener) {
        rootView.findViewById(ProfileViewIds.bar_right_button_share).setOnClickListener(listener);
    }

    /**
     * Applies the state view first and then records the flag under id.
     */
    public void setLoadingState(boolean isLoading, int state, String message, int id) {
        showStateView(isLoading, state, message);
        loadingStates.put(id, isLoading);
    }

    public void setOnCreateBoardClickListener(OnClickListener listener) {
        this.createBoardClickListener = listener;
    }

    public void setOnDescClickListener(OnClickListener listener) {
        if (descText != null) {
            descText.setOnClickListener(listener);
        }
    }

    /**
     * Stores the listener in boardClickListener and replaces the click handlers on both tag
     * widgets, including the one installed in initHeaderView.
     */
    public void setOnTagClickListener(BoardClickListener listener) {
        this.boardClickListener = listener;
        if (tagsView != null) {
            tagsView.setOnTagClickListener(new ProfileTagStatClickListener(this, listener));
        }
        if (tagLayout != null) {
            tagLayout.setTagClickListener(new StatsItemClickListener(this));
        }
    }

    public void setOnAddStoryClickListener(OnClickListener listener) {
        if (addStoryBtn != null) {
            addStoryBtn.setOnClickListener(listener);
        }
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        footerBlankView.setLoginBtnClickListener(listener);
    }

    /**
     * Hides setting and share, disables the three counters, and swaps the avatar and blurred
     * background for a local anonymous image. Passing false shows the buttons and re-enables the
     * counters again but leaves the avatar as it is.
     */
    public void setAnonymousMode(boolean anonymousMode) {
        settingButton.setVisibility(anonymousMode ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(anonymousMode ? View.GONE : View.VISIBLE);
        fansContainer.setEnabled(!anonymousMode);
        markContainer.setEnabled(!anonymousMode);
        followContainer.setEnabled(!anonymousMode);
        if (anonymousMode) {
            avatarView.setAvatarUrl("avatar");
            int size = (int) getResources().getDimension(DimenResources.profile_avatar_width);
            bgBlurView.setBlurredDrawable(getResources().getDrawable(DrawableIds.anonymous_avatar), size, size);
        }
    }

    /**
     * Both branches go through showStateView with state 5 and the loading text. Showing then
     * disables load-more, overriding the enable that state 5 applies. Hiding also removes the main
     * blank view and re-enables load-more only on tab 1.
     */
    public void showLoading(boolean isLoading) {
        Logger.debug(LOG_TAG, "showLoading:" + isLoading);
        if (isLoading) {
            showStateView(isLoading, 5, getResources().getString(StringRes.loading));
            pullRefreshGrid.setLoadMoreEnabled(false);
        } else {
            showStateView(isLoading, 5, getResources().getString(StringRes.loading));
            blankView.setVisibility(View.GONE);
            if (currentTab == 1) {
                pullRefreshGrid.setLoadMoreEnabled(true);
            }
        }
    }

    public void setRefreshingIndicator(boolean isLoading) {
        if (refreshingImage != null) {
            refreshingImage.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * While loading, updateAdapterHeight(1) first resizes topSpacer (skipped until tags exist),
     * then the footer blank view takes the given state. States 1 to 3 turn load-more off, and for
     * profileType 2 they leave the footer's content as it was. State 5 keeps load-more on, and any
     * other state shows an image with load-more off.
     */
    private void showStateView(boolean isLoading, int state, String stateMessage) {
        boolean matched = false;
        if (isLoading) {
            updateAdapterHeight(1, null);
            switch (state) {
                case 1: {
                    pullRefreshGrid.setLoadMoreEnabled(false);
                    if (profileType == 3) {
                        footerBlankView.setStateWithImage(1, stateMessage, "", false,
                                DrawableIds.pic_guide_add);
                    } else if (profileType == 1) {
                        if (stateMessage.equals(getResources().getString(StringRes.profile_tag_no_content))) {
                            footerBlankView.setStateWithImage(1, stateMessage, "", false,
                                    DrawableIds.pic_guide_add);
                            matched = false;
                        } else {
                            footerBlankView.setStateWithImage(1, stateMessage, "", false,
                                            DrawableIds.pic_guide_add);
                            matched = true;
                        }
                    }
                    break;
                }
                case 2: {
                    pullRefreshGrid.setLoadMoreEnabled(false);
                    if (profileType == 3) {
                        footerBlankView.setStateWithButton(2, stateMessage, "重新加载", true);
                    } else if (profileType == 1) {
                        footerBlankView.setStateWithButton(2, stateMessage, "重新加载", true);
                    }
                    break;
                }
                case 3: {
                    pullRefreshGrid.setLoadMoreEnabled(false);
                    if (profileType == 3) {
                        footerBlankView.setStateWithButton(3, stateMessage, "重新加载", true);
                    } else if (profileType == 1) {
                        footerBlankView.setStateWithButton(3, stateMessage, "重新加载", true);
                    }
                    break;
                }
                case 5: {
                    pullRefreshGrid.setLoadMoreEnabled(true);
                    footerBlankView.setStateWithButton(5, stateMessage, "", false);
                    break;
                }
                default:
                    pullRefreshGrid.setLoadMoreEnabled(false);
                    footerBlankView.setStateWithImage(state, stateMessage, "", false, DrawableIds.pic_guide_add);
                    break;
            }

            // The footer becomes visible only on tab 1, but footerShown is set on any tab so that
            // changeTab can show it later. Clearing hides the footer and re-enables load-more only
            // on tab 1.
            if (currentTab == 1) {
                footerView.setVisibility(View.VISIBLE);
            }
            this.postDelayed(new TabSwitchRunnable(this), 300);
            footerShown = true;
            pullRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            if (currentTab == 1) {
                pullRefreshGrid.setLoadMoreEnabled(true);
            }
            footerView.setVisibility(View.GONE);
            footerShown = false;
            pullRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        // guideView is shown only for profileType 1 with state 1, when the message differs from
        // the no-content tag text.
        guideView.setVisibility(matched ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards follow and homepage taps to their stored listeners, passing this view rather than
     * the tapped button.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ProfileViewIds.followBtn) {
            if (followUserClickListener != null) {
                followUserClickListener.onClick(this);
            }
        } else if (id == ProfileViewIds.homepageBtn) {
            if (homepageClickListener != null) {
                homepageClickListener.onClick(this);
            }
        }
    }

    /**
     * A call with the current tab returns early. Tab 1 shows the scrolling tags and topSpacer, and
     * restores the footer if footerShown, keeping load-more off while it is up. Tab 2 shows the
     * full tag layout and bottomSpacer with load-more off. Any other value only updates currentTab
     * and the adapter mode.
     */
    public void changeTab(int tab) {
        Logger.debug(LOG_TAG, "changeTab: " + tab);
        if (currentTab == tab) {
            return;
        }
        currentTab = tab;
        if (tab == 1) {
            scrollTagContainer.setVisibility(View.VISIBLE);
            allTagContainer.setVisibility(View.GONE);
            if (footerShown) {
                footerView.setVisibility(View.VISIBLE);
                pullRefreshGrid.setLoadMoreEnabled(false);
            } else {
                pullRefreshGrid.setLoadMoreEnabled(true);
            }
            bottomSpacer.setVisibility(View.GONE);
            topSpacer.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            scrollTagContainer.setVisibility(View.GONE);
            // tagLayout has no "all" child, so tags index i maps to child i - 1, and index 0
            // selects nothing there. For example, selectedTagPosition 3 selects child 2, after the
            // child for the previous currentTagPosition has been cleared.
            if (currentTagPosition > 0 && tagLayout.getChildAt(currentTagPosition - 1) != null) {
                tagLayout.getChildAt(currentTagPosition - 1).setSelected(false);
            }
            if (selectedTagPosition > 0) {
                tagLayout.getChildAt(selectedTagPosition - 1).setSelected(true);
            }
            currentTagPosition = selectedTagPosition;
            allTagContainer.setVisibility(View.VISIBLE);
            pullRefreshGrid.setLoadMoreEnabled(false);
            footerView.setVisibility(View.GONE);
            bottomSpacer.setVisibility(View.VISIBLE);
            topSpacer.setVisibility(View.GONE);
        }
        profileAdapter.setMode(tab);
    }

    /**
     * A GestureDetector fed by a touch listener on the title view detects taps there; the same
     * listener object serves as both gesture and double-tap listener, so both kinds of callback
     * reach it.
     */
    private void initGestureDetector() {
        ScrollToTopGestureListener listener = new ScrollToTopGestureListener(this);
        GestureDetector doubleClickEventDetector = new GestureDetector(getContext(), listener);
        doubleClickEventDetector.setOnDoubleTapListener(listener);
        GestureTouchListener touchDetector = new GestureTouchListener(this, doubleClickEventDetector);
        rootView.findViewById(ProfileViewIds.title).setOnTouchListener(touchDetector);
    }

    /**
     * Records the selection at once, so a later setTagDatas can save the selected tag, then posts
     * the selection. When called on the UI thread, pendingTagPosition is set before the posted
     * runnable runs.
     */
    public void selectTag(int idx) {
        selectedTagPosition = idx;
        post(new TabSelectRunnable(this, idx));
        pendingTagPosition = idx;
    }

    /**
     * Does nothing until setTagDatas has received tags. Each type sets topSpacer to the grid's
     * measured height minus the title bar: type 1 also subtracts the tab container, type 3 the
     * footer height, and type 2 the estimated height of the board rows. Any other type changes
     * nothing.
     */
    void updateAdapterHeight(int changeType, ArrayList<BoardBatch> boards) {
        if (!tagsInitialized) {
            return;
        }
        float tabContainerHeight = getResources().getDimension(DimenResources.profile_tag_container_height);
        float titleHeight = getResources().getDimension(DimenResources.tin_title_bar_height);
        if (changeType == 1) {
            ViewGroup.LayoutParams params = topSpacer.getLayoutParams();
            if (params != null) {
                params.height = (int) (pullRefreshGrid.getMeasuredHeight() - tabContainerHeight - titleHeight);
                topSpacer.setLayoutParams(params);
                profileAdapter.notifyDataSetChanged();
            }
        } else if (changeType == 3) {
            ViewGroup.LayoutParams params = topSpacer.getLayoutParams();
            if (params != null) {
                params.height = (int) (pullRefreshGrid.getMeasuredHeight() - footerView.getHeight() - titleHeight);
                topSpacer.setLayoutParams(params);
                profileAdapter.notifyDataSetChanged();
            }
        } else if (changeType == 2) {
            ViewGroup.LayoutParams params = topSpacer.getLayoutParams();
            if (params != null) {
                // Two columns share the screen width less 2dp, each row is 1.5 column widths tall,
                // and the row count is half the board count rounded up. For example, width 1080 at
                // density 3 gives a column of 537, and 3 boards give 2 rows of 805.5, so the
                // spacer is the grid height minus 1611 minus the title bar.
                float margin = 2 * this.getResources().getDisplayMetrics().density;
                int columnWidth = (int) ((this.getResources().getDisplayMetrics().widthPixels - margin) / 2);
                params.height = (int) (pullRefreshGrid.getMeasuredHeight() - columnWidth / 2.0f * 3.0f
                        * ((boards.size() + 1) / 2) - titleHeight);
                topSpacer.setLayoutParams(params);
                profileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sizes bottomSpacer for tab 2. Type 1 makes it the grid height less the title bar. Type 2
     * adds the tab container height to the grid height less the measured all-tag container and the
     * title bar: grid 1800, title 144, tab container 120 and tag container 600 give 120 + 1200 -
     * 144 = 1176. Unlike updateAdapterHeight, it does not wait for tags.
     */
    final void updateBottomSpacerHeight(int changeType) {
        float tabContainerHeight = getResources().getDimension(DimenResources.profile_tag_container_height);
        float titleHeight = getResources().getDimension(DimenResources.tin_title_bar_height);
        if (changeType == 1) {
            ViewGroup.LayoutParams params = bottomSpacer.getLayoutParams();
            if (params != null) {
                params.height = (int) (pullRefreshGrid.getMeasuredHeight() - titleHeight);
                bottomSpacer.setLayoutParams(params);
                profileAdapter.notifyDataSetChanged();
            }
        } else if (changeType == 2) {
            ViewGroup.LayoutParams params = bottomSpacer.getLayoutParams();
            if (params != null) {
                params.height = (int) (tabContainerHeight + (pullRefreshGrid.getMeasuredHeight() - allTagContainer
                        .getMeasuredHeight()) - titleHeight);
                bottomSpacer.setLayoutParams(params);
                profileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Smoothly scrolls the grid to position 0 at offset 0 over 300 ms.
     */
    public void scrollToTop() {
        if (pullRefreshGrid != null) {
            pullRefreshGrid.getRefreshableView().smoothScrollToPositionFromTop(0, 0, 300);
        }
    }

    /**
     * Visits only the grid's currently attached child views, which can include the header and
     * footer views when they are on screen, not every adapter item.
     */
    public void forEachChild(ObjectCallback callback) {
        int count = pullRefreshGrid.getRefreshableView().getChildCount();
        for (int i = 0; i < count; i++) {
            View child = pullRefreshGrid.getRefreshableView().getChildAt(i);
            callback.call(child);
        }
    }

    /**
     * Receives the refresh header's pull offset and scales the background uniformly around its top
     * centre, so it grows downward and evenly to both sides; the offset is kept for the
     * spring-back on release.
     */
    @Override
    public void onValueChanged(final float scale) {
        this.pullScale = scale;
        float scaleFactor = computeScale(scale, bgBlurView.getHeight());
        ViewHelper.setPivotY(bgBlurView, 0);
        ViewHelper.setPivotX(bgBlurView, DisplayUtil.getScreenWidth() / 2);
        ViewHelper.setScaleX(bgBlurView, scaleFactor);
        ViewHelper.setScaleY(bgBlurView, scaleFactor);
    }

    /**
     * The scale is one plus the pull offset as a fraction of the background height; for example,
     * an offset of 60 on a 300-pixel view gives 1.2.
     */
    private float computeScale(float pullOffset, int refreshHeaderHeight) {
        return 1f + pullOffset / (1f * refreshHeaderHeight);
    }

    /**
     * Watches for the end of a gesture without taking it. On up or cancel with a nonzero pull, the
     * scale springs back and pullScale resets, so this fires once per pull; the default
     * interception result is returned unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullScale != 0) {
                    springBackScale();
                    pullScale = 0;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Animates both axes from the current scale back to 1 over 300 ms; an overshoot interpolator
     * with tension 0 eases out without going past 1.
     */
    private void springBackScale() {
        float currentScaleX = ViewHelper.getScaleX(bgBlurView);
        float currentScaleY = ViewHelper.getScaleY(bgBlurView);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(bgBlurView, "scaleX",
                new float[]{currentScaleX, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(bgBlurView, "scaleY",
                new float[]{currentScaleY, 1.0f});
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator(0));
        animatorSet.setDuration(300).start();
    }

    /**
     * Ends the grid's refresh state; unlike setRefreshComplete, it leaves the title-bar refreshing
     * image alone.
     */
    public void stopRefreshing() {
        pullRefreshGrid.finishRefresh();
    }

}
