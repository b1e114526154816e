/*
 * Hosts the comment screen: the base activity is told to start with CommentFragment, and onCreate
 * adds nothing beyond the superclass.
 */
package com.tencent.tin.module.comment.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class CommentActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getInitialFragmentClass() {
        return CommentFragment.class;
    }

}
