/*
 * Feeds a list of photos to a PagerRecyclerView, capped at ten items, each shown through its own
 * PhotoPagerItem binder held in a PhotoViewHolder. Binding passes the photo, lock state, page tag,
 * a flag for the tenth item and the full photo count. Locking stops the pager on a page;
 * onReleased unlocks, rebinds the visible items so they show the new state, and starts the pager's
 * auto-play toward the last page.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import QUALEBEX.Photo;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemBinder;
import com.tencent.tin.module.feedcomponent.feed.item.PhotoPagerItem;

import java.util.List;

/**
 * Adapter showing at most 10 photos in a PagerRecyclerView. Each item view is tagged with its
 * binder so recycle() can reach it.
 */
public class PhotoPagerAdapter
  extends RecyclerView.Adapter
  implements Dismissible
{
	private boolean locked;

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = createItemViewHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem((PhotoViewHolder) holder, position);
    }
    protected List<Photo> photos;
    private final PagerRecyclerView pagerView;
    private String pageTag;
    private boolean unlocked;
    
    public PhotoPagerAdapter(PagerRecyclerView pagerRecyclerView)
    {
    this.pagerView = pagerRecyclerView;
  }
  
  @Override
  public void recycle()
  {
    // Walks only the pager's current child views, calling recycle on each binder found in a view's
    // tag.
    for (int i = 0;; i++)
    {
      if (i >= this.pagerView.getChildCount()) {
        return;
      }
      View view = this.pagerView.getChildAt(i);
      if ((view != null) && ((view.getTag() instanceof FeedItemBinder))) {
        ((FeedItemBinder)view.getTag()).recycle();
      }
    }
  }
  
  private void refreshVisibleItems()
  {
    int i = this.pagerView.getCurrentItem();
    i = this.pagerView.getFirstItemPosition();
    int j = this.pagerView.getLastItemPostion();
    for (;;)
    {
      if (i > j) {
        return;
      }
      rebindItem(i);
      i++;
    }
  }
  
  private void rebindItem(int position)
  {
    // Returns null for positions without a laid-out holder; those are skipped.
    PhotoViewHolder holder = (PhotoViewHolder) this.pagerView.findViewHolderForAdapterPosition(position);
    if (holder != null)
    {
    	// showDesc is set only on position 9, the last one shown, when there are more than ten
    	// photos; e.g. with 15 photos, item 9 is flagged and 15 is passed as the count.
    	boolean showDesc = this.photos.size() > 10 && position == 9;
      holder.photoItem.bindItem(position, this.photos.get(position), this.locked, this.pageTag, showDesc, this.photos.size());
    }
  }
  
  public PhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType)
  {
	  FeedItemBinder<Photo> binder = new PhotoPagerItem();
    binder.init(LayoutInflater.from(parent.getContext()), parent);
    View view = binder.getRootView();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The square size below reads the pager's width
    // at creation, so the pager must already be measured.
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
    // When layoutManager.canScrollHorizontally() is true, items become squares of the inner width, e.g. width 1080
    // with 24 px padding each side gives 1032 x 1032.
    if (this.pagerView.getLayoutManager().canScrollHorizontally())
    {
      params.width = (this.pagerView.getWidth() - this.pagerView.getPaddingLeft() - this.pagerView.getPaddingRight());
      params.height = params.width;
    }
    view.setLayoutParams(params);
    // The tag lets recycle() reach the binder from the child view.
    view.setTag(binder);
    return new PhotoViewHolder(view, binder);
  }
  
  public void bindItem(PhotoViewHolder holder, int position)
  {
    View view = holder.photoItem.getRootView();
    // Recycled views may still carry scale, alpha or translation from earlier use, so these are
    // reset before binding.
    ViewCompat.setScaleX(view, 1.0F);
    ViewCompat.setScaleY(view, 1.0F);
    ViewCompat.setAlpha(view, 1.0F);
    ViewCompat.setTranslationX(view, 0.0F);
    boolean showDesc = (this.photos.size() > 10) && (position == 9);
    holder.photoItem.bindItem(position, this.photos.get(position), this.locked, this.pageTag, showDesc, this.photos.size());
  }
  
  @Override
  public int getItemCount()
  {
    if (this.photos != null)
    {
      if (this.photos.size() > 10) {
        return 10;
      }
      return this.photos.size();
    }
    return 0;
  }
  
  public void setPhotos(List<Photo> photoList)
  {
    this.photos = photoList;
    notifyDataSetChanged();
  }
  
  public void setLocked(boolean lock)
  {
    this.locked = lock;
    if (lock) {
      // Locking stops scrolling and auto-play and settles the pager on a whole page.
      this.pagerView.stopAtNearestPage();
    }
    this.unlocked = (!lock);
  }
  
  public void setPageTag(String tag)
  {
    this.pageTag = tag;
  }
  
  public void onReleased()
  {
    this.locked = false;
    this.unlocked = true;
    // Visible items are rebound so they pick up locked = false before auto-play resumes.
    refreshVisibleItems();
    this.pagerView.onDragEnd();
  }
}
