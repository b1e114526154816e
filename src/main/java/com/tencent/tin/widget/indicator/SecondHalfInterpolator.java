/*
 * A linear interpolator that stays at 0 through the first half of the input, then runs from 0 to 1
 * over the second half. For example, input 0.75 gives 0.5.
 */
package com.tencent.tin.widget.indicator;

import android.view.animation.LinearInterpolator;

class SecondHalfInterpolator extends LinearInterpolator
{

	final FixTabIndicator indicator;

	SecondHalfInterpolator(FixTabIndicator indicator)
	{
		this.indicator = indicator;
	}

	@Override
	public float getInterpolation(float input)
	{
		if (input <= 0.5f)
			return 0;
		else
			return (input - 0.5f) / (1 - 0.5f);
	}
}
