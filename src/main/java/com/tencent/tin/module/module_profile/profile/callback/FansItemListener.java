/*
 * Callback for a fan item click, receiving the clicked View and its position.
 */
package com.tencent.tin.module.module_profile.profile.callback;

import android.view.View;

public abstract interface FansItemListener {
	
	void onItemClick(View view,int position);
}
