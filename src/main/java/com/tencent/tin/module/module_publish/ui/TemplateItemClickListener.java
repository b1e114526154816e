/*
 * Callback for a click on the template item at a list position.
 */
package com.tencent.tin.module.module_publish.ui;

import android.view.View;

public interface TemplateItemClickListener {

	void onItemClick(View view, int position);
}
