package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

/**
 * Posted work that selects a list video in editorListView. It does nothing if the story maker
 * activity is null or finishing.
 */
class ListBindRunnable
  implements Runnable
{
  final PageEditorFragment activity;

  ListBindRunnable(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void run()
  {
    if ((this.activity.storyMakerActivity != null) && (!this.activity.storyMakerActivity.isFinishing()))
      VideoPlaybackManager.getInstance().selectListVideo(this.activity.editorListView);
  }
}
