/*
 * View contract that the publish activity fills with queue tasks and uses to receive row clicks.
 */
package com.tencent.tin.module.module_publish.ui;

import android.widget.AdapterView;

import com.tencent.tin.protocol.global.TinQueueTask;

import java.util.ArrayList;

public interface PublishTaskView {

	void showTasks(ArrayList<TinQueueTask> tasks);
	
	void setOnTaskClickListener(AdapterView.OnItemClickListener listener);
}
