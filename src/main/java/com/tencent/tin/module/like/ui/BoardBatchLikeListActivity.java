/*
 * Hosts the batch like list screen; the base activity builds the fragment class that
 * getInitialFragmentClass returns.
 */
package com.tencent.tin.module.like.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

/**
 * 批量点赞列表页
 * 
 */
public class BoardBatchLikeListActivity extends TinFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 页面使用的片段类
	 * @return 片段类
	 */
	@Override
	protected Class getInitialFragmentClass() {
		// The activity's extras reach this fragment as its arguments.
		return BatchLikeListFragment.class;
	}
}
