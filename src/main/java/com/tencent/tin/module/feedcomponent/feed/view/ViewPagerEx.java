package com.tencent.tin.module.feedcomponent.feed.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ViewPager that keeps the ListView from setListView from intercepting touches during a horizontal
 * swipe. setListView must be called before touch events arrive whenever getAdapter().getCount() > 1.
 */
public class ViewPagerEx extends ViewPager {
	private ListView listView;

	public ViewPagerEx(Context context) {
		this(context, (AttributeSet) null);
	}

	public ViewPagerEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initTouchSlop(context);
	}

	int touchSlop;
	float downX;
	float downY;
	boolean isTracking = false;
	long downTime;

	private void initTouchSlop(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();// 获取最小揪动距离
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// the width spec is used for the height too, so the pager is measured square
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	static final String TAG = ViewPagerEx.class.getSimpleName();

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no adapter or getCount() <= 1, events go straight to super and the ListView is left alone.
		if (getAdapter() != null && getAdapter().getCount() > 1) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				isTracking = true;
				downTime = System.currentTimeMillis();
				downX = ev.getX();
				downY = ev.getY();
				this.listView.requestDisallowInterceptTouchEvent(true);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				float tempX = ev.getX();
				float tempY = ev.getY();
				// Squared distances avoid a square root, e.g. slop 8 means more than 64.
				if ((tempX - downX) * (tempX - downX) + (tempY - downY)
						* (tempY - downY) > touchSlop * touchSlop) {
					if (isTracking) {
						// The direction is decided once per gesture, no sooner than 5 ms after
						// down.
						if (System.currentTimeMillis() - downTime >= 5) {
							// A slope of at most 1 keeps the ListView blocked. A steeper move
							// releases it, and a zero dx with nonzero dy gives Infinity, so it
							// counts as vertical.
							if (Math.abs(tempY - downY)
									/ Math.abs(tempX - downX) <= 1) {
								Log.d(TAG,
										String.format("move dx=%s,dy=%s", Math
												.abs(tempX - downX), Math
												.abs(tempY - downY)));
							} else {
								this.listView.requestDisallowInterceptTouchEvent(false);
							}
							isTracking = false;
						}

					}
				}

				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				isTracking = false;
				this.listView.requestDisallowInterceptTouchEvent(false);
				break;
			}
			case MotionEvent.ACTION_UP: {
				isTracking = false;
				this.listView.requestDisallowInterceptTouchEvent(false);
				break;
			}
			}

		}
		return super.onTouchEvent(ev);
	}

}
