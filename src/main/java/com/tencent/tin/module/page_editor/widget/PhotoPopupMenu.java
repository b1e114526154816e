/*
 * Linear layout that, on any constructor, inflates the photo popup layout into itself as its
 * content.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.tin.module.page_editor.PageEditorLayouts;

public class PhotoPopupMenu extends LinearLayout {
	public PhotoPopupMenu(Context context) {
		super(context);
		initView();
	}
	public PhotoPopupMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public PhotoPopupMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(PageEditorLayouts.layout_photo_popup, this, true);
	}
}
