/*
 * Header for an operation topic. It inflates its layout, then places a mask strip and a
 * description area at a top offset scaled from the screen width. setOperationTopic fills in the
 * description text.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.OperationTopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.widget.TinTextView;

public class OperateRecommendTopicHeaderView extends FrameLayout {

	private View rootView;
	private View maskArea;
	private View descArea;
	private TinTextView descTextView;
	
	public OperateRecommendTopicHeaderView(Context context) {
        super(context);
        init();
	}
	
	public OperateRecommendTopicHeaderView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init();
	}
	
	public OperateRecommendTopicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	    init();
	}
	
	private void init() {
		initViews();
		initListeners();
	}
	
	private void initViews() {
		rootView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_operaterecommendperson_headerview, this);
		maskArea = rootView.findViewById(ExploreIds.maskArea);
		// The offset is 410/750 of the screen width: a 750px screen gives 410px, and a 1080px
		// screen gives (int)590.4 = 590px.
		int topMargin = (int) (TinBusinessService.screenWidth * 410.0f / 750.0f);
        // The cast assumes the mask's parent is a RelativeLayout. Left, right and bottom margins
        // are kept; only the top margin changes.
        RelativeLayout.LayoutParams maskLayoutParams = (RelativeLayout.LayoutParams) maskArea.getLayoutParams();
        if(maskLayoutParams != null) {
        	maskLayoutParams.setMargins(maskLayoutParams.leftMargin, topMargin, maskLayoutParams.rightMargin, maskLayoutParams.bottomMargin);
        	// The mask strip is 100/750 of the screen width tall, for example 144px on a 1080px
        	// screen, and starts at the same offset as the description area.
        	maskLayoutParams.height = (int) (TinBusinessService.screenWidth * 100.0f / 750.0f);
        	maskArea.setLayoutParams(maskLayoutParams);
        }
        
        descArea = rootView.findViewById(ExploreIds.descArea);
        descTextView = (TinTextView) rootView.findViewById(ExploreIds.descTextView);
        RelativeLayout.LayoutParams descareLayoutParams = (RelativeLayout.LayoutParams) descArea.getLayoutParams();
        if(descareLayoutParams != null) {
        	descareLayoutParams.setMargins(descareLayoutParams.leftMargin, topMargin, descareLayoutParams.rightMargin, descareLayoutParams.bottomMargin);
        	descArea.setLayoutParams(descareLayoutParams);
        }
	}
	
	private void initListeners(){
		
	}
	
	public void setOperationTopic(OperationTopic topic) {
		// A null topic or a null description leaves the previous text unchanged.
		if(topic != null && topic.desc != null) {
			descTextView.setText(topic.desc);
		}
	}
	
}
