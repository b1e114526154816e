/*
 * Single place where FeedBoardView instances are built, used by FeedBoardViewPool.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.content.Context;

public class FeedBoardViewFactory {
	public static FeedBoardView create(Context context) {
		return new FeedBoardView(context);
	}
}
