package com.tencent.tin.module.feed.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class FeedActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getFragmentClass() {
        return FeedFragment.class;
    }

}
