/*
 * Click handler that dismisses its NoobGuideView; the view installs it on itself, so a tap
 * anywhere on it closes the guide.
 */
package com.tencent.tin.widget.noob_guide;

import android.view.View;

class NoobGuideClickListener implements View.OnClickListener {
	final NoobGuideView view;

	NoobGuideClickListener(NoobGuideView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.dismiss();
	}

}
