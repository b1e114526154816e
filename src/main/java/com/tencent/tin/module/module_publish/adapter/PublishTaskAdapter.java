/*
 * Feeds a list widget with queued tasks: setTasks copies a task list into the adapter's own list
 * and notifies observers. getView builds or reuses a PublishItemView for each row and binds it
 * according to whether the task is an upload or an edit task.
 */
package com.tencent.tin.module.module_publish.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.module_publish.view.PublishItemView;
import com.tencent.tin.module.module_publish.view.PublishItemViewFactory;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;

import java.util.ArrayList;

public class PublishTaskAdapter extends BaseAdapter
{
  private ArrayList<TinQueueTask> tasks;

  public PublishTaskAdapter()
  {
    this.tasks = new ArrayList<TinQueueTask>();
  }

  public int getCount()
  {
    if (this.tasks != null)
      return this.tasks.size();
    return 0;
  }

  public Object getItem(int position)
  {
    if (this.tasks != null)
      return this.tasks.get(position);
    return null;
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * convertView is cast to PublishItemView, so every recycled view must be one this adapter
   * created; a null task, or one of neither type, is returned without binding.
   */
  public View getView(int position, View convertView, ViewGroup viewGroup)
  {
    View view = convertView;
    if (convertView == null)
      view = PublishItemViewFactory.create(viewGroup.getContext());
    TinQueueTask task = this.tasks.get(position);
    if ((task != null) && ((task instanceof TinUploadBoardTask)))
      ((PublishItemView)view).bindUploadTask((TinUploadBoardTask)task);
    if ((task != null) && ((task instanceof TinEditBoardTask)))
      ((PublishItemView)view).bindEditTask((TinEditBoardTask)task);
    return view;
  }

  /**
   * Elements are copied, so later changes to taskList do not reach the adapter; taskList must not
   * be null, because ArrayList.addAll throws on null.
   */
  public void setTasks(ArrayList<TinQueueTask> taskList)
  {
    this.tasks.clear();
    this.tasks.addAll(taskList);
    notifyDataSetChanged();
  }
}
