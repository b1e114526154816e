/*
 * Popup bubble with a picture and a pointer arrow under it, placed so the arrow points at a given
 * screen coordinate. setPointerPosition moves the arrow to the left, centre or right of the
 * bubble's bottom edge, and setBubbleWidth fixes the window size. showPointingAt offsets the
 * window from the target point according to both. setBubbleWidth should come before
 * showPointingAt, since the centre and right offsets use the stored width.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

public class NoobPopupWindow extends PopupWindow
{
	/**
	 * Pixel sizes are read once from resources when the class loads, and every window offset is
	 * built from them.
	 */
	private static final int pointerMargin = AppContext.getResources2().getDimensionPixelOffset(Dimens.noob_pointer_margin);
	private static final int pointerWidth = AppContext.getResources2().getDimensionPixelOffset(Dimens.noob_pointer_width);
	private static final int pointerHeight = AppContext.getResources2().getDimensionPixelOffset(Dimens.noob_pointer_height);
	private static final int bubbleHeight = AppContext.getResources2().getDimensionPixelOffset(Dimens.noob_bubble_height);

	/**
	 * 0 means left, 1 centre and 2 right; the value changes only through a valid
	 * setPointerPosition call.
	 */
	private int pointerPosition = 0;

	private RelativeLayout bubbleLayout = null;

	private View picContainer;
	private ImageView picView;
	private ImageView pointerView;
	private int bubbleWidth = 0;

	public NoobPopupWindow(Context context)
	{
		super(context);

		bubbleLayout = ((RelativeLayout)LayoutInflater.from(context).inflate(LayoutIds.layout_noob, null));
		picContainer = bubbleLayout.findViewById(ViewIds.noob_pic_container);
		picView = ((ImageView)bubbleLayout.findViewById(ViewIds.noob_pic));
		pointerView = ((ImageView)bubbleLayout.findViewById(ViewIds.noob_pointer));

		setBackgroundDrawable(new BitmapDrawable());
		setContentView(bubbleLayout);
		setFocusable(true);
	}

	public void setPointerPosition(int position)
	{
		boolean valid = true;
		RelativeLayout.LayoutParams sourceParams = (RelativeLayout.LayoutParams)pointerView.getLayoutParams();
		// The new params copy only the width and height, so rules from the inflated layout are
		// dropped and only the ones added below apply.
		RelativeLayout.LayoutParams destParams = new RelativeLayout.LayoutParams(sourceParams.width, sourceParams.height);

		switch (position)
		{
			case 0:
				// RelativeLayout rule constants: 9 aligns to the parent's left, 12 to its bottom,
				// 14 centres horizontally and 11 aligns to its right.
				destParams.addRule(9);
				destParams.addRule(12);
				destParams.leftMargin = pointerMargin;
				break;
			case 1:
				destParams.addRule(14);
				destParams.addRule(12);
				break;
			case 2:
				destParams.addRule(11);
				destParams.addRule(12);
				destParams.rightMargin = pointerMargin;
				break;
			// Any other value leaves both the arrow and pointerPosition unchanged.
			default:
				valid = false;
		}

		if (valid)
		{
			pointerView.setLayoutParams(destParams);
			pointerPosition = position;
		}
	}

	/**
	 * left and top are the target point. The window moves so the arrow sits just above that point,
	 * and anchor only supplies the window token.
	 */
	public void showPointingAt(View anchor, int left, int top)
	{
		int windowLeft = left;
		int windowTop = 0;

		switch (pointerPosition)
		{
			case 0:
				windowLeft = left - pointerMargin;
				break;
			case 1:
				windowLeft = left - bubbleWidth / 2;
				break;
			case 2:
				// Example: bubbleWidth 200, pointerMargin 10, pointerWidth 20 and left 300 give
				// 300 - 170 = 130, so the right-aligned arrow's left edge lands on x = 300.
				windowLeft = left - (bubbleWidth - pointerMargin - pointerWidth);
		}

		// Lifts the window by its full height, so the bottom edge, where the arrow sits, lands on
		// top.
		windowTop = top - (bubbleHeight + pointerHeight);

		super.showAtLocation(anchor, Gravity.NO_GRAVITY, windowLeft, windowTop);
	}

	/**
	 * fullWidth sets both the picture container's width and the window width; the height is always
	 * bubble height plus pointer height.
	 */
	public void setBubbleWidth(int fullWidth)
	{
		bubbleWidth = fullWidth;

		RelativeLayout.LayoutParams sourceParams = (RelativeLayout.LayoutParams)picContainer.getLayoutParams();
		sourceParams.width = fullWidth;
		picContainer.setLayoutParams(sourceParams);
		// Padding is cleared so the picture fills the whole width that was set.
		picContainer.setPadding(0, 0, 0, 0);

		setWidth(bubbleWidth);
		setHeight(bubbleHeight + pointerHeight);
	}

	public void setPicResource(int res)
	{
		picView.setImageResource(res);
	}
}
