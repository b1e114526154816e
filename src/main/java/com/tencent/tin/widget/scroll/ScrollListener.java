package com.tencent.tin.widget.scroll;

/**
 * 滚动监听接口
 *
 */
public interface ScrollListener {

	/**
	 * 滚动到了制定位置
	 * @param position 滚动位置
	 * @param interrupted 是否被中断了
	 * @param immediately 是否是立即完成的
	 * @param scrollState UP=向上，DOWN=向下，STOP=停止
	 */
    void onScrollChanged(int position, boolean interrupted, boolean immediately, ScrollState scrollState);

	/**
	 * 滚动状态改变了
	 */
    void onStateChanged(ScrollState newState, ScrollCallback scrollCallback);

	/**
	 * 滚动状态被重置
	 */
    void onScrollReset();

}
