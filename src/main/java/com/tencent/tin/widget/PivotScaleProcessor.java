/*
 * Image processor that wraps a drawable in a pivot-cropping ScaleDrawable at the drawable's own
 * intrinsic size. pivotX and pivotY, both 0 by default, pick which part stays visible.
 */
package com.tencent.tin.widget;

import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.FixedSizeDrawable;
import com.tencent.component.graphics.drawable.ScaleDrawable;
import com.tencent.tin.media.image.ImageProcessor;

public class PivotScaleProcessor extends ImageProcessor
{
	protected float pivotX = 0.0F;
	protected float pivotY = 0.0F;

	public void setPivot(float x, float y)
	{
		// When the new values equal the current ones nothing changes; otherwise both fields are
		// replaced.
		if ((pivotX == x) && (pivotY == y));
		else
		{
			pivotX = x;
			pivotY = y;
		}
	}

	public Drawable process(Drawable drawable)
	{
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		ScaleDrawable sd = new ScaleDrawable(drawable, ScaleDrawable.ScaleType.CROP_BY_PIVOT);
		sd.setPivot(pivotX, pivotY);
		drawable = new FixedSizeDrawable(sd, w, h);
		return drawable;
	}
}
