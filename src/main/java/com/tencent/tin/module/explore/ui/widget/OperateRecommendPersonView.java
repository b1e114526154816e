/*
 * Shows one recommended person in a frame layout: avatar, nickname, description, a follow icon, an
 * optional summary and up to three board covers. Construction inflates the layout and sizes the
 * avatar and covers from the screen width. It also attaches one shared
 * OperateRecommendPersonClickListener to the icon, the texts, the avatar and every cover. Callers
 * then fill the view with setProfile, setBoardBatchList and setSummary, and free images with
 * recycle or releaseCovers.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;

public class OperateRecommendPersonView extends FrameLayout implements Dismissible
{
	private static int DEFAULT_BOARD_COUNT = 3;

	Profile profile;
	ArrayList<BoardBatch> boardBatches;
	OperateRecommendPersonCallback clickListener;

	private int avatarSize;
    private int boardWidth;
    private int boardHeight;
    private boolean suppressed = false;
    private int boardCount = DEFAULT_BOARD_COUNT;

    private ImageView attentionIcon;
    private BoardCoverView[] boardViews;
    private TinAvatarImageView avatarView;
    private TinTextView nickView;
    private TinTextView descView;
    private TinTextView summaryView;
    private int itemGap;

    /**
     * Cover ids in display order. boardCount must not exceed this length, because initViews
     * indexes it for every slot.
     */
    private int[] boardViewIds = new int[]{ExploreIds.recommendBoard1, ExploreIds.recommendBoard2, ExploreIds.recommendBoard3};

    private View.OnClickListener clickHandler;

    public OperateRecommendPersonView(Context context) {
        super(context);
        init();
    }

    public OperateRecommendPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OperateRecommendPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    	// The click handler is created first because initViews attaches it to the views; in the
    	// other order the views would get a null listener.
    	initClickHandler();
    	initSizes();
        initViews();
    }

    private void initClickHandler() {
    	this.clickHandler = new OperateRecommendPersonClickListener(this);
	}

	private void initSizes() {
    	avatarSize = (int) AppContext.getResources2().getDimension(ExploreDimens.dp30);
    	itemGap = (int) AppContext.getResources2().getDimension(ExploreDimens.dp3);
        // The screen width, minus two 10dp side margins and two 3dp gaps, is split among three
        // covers. For example, a 1080px screen where dp10 is 30px and dp3 is 9px gives
        // (1080-60-18)/3 = 334px.
        boardWidth = (TinBusinessService.screenWidth - (int) AppContext.getResources2().getDimension(ExploreDimens.dp10) * 2 - (int) AppContext.getResources2().getDimension(ExploreDimens.dp3) * 2) / 3;
        // Keeps a 117:172 width-to-height ratio, so a width of 334px gives (int)(334*172/117) =
        // 491px.
        boardHeight = (int) (boardWidth * 172.0f / 117.0f);
	}

	private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_recommendpersonlist_item_view, this);
        avatarView = (TinAvatarImageView) view.findViewById(ExploreIds.recommendAvatar);
        avatarView.setAvatarSize(avatarSize);
        nickView = (TinTextView) view.findViewById(ExploreIds.recommendNick);
        descView = (TinTextView) view.findViewById(ExploreIds.recommendDesc);

        attentionIcon = (ImageView) view.findViewById(ExploreIds.attentionIcon);
        attentionIcon.setOnClickListener(clickHandler);
        descView.setOnClickListener(clickHandler);
        nickView.setOnClickListener(clickHandler);
        avatarView.setOnClickListener(clickHandler);

        if(boardViews == null) {
        	boardViews = new BoardCoverView[boardCount];
        }

        for(int i = 0;i<boardCount;i++) {
            boardViews[i] = (BoardCoverView) view.findViewById(boardViewIds[i]);
            ViewGroup.LayoutParams coverParam = boardViews[i].getLayoutParams();
            // The computed size is applied only when the inflated cover already has layout params;
            // otherwise the layout's own size stays.
            if(coverParam != null) {
                coverParam.width = boardWidth;
                coverParam.height = boardHeight;
                boardViews[i].setLayoutParams(coverParam);
            }
            boardViews[i].setOnClickListener(clickHandler);
        }

        summaryView = (TinTextView) view.findViewById(ExploreIds.summary);
	}

	public void reset() {

	}

	public void setSummary(String summary) {
        // A null or empty summary hides the summary row instead of showing blank text.
        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setText(summary);
            summaryView.setVisibility(View.VISIBLE);
        }
    }

	final void setFollowInfo(byte hasFollowed) {
        // Any positive byte counts as followed; zero or a negative value clears the selected
        // state.
        if (hasFollowed > 0) {
        	attentionIcon.setSelected(true);
        } else {
        	attentionIcon.setSelected(false);
        }
    }

    public void setBoardBatchList(ArrayList<BoardBatch> boards) {
    	this.boardBatches = boards;
    	// A null list changes nothing on screen, though the stored field is still overwritten with
    	// null.
    	if(boards != null) {
    		for(int i=0;i<boardCount;i++) {
    			// Slots past the end of the list are hidden; for example, two batches with three
    			// slots hide slot 2. A null batch inside that range leaves its slot as it was.
    			if(i < boards.size()) {
    				BoardBatch batch = boards.get(i);
    				if(batch != null) {
    					boardViews[i].restartReadTimer();
    					// The suppressed flag reaches the covers only here, so setSuppressed must
    					// be called before this method to take effect.
    					boardViews[i].setSuppressed(suppressed);
    					boardViews[i].setBatch(batch.batch);
    					boardViews[i].setBoard(batch.board);
    					boardViews[i].setVisibility(VISIBLE);
    				}
    			}
    			else {
    				boardViews[i].setVisibility(GONE);
    			}
    		}
    	}
    }

	public void setSuppressed(boolean suppressed) {
		// Only stored; the covers pick it up on the next setBoardBatchList.
		this.suppressed = suppressed;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
		// Nothing is filled unless a logo URL is present, so a profile without one leaves the
		// previous person's avatar and texts in place.
		if(profile != null && !TextUtils.isEmpty(profile.logo)) {
			avatarView.setAvatarUrl(profile.logo);
			avatarView.setBadge(profile.role, true);
			nickView.setText(profile.nickname);

			if (TextUtils.isEmpty(profile.desc)) {
	            descView.setVisibility(View.GONE);
	        } else {
	            descView.setVisibility(View.VISIBLE);
	            descView.setText(profile.desc);
	        }

            // The follow icon is hidden on the logged-in user's own profile. Otherwise it is
            // shown, and selected when hasFollowed is positive.
            if (profile.uid == AppContext.getAccount().getUid() && AppContext.getAccount().isLoggedIn()) attentionIcon.setVisibility(View.GONE);
            else {
            	attentionIcon.setVisibility(View.VISIBLE);
            	attentionIcon.setSelected(profile.hasFollowed > 0);
            }
		}
	}

	public void setOnRecommenndPersonViewClickListener(OperateRecommendPersonCallback personViewClickHandler) {
		clickListener = personViewClickHandler;
	}

	@Override
	public void recycle() {
		// Frees the covers first, then the avatar. It relies on init having filled boardViews with
		// boardCount entries.
		if(boardViews != null) {
			for(int i = 0;i<boardCount;i++) {
				boardViews[i].recycle();
			}
		}
		avatarView.recycle();
	}

	public void releaseCovers() {
		if(boardViews != null) {
			for(int i = 0;i<boardCount;i++) {
				boardViews[i].releaseCover();
			}
		}
	}

}
