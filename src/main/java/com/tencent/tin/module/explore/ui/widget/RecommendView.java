/*
 * A banner carousel: an auto-scrolling gallery sized from the screen width and fed by a
 * BannerGalleryAdapter, with a dot indicator kept in step by BannerSelectionListener.
 * setBannerList chooses the display by list size: nothing for a null or empty list, a still image
 * for one banner, or dots plus auto-scroll for two or more. startAutoScroll and stopAutoScroll act
 * only when there is more than one banner.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.BannerGalleryAdapter;

import java.util.ArrayList;

public class RecommendView extends FrameLayout {

	/**
	 * These sizes are computed once, when the class loads, from screenWidth at that moment.
	 */
	public final static int GALLERY_WIDTH = TinBusinessService.screenWidth;

	/**
	 * The height is about 0.813 of the width: a 1080px width gives (int)878.4 = 878px, and
	 * ITEM_HEIGHT on the same screen is (int)590.4 = 590px.
	 */
	public final static int GALLERY_HEIGHT = (int) (GALLERY_WIDTH * 0.81333333f);

	public final static int ITEM_HEIGHT = (int) (GALLERY_WIDTH * 0.5466667f);

	/** 点阵区域 **/
	public final static int DOT_AREA_HEIGHT = (int) (GALLERY_HEIGHT * 0.32786885f);

	/** 小圆点间距 **/
	public final static int DOT_MARGIN = (int) (DOT_AREA_HEIGHT * 0.25);

    private AutoScrollGallery bannerGallery;
    BannerGalleryAdapter bannerAdapter;
    DotNumberView dotNumberView;
    
    public RecommendView(Context context) {
        super(context);
        init();
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    	initGallery();
    	initSelectionListener();
    	initExtra();
    }
    
    private void initGallery() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_recommend_view, this);
        bannerGallery = (AutoScrollGallery) view.findViewById(ExploreIds.recommendBannerGallery);
        ViewGroup.LayoutParams galleryParam = bannerGallery.getLayoutParams();
        if(galleryParam != null) {
        	galleryParam.width = GALLERY_WIDTH;
        	galleryParam.height = GALLERY_HEIGHT;
        	bannerGallery.setLayoutParams(galleryParam);
        }
        
        bannerAdapter = new BannerGalleryAdapter();
        bannerAdapter.setWidth(GALLERY_WIDTH);
        bannerAdapter.setHeight(GALLERY_HEIGHT);
        bannerGallery.setAdapter(bannerAdapter);
        
        dotNumberView = (DotNumberView) view.findViewById(ExploreIds.recommendBannerDot);
    }
    
    void initSelectionListener() {
    	// Must run after initGallery, which creates the gallery and the dot view that the listener
    	// uses.
    	bannerGallery.setOnItemSelectedListener(new BannerSelectionListener(this));
    }
        
    private void initExtra() {
	}
    
	public void setBannerList(ArrayList<Banner> banners) {
		// A null or empty list hides both views but leaves the adapter's previous banners in
		// place.
		if (banners == null) {
			dotNumberView.setVisibility(GONE);
			bannerGallery.setVisibility(GONE);
		} else if (banners.isEmpty()) {
			dotNumberView.setVisibility(GONE);
			bannerGallery.setVisibility(GONE);
		} else if (banners.size() == 1) {
			dotNumberView.setVisibility(GONE);
			bannerGallery.setVisibility(VISIBLE);
			bannerAdapter.setBanners(banners);
			bannerGallery.setSelection(0);
			bannerGallery.stopAutoScroll();
		} else {
			dotNumberView.setVisibility(VISIBLE);
			bannerGallery.setVisibility(VISIBLE);
			bannerAdapter.setBanners(banners);
			// The dots start at index 0 of the adapter's count, and the selection returns to the
			// first item before auto-scroll starts with a 1000ms animation duration.
			dotNumberView.updateDots(0, bannerAdapter.getBannerCount());
			bannerGallery.setSelection(0);
			bannerGallery.setAnimationDuration(1000);
			bannerGallery.startAutoScroll();
		}
	}

    /**
     * 开启推荐图片自动滚动
     */
	public void startAutoScroll() {
		// Guarded by the adapter's count, so a list with one banner or none never starts scrolling
		// from here.
		if (bannerAdapter.getBannerCount() > 1) {
			bannerGallery.startAutoScroll();
		}
	}

    /**
     * 停止推荐图片的自动滚动
     */
	public void stopAutoScroll() {
		if (bannerAdapter.getBannerCount() > 1) {
			bannerGallery.stopAutoScroll();
		}
	}

	public void setOnBannerItemClickListener(AdapterView.OnItemClickListener listener) {
		bannerGallery.setOnItemClickListener(listener);
	}

	public View getBannerGallery() {
		return bannerGallery;
	}
	
	public View getDotNumberView() {
		return dotNumberView;
	}
    
}
