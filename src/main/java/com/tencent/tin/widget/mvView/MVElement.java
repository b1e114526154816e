/*
 * Base for elements that keep a reference to the MVView they belong to.
 */
package com.tencent.tin.widget.mvView;

public abstract class MVElement {
	protected MVView view;
	public MVElement(MVView view) {
		this.view = view;
	}
}
