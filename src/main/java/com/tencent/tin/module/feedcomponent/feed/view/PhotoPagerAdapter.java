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
        bindItem((PhotoViewHolder) holder, position);
    }
    protected List<Photo> photos;
    private final PagerRecyclerView pagerView;
    private String pageTag;
    private boolean unlocked;
    
    public PhotoPagerAdapter(PagerRecyclerView paramPagerRecyclerView)
    {
    this.pagerView = paramPagerRecyclerView;
  }
  
  @Override
  public void recycle()
  {
    // Only children currently attached to the pager are released.
    for (int i = 0;; i++)
    {
      if (i >= this.pagerView.getChildCount()) {
        return;
      }
      View localView = this.pagerView.getChildAt(i);
      if ((localView != null) && ((localView.getTag() instanceof FeedItemBinder))) {
        ((FeedItemBinder)localView.getTag()).recycle();
      }
    }
  }
  
  private void refreshVisibleItems()
  {
    int i = this.pagerView.getCurrentItem();
    // Positions from first to last visible, inclusive, are rebound.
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
  
  private void rebindItem(int paramInt)
  {
    PhotoViewHolder localPhotoViewHolder = (PhotoViewHolder) this.pagerView.findViewHolderForAdapterPosition(paramInt);
    if (localPhotoViewHolder != null)
    {
    	// The flag is true only for position 9 when the list holds more than 10 photos, that is,
    	// the last shown slot while more exist.
    	boolean bool = this.photos.size() > 10 && paramInt == 9;
      localPhotoViewHolder.photoItem.bindItem(paramInt, this.photos.get(paramInt), this.locked, this.pageTag, bool, this.photos.size());
    }
  }
  
  public PhotoViewHolder createItemViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
	  FeedItemBinder<Photo> localFeedItemBinder = new PhotoPagerItem();
    localFeedItemBinder.init(LayoutInflater.from(paramViewGroup.getContext()), paramViewGroup);
    View localView = localFeedItemBinder.getRootView();
    RecyclerView.LayoutParams localLayoutParams = new RecyclerView.LayoutParams(-1, -2);
    // When layoutManager.canScrollHorizontally() is true, items become squares of the inner width, e.g. width 1080
    // with 24 px padding each side gives 1032 x 1032.
    if (this.pagerView.getLayoutManager().canScrollHorizontally())
    {
      localLayoutParams.width = (this.pagerView.getWidth() - this.pagerView.getPaddingLeft() - this.pagerView.getPaddingRight());
      localLayoutParams.height = localLayoutParams.width;
    }
    localView.setLayoutParams(localLayoutParams);
    localView.setTag(localFeedItemBinder);
    return new PhotoViewHolder(localView, localFeedItemBinder);
  }
  
  public void bindItem(PhotoViewHolder paramPhotoViewHolder, int paramInt)
  {
    View localView = paramPhotoViewHolder.photoItem.getRootView();
    // Recycled views can keep earlier values, so these ViewCompat properties are reset before
    // binding.
    ViewCompat.setScaleX(localView, 1.0F);
    ViewCompat.setScaleY(localView, 1.0F);
    ViewCompat.setAlpha(localView, 1.0F);
    ViewCompat.setTranslationX(localView, 0.0F);
    boolean bool = (this.photos.size() > 10) && (paramInt == 9);
    paramPhotoViewHolder.photoItem.bindItem(paramInt, this.photos.get(paramInt), this.locked, this.pageTag, bool, this.photos.size());
  }
  
  @Override
  public int getItemCount()
  {
    // The count is capped at 10, and a null list gives 0 items.
    if (this.photos != null)
    {
      if (this.photos.size() > 10) {
        return 10;
      }
      return this.photos.size();
    }
    return 0;
  }
  
  public void setPhotos(List<Photo> paramList)
  {
    this.photos = paramList;
    notifyDataSetChanged();
  }
  
  public void setLocked(boolean paramBoolean)
  {
    this.locked = paramBoolean;
    if (paramBoolean) {
      // Locking also ends auto-play, because stopAtNearestPage() clears it.
      this.pagerView.stopAtNearestPage();
    }
    this.unlocked = (!paramBoolean);
  }
  
  public void setPageTag(String paramString)
  {
    this.pageTag = paramString;
  }
  
  public void onReleased()
  {
    this.locked = false;
    this.unlocked = true;
    // Visible items are rebound so they see locked = false, and then auto-play may start from the
    // current offset.
    refreshVisibleItems();
    this.pagerView.onDragEnd();
  }
}
