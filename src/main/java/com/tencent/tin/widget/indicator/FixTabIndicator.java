/*
 * A bar of four tabs plus a middle button, inflated from a layout, that keeps its tab selection in
 * step with a ViewPager. A tap on a tab goes through onClick. That call either reports a re-click
 * or selects the tab, then moves the pager. The pager's onPageSelected callback also calls
 * selectItem, so currentPosition and the selected flags agree whichever side starts the change.
 * setViewPager must run before selectTab, which calls the pager directly. updateBadge formats each
 * tab's badge, and playAnimation pulses the middle views.
 */
package com.tencent.tin.widget.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.tin.anim.ShakeAnimator;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.widget.badgeView.jgilfelt.BadgeView;

public class FixTabIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener
{

	/**
	 * These arrays are parallel: index i names the container, icon and label of tab i. Their
	 * length of four sizes every per-tab array below and the adapter check in setViewPager.
	 */
	private int[] tabIds = { ViewIds.tab_0, ViewIds.tab_1, ViewIds.tab_2, ViewIds.tab_3 };
	private int[] tabImageIds = { ViewIds.tab_0_img, ViewIds.tab_1_img, ViewIds.tab_2_img, ViewIds.tab_3_img };
	private int[] tabTextIds = { ViewIds.tab_0_text, ViewIds.tab_1_text, ViewIds.tab_2_text, ViewIds.tab_3_text };
	private ViewGroup tabContainers[] = new ViewGroup[tabIds.length];
	private ImageView tabImages[] = new ImageView[tabIds.length];
	private TextView tabTexts[] = new TextView[tabIds.length];
	private BadgeView[] tabBadges = new BadgeView[tabIds.length];
	private View middleView;
	private View pulseView;
	private View middleView2;
	private View rightView;
	private int currentPosition;
	private MiddleClickListener middleClickListener;
	private TabSwitchListener switchListener;
	private ReClickListener reClickListener;
	private TabClickListener tabClickListener;
	private ViewPager viewPager;
	private ShakeAnimator clickAnimator;

	public FixTabIndicator(Context context)
	{
		this(context, null);
	}

	public FixTabIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FixTabIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(LayoutIds.tab_fix_navigation, this);
		// Lets children, such as shaken icons and corner badges, draw past this layout's bounds.
		this.setClipChildren(false);
		this.setOrientation(HORIZONTAL);
		middleView = findViewById(ViewIds.tab_middle);
		pulseView = findViewById(ViewIds.tab_middle_1);
		middleView2 = findViewById(ViewIds.tab_middle_2);
		rightView = findViewById(ViewIds.tab_middle_3);
		// rightView starts at 0.88 scale so that playAnimation can grow it to 1.0.
		ViewHelper.setScaleX(rightView, 0.88f);
		ViewHelper.setScaleY(rightView, 0.88f);
		// 添加点击事件
		middleView.setOnClickListener(this);
		for (int i = 0; i < tabIds.length; i++)
		{
			tabContainers[i] = (ViewGroup) this.findViewById(tabIds[i]);
			// The tag holds the tab index, which onClick reads back. The middle view gets no tag
			// and is matched by identity instead.
			tabContainers[i].setTag(Integer.valueOf(i));
			tabContainers[i].setOnClickListener(this);
			tabImages[i] = (ImageView) this.findViewById(tabImageIds[i]);
			tabTexts[i] = (TextView) this.findViewById(tabTextIds[i]);
			// Each badge is anchored to the tab's icon and borrows the label's typeface.
			tabBadges[i] = new BadgeView(context, tabImages[i]);
			tabBadges[i].setTypeface(tabTexts[i].getTypeface());
			tabBadges[i].setTextColor(0xffffffff);
			tabBadges[i].setIncludeFontPadding(false);
		}
		this.clickAnimator = new ShakeAnimator();
	}

	public void selectTab(int id)
	{
		viewPager.setCurrentItem(id, false);
	}

	public void updateBadge(int id, int count, boolean show)
	{
		BadgeView badgeView = tabBadges[id];
		String tips = "";
		// Counts above 99 show "99+", 1 to 99 show the number, and zero or negative show empty
		// text.
		if (count > 99)
		{
			tips = "99+";
		}
		else if (count > 0)
		{
			tips = count + "";
		}
		// top-right badge position
		badgeView.setBadgePosition(2);
		badgeView.setTextSize(10);
		badgeView.setText(tips);
		badgeView.setIncludeFontPadding(false);
		// Measured unconstrained so the margin can follow the badge's size. For example, height 20
		// and width 30 give yOffset -4 and xOffset -(30 - 16) = -14.
		badgeView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int height = badgeView.getMeasuredHeight();
		int width = badgeView.getMeasuredWidth();
		int yOffset = (int) (-height * 0.2f);
		int xOffset = (int) -(width - height * 0.8f);
		badgeView.setBadgeMargin(xOffset, yOffset);
		badgeView.show();
	}

	public void hideBadge(int id)
	{
		BadgeView badgeView = tabBadges[id];
		// Hides only a badge that is currently visible.
		if (badgeView.isShown())
			badgeView.hide();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		selectItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onClick(final View v)
	{
		// The middle view carries no index, so its tap goes only to the middle listener and skips
		// tab handling.
		if (v == middleView)
		{
			if (middleClickListener != null)
				middleClickListener.onMiddleClick();
			return;
		}
		Object object = v.getTag();
		if (object == null || !(object instanceof Integer))
			return;
		int position = ((Integer) object).intValue();
		// Tapping the current tab calls the re-click listener instead of selectItem. If no
		// re-click listener is set, selectItem runs with the same position, which only refreshes
		// the selected flags and fires no switch callbacks.
		if (position == currentPosition && reClickListener != null)
			reClickListener.onReClick(position);
		else
			selectItem(position);
		// When this moves the pager, onPageSelected calls selectItem again. By then
		// currentPosition already equals the position, so no switch callbacks fire twice.
		setViewPagerItem(position);
		// The container's first child is the view passed to the shake animator.
		View shakeView = tabContainers[position].getChildAt(0);
		clickAnimator.shake(shakeView, 1f, 1.25f, 500, null);
		if (tabClickListener != null)
		{
			tabClickListener.onTabClick(v, position);
		}
	}

	/**
	 * pulseView shrinks to 0.8 and comes back, because repeat mode 2 (REVERSE) with one repeat
	 * gives 2 × 500 ms. rightView grows from 0.88 to 1.0 over 1000 ms, but SecondHalfInterpolator
	 * holds it still for the first 500 ms. Its growth therefore runs while the pulse returns from
	 * 0.8.
	 */
	public void playAnimation()
	{
		ValueAnimator objectAnimator1 = ObjectAnimator.ofFloat(pulseView, "scaleX", new float[] { 1f, 0.8f });
		objectAnimator1.setRepeatMode(2);
		objectAnimator1.setRepeatCount(1);
		ValueAnimator objectAnimator2 = ObjectAnimator.ofFloat(pulseView, "scaleY", new float[] { 1f, 0.8f });
		objectAnimator2.setRepeatMode(2);
		objectAnimator2.setRepeatCount(1);
		objectAnimator1.setDuration(500);
		objectAnimator2.setDuration(500);
		// One interpolator instance is shared by both rightView animators.
		SecondHalfInterpolator ri = new SecondHalfInterpolator(this);
		ValueAnimator objectAnimator3 = ObjectAnimator.ofFloat(rightView, "scaleX", new float[] { 0.88f, 1.0f });
		objectAnimator3.setInterpolator(ri);
		ValueAnimator objectAnimator4 = ObjectAnimator.ofFloat(rightView, "scaleY", new float[] { 0.88f, 1.0f });
		objectAnimator4.setInterpolator(ri);
		objectAnimator3.setDuration(1000);
		objectAnimator4.setDuration(1000);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4);
		animatorSet.start();
	}

	public void setOnClickTabReportListener(TabClickListener listener)
	{
		this.tabClickListener = listener;
	}

	public void setOnClickMiddleListener(MiddleClickListener middleClickListener)
	{
		this.middleClickListener = middleClickListener;
	}

	public void setOnReClickCurrentItemListener(ReClickListener reClickListener)
	{
		this.reClickListener = reClickListener;
	}

	public void setOnSwichTabListener(TabSwitchListener switchListener)
	{
		this.switchListener = switchListener;
	}

	public void setViewPager(ViewPager viewPager)
	{
		// Rejects a null pager, one without an adapter, or one whose adapter getCount() differs from the
		// tab count.
		if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() != tabIds.length)
			throw new RuntimeException("ViewPager can't relate FixTabIndicator!");
		this.viewPager = viewPager;
		// Syncs the tabs to the pager's current page before listening, so the bar is correct at
		// once.
		selectItem(this.viewPager.getCurrentItem());
		this.viewPager.addOnPageChangeListener(this);
	}

	private void setViewPagerItem(int item)
	{
		// Skips the call when the pager already shows the item, for example after a page swipe.
		if (viewPager != null && viewPager.getCurrentItem() != item)
			viewPager.setCurrentItem(item, false);
	}

	/**
	 * Switch callbacks fire only on a real change, with the old index reported before the new one.
	 * Moving from 1 to 3 gives onTabUnselected(1), then onTabSelected(3). Since currentPosition
	 * starts at 0, a first sync to page 0 fires none.
	 */
	public void selectItem(int position)
	{
		if (currentPosition != position && switchListener != null)
		{
			switchListener.onTabUnselected(currentPosition);
			switchListener.onTabSelected(position);
		}
		currentPosition = position;
		for (int i = 0; i < tabIds.length; i++)
		{
			if (i == position)
				setTabSelected(tabImages[i], tabTexts[i], true);
			else
				setTabSelected(tabImages[i], tabTexts[i], false);
		}
	}

	private void setTabSelected(ImageView iv, TextView tv, boolean selected)
	{
		// Each flag is set only when it differs, so views already in the right state are left
		// alone.
		if (tv.isSelected() != selected)
			tv.setSelected(selected);
		if (iv.isSelected() != selected)
			iv.setSelected(selected);
	}

	public int getCurrentPosition()
	{
		return this.currentPosition;
	}

}
