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

/**
 * One row per queued task. Only upload and edit board tasks are bound to the row view.
 */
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

  public Object getItem(int paramInt)
  {
    if (this.tasks != null)
      return this.tasks.get(paramInt);
    return null;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup viewGroup)
  {
    View localObject = paramView;
    // Recycled views are cast to PublishItemView, so this adapter must only get back views it
    // created.
    if (paramView == null)
      localObject = PublishItemViewFactory.create(viewGroup.getContext());
    TinQueueTask task = this.tasks.get(paramInt);
    if ((task != null) && ((task instanceof TinUploadBoardTask)))
      ((PublishItemView)localObject).bindUploadTask((TinUploadBoardTask)task);
    if ((task != null) && ((task instanceof TinEditBoardTask)))
      ((PublishItemView)localObject).bindEditTask((TinEditBoardTask)task);
    return localObject;
  }

  /**
   * Copies into the existing list, so later changes to the caller's list are not seen. A null
   * argument makes addAll throw NullPointerException.
   */
  public void setTasks(ArrayList<TinQueueTask> paramArrayList)
  {
    this.tasks.clear();
    this.tasks.addAll(paramArrayList);
    notifyDataSetChanged();
  }
}
