/*
 * Header for a tag page: a title, up to three round profile portraits and a go-recommend entry.
 * The constructor inflates the layout and looks up each child view. It also attaches click
 * listeners, so a tap on the profile list or on the go-recommend view runs the same
 * goRecommendCallback. That callback is a package-visible field, so both listener classes read it
 * directly at click time, and setting it later still takes effect. recycle passes on to each
 * portrait to free its bitmap.
 */
package com.tencent.tin.module.feedcomponent.label_poly.view;

import QUALEBEX.Profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.label_poly.ui.RecommendCallback;

import java.util.List;

public class LabelPolyHeaderView extends LinearLayout implements Dismissible {

	private TextView titleView;
	private View profileListContainer;
	RecommendCallback goRecommendCallback;
	/**
	 * The number of ids here fixes how many portraits can be shown; setProflieList and recycle
	 * both loop over this length.
	 */
	private int[] portraitIds = {FeedComponentIds.headportrait_1, FeedComponentIds.headportrait_2,
			FeedComponentIds.headportrait_3};
	private RoundHeadPortraitView[] portraitViews;
	private View profileListView;
	private View goRecommendView;

	public LabelPolyHeaderView(Context context) {
		this(context, null);
	}

	public LabelPolyHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelPolyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(LayoutRes.lable_poly_header, this);
		titleView = (TextView) findViewById(FeedComponentIds.title);
		profileListContainer = findViewById(FeedComponentIds.profile_list_container);
		portraitViews = new RoundHeadPortraitView[portraitIds.length];
		for (int i = 0; i < portraitIds.length; i++) {
			portraitViews[i] = (RoundHeadPortraitView) findViewById(portraitIds[i]);
		}
		profileListView = findViewById(FeedComponentIds.profile_list);
		goRecommendView = findViewById(FeedComponentIds.go_recommend);

		// Both listeners take this header rather than the callback, so they see whatever callback
		// is set when the tap happens.
		profileListView.setOnClickListener(new ProfileListClickListener(this));
		goRecommendView.setOnClickListener(new GoRecommendClickListener(this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setProflieList(List<Profile> profiles) {
		// Null hides the whole profile area. An empty list changes nothing, so earlier portraits
		// and visibility stay as they were.
		if (profiles == null) {
			profileListContainer.setVisibility(View.GONE);
		} else if (!profiles.isEmpty()) {
			// Extra profiles are dropped: with five profiles and three views, only the first three
			// logos load.
			int length = Math.min(profiles.size(), portraitViews.length);
			for (int i = 0; i < length; i++) {
				portraitViews[i].setHeadPortraitUrl(profiles.get(i).logo);
			}
		}
	}

	public void setOnGoRecommendCallback(RecommendCallback listener) {
		goRecommendCallback = listener;
	}

	/**
	 * After this call each portrait cancels any pending request, frees its bitmap and ignores
	 * later image results.
	 */
	@Override
	public void recycle() {
		for (int i = 0; i < portraitIds.length; i++) {
			portraitViews[i].recycle();
		}
	}

}
