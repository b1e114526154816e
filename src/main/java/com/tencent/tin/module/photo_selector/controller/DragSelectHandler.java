/*
 * Turns a touch drag across the photo grid of LocalClusterPhotoListFragment into range selection.
 * onGestureStart maps the touch point to a flat image index and accepts the gesture only on a real
 * image. The first onGestureMove toggles that image and fixes the drag direction, later moves
 * within the same list row call selectRange, and onGestureEnd clears the state. minIndex and
 * maxIndex remember the farthest indices reached on each side, so images that were passed over and
 * then left behind can be set back.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.tin.module.photo_selector.views.GestureSelectListener;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

class DragSelectHandler implements GestureSelectListener {

   int downIndex;
   int downPosition;
   boolean dragStarted;
   TinLocalImageInfo downImage;
   /**
    * These hold the farthest indices reached below and above the down index during this drag. They
    * start at the extreme int values, so the restore loops in selectRange run zero times until a
    * move sets them.
    */
   int minIndex;
   int maxIndex;
   final LocalClusterPhotoListFragment owner;
   // Whether the image under the first touch was already selected when the drag began
   boolean selecting;
   int lastIndex;

   DragSelectHandler(LocalClusterPhotoListFragment owner) {
      this.owner = owner;
      this.selecting = false;
      this.dragStarted = false;
      this.maxIndex = Integer.MIN_VALUE;
      this.minIndex = Integer.MAX_VALUE;
      this.downIndex = -1;
      this.lastIndex = -1;
      this.downPosition = -1;
      this.downImage = null;
   }

   @Override
   public boolean onGestureStart(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      int position = this.owner.listView.pointToPosition((int)x, (int)y);
      if(position == -1) {
         return false;
      } else {
         int firstVisible = this.owner.listView.getFirstVisiblePosition();
         ViewGroup row = (ViewGroup)this.owner.listView.getChildAt(position - firstVisible);
         if(row == this.owner.loadAllFooter) {
            return false;
         } else {
            // Child 0 of the row and points outside every child are rejected. Otherwise the column
            // inside the photo row gives a flat index: with 4 columns, list position 2 and column
            // 1, the index is 2 * 4 + 1 = 9.
            int childIndex = this.owner.findChildAt(row, (int)x, (int)y);
            if(childIndex != -1 && childIndex != 0) {
               ViewGroup photoRow = (ViewGroup)row.getChildAt(childIndex);
               int column = this.owner.findChildAt(photoRow, (int)x, (int)y);
               this.downIndex = position * this.owner.columnCount + column;
               if(column == -1 || this.downIndex >= this.owner.images.size()) {
                  return false;
               } else {
                  this.downImage = this.owner.images.get(this.downIndex);
                  if(this.downImage == null) {
                     return false;
                  } else {
                     this.downPosition = position;
                     return true;
                  }
               }
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public void onGestureMove(MotionEvent event) {
      LocalAlbumActivity activity = (LocalAlbumActivity)this.owner.getActivity();
      if(activity != null) {
         // The pressed image is flipped on the first move, not on touch-down, so a gesture with no
         // move leaves selection unchanged. The direction of this flip then applies to the whole
         // drag.
         if(!this.dragStarted) {
            this.dragStarted = true;
            this.selecting = this.owner.isImageSelected(this.downImage);
            boolean changed;
            if(!this.selecting) {
               changed = activity.selectImage(this.downImage);
            } else {
               changed = activity.deselectImage(this.downImage);
            }

            if(changed) {
               this.owner.listView.invalidateViews();
            }

            this.lastIndex = this.downIndex;
         }

         float x = event.getX();
         float y = event.getY();
         int position = this.owner.listView.pointToPosition((int)x, (int)y);
         // Only moves inside the list row where the drag began are applied.
         if(position != -1 && this.downPosition == position) {
            int firstVisible = this.owner.listView.getFirstVisiblePosition();
            ViewGroup row = (ViewGroup)this.owner.listView.getChildAt(position - firstVisible);
            if(row != this.owner.loadAllFooter) {
               int childIndex = this.owner.findChildAt(row, (int)x, (int)y);
               if(childIndex != -1 && childIndex != 0) {
                  ViewGroup photoRow = (ViewGroup)row.getChildAt(childIndex);
                  int index = this.owner.findChildAt(photoRow, (int)x, (int)y);
                  index += this.owner.columnCount * position;
                  // The lower bound rejects a column of -1, which would land one below the row's
                  // first index. Skipping index == lastIndex avoids reapplying the same range on
                  // every move event.
                  if(index >= this.owner.columnCount * position && index < this.owner.images.size() && index != this.lastIndex) {
                     this.lastIndex = index;
                     this.selectRange(this.downIndex, this.lastIndex);
                  }
               }
            }
         }
      }
   }

   @Override
   public void onGestureEnd() {
      this.reset();
   }

   protected void reset() {
      this.downIndex = -1;
      this.lastIndex = -1;
      this.dragStarted = false;
      this.downImage = null;
      this.downPosition = -1;
      this.minIndex = Integer.MAX_VALUE;
      this.maxIndex = Integer.MIN_VALUE;
   }

   // Applies the drag state to the range between the two indices and restores images that fell out of it
   public void selectRange(int from, int to) {
      int low;
      int high;
      // Dragging below the start extends minIndex, and dragging above or onto it extends maxIndex.
      // Example with selecting false: down at 5, a move to 8 selects 5..8 and sets maxIndex to 8.
      // A move back to 6 selects 5..6, and the second loop below deselects 7..8.
      if(to < from) {
         if(this.minIndex > to) {
            this.minIndex = to;
         }

         low = to;
         high = from;
      } else {
         if(this.maxIndex < to) {
            this.maxIndex = to;
         }

         low = from;
         high = to;
      }

      LocalAlbumActivity activity = (LocalAlbumActivity)this.owner.getActivity();
      if(activity != null) {
         for(int index = low; index <= high; ++index) {
            this.applySelection(activity, index, !this.selecting);
         }

         // Indices outside the current range but within the reached extremes are set to the down
         // image's original state, not to each image's own earlier state.
         for(int index = high + 1; index <= this.maxIndex; ++index) {
            this.applySelection(activity, index, this.selecting);
         }

         for(int index = this.minIndex; index < low; ++index) {
            this.applySelection(activity, index, this.selecting);
         }

         this.owner.listView.invalidateViews();
      }
   }

   private void applySelection(LocalAlbumActivity activity, int index, boolean select) {
      TinLocalImageInfo info = this.owner.images.get(index);
      if(info != null) {
         if(select) {
            activity.selectImage(info);
         } else {
            activity.deselectImage(info);
         }
      }

   }
}
