/*
 * Runs the fragment's playbackListener on each child of the editor list, unless the story maker
 * activity is missing or finishing.
 */
package com.tencent.tin.module.page_editor.ui;

class ListRefreshRunnable
  implements Runnable
{
  final PageEditorFragment fragment;

  ListRefreshRunnable(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if ((this.fragment.storyMakerActivity != null) && (!this.fragment.storyMakerActivity.isFinishing()))
      this.fragment.editorListView.forEachChild(this.fragment.playbackListener);
  }
}
