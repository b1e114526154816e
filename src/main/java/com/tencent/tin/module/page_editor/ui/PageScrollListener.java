/*
 * Loads template sets page by page: as the template list scrolls, it asks the story maker activity
 * for more template set ids once the visible rows come near the end. It then sets
 * isLoadingTemplates, so later scroll events skip the request until that flag is cleared.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.service.TinListService;

class PageScrollListener extends RecyclerView.OnScrollListener
{
  final PageEditorFragment fragment;

  PageScrollListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
    if (!this.fragment.editorState.templateSets.isEmpty())
    {
      // With 30 items, a first visible position of 20 and 6 children, 26 >= 25 triggers a request;
      // an empty templateSets list skips the check entirely.
      int i = this.fragment.templateLayoutManager.getItemCount();
      int j = this.fragment.templateLayoutManager.findFirstVisibleItemPosition();
      int k = recyclerView.getChildCount();
      // request more template sets once the list is scrolled near its end
      if ((!this.fragment.isLoadingTemplates) && (j + k >= i + -5) && (TinListService.getInstance().hasMore("GetTemplateSetIdList")))
      {
        this.fragment.storyMakerActivity.requestTemplateSetIds(true);
        this.fragment.isLoadingTemplates = true;
      }
    }
  }
}
