/*
 * Callback that NoobGuideView.dismiss invokes after it removes the view from its parent.
 */
package com.tencent.tin.widget.noob_guide;

public interface OnCancelCallback {
	public void onCancel();
}
