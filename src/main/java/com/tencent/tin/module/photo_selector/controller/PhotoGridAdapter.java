/*
 * Flat, unsectioned grid adapter for LocalClusterPhotoListFragment, in which each list row shows
 * columnCount consecutive images from the fragment's images list. getView inflates a row once and
 * caches its per-column views in a ViewHolder through initHolder. bindItem fills those views for
 * the row's slice of images on every call, recycled rows included. Selection state, drawables,
 * listeners and cell size all come from the fragment, so the list must be invalidated after
 * selection changes.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.widget.AsyncMarkImageView;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.module.photo_selector.DrawableIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

class PhotoGridAdapter extends BaseAdapter {

   final LocalClusterPhotoListFragment fragment;


   public PhotoGridAdapter(LocalClusterPhotoListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public int getCount() {
      int count;
      if(this.fragment.images == null) {
         count = 0;
      } else {
         count = this.fragment.images.size();
         int columns = this.fragment.columnCount;
         // Rows are the image count divided by columnCount, rounded up: 10 images in 4 columns
         // give (10 + 3) / 4 = 3 rows. columnCount must be positive here.
         count = (count + columns - 1) / columns;
      }

      return count;
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // Each per-column array is sized to columnCount, so the fragment's view id arrays read in
         // initHolder need at least that many entries.
         convertView = this.fragment.inflater.inflate(PhotoSelectorLayoutIds.tin_item_local_photocluster, (ViewGroup)null);
         ViewHolder holder = new ViewHolder();
         if(holder.photoViews == null) {
            holder.photoViews = new AsyncMarkImageView[this.fragment.columnCount];
         }

         if(holder.photoLayouts == null) {
            holder.photoLayouts = new FrameLayout[this.fragment.columnCount];
         }

         if(holder.photoBorders == null) {
            holder.photoBorders = new ImageView[this.fragment.columnCount];
         }

         if(holder.durationTexts == null) {
            holder.durationTexts = new TextView[this.fragment.columnCount];
         }

         if(holder.checkMarks == null) {
            holder.checkMarks = new ImageView[this.fragment.columnCount];
         }

         this.initHolder(holder, convertView);
         convertView.setTag(holder);
         this.bindItem(holder, convertView, position);
         return convertView;
      } else {
         ViewHolder holder = (ViewHolder)convertView.getTag();
         this.bindItem(holder, convertView, position);
         return convertView;
      }
   }

   private void initHolder(ViewHolder holder, View view) {
      holder.sectionLayout = (LinearLayout)view.findViewById(PhotoSelectorViewIds.section_layout);
      // The fourth cell's layout is hidden unless the grid uses exactly 4 columns. Each remaining
      // cell is sized to itemWidth by itemHeight.
      if(this.fragment.columnCount != 4) {
         view.findViewById(PhotoSelectorViewIds.photoLayout4).setVisibility(View.GONE);
      }

      for(int column = 0; column < this.fragment.columnCount; ++column) {
         holder.photoViews[column] = (AsyncMarkImageView)view.findViewById(this.fragment.photoViewIds[column]);
         ViewGroup.LayoutParams layoutParams = holder.photoViews[column].getLayoutParams();
         layoutParams.width = this.fragment.itemWidth;
         layoutParams.height = this.fragment.itemHeight;
         holder.photoViews[column].setLayoutParams(layoutParams);
         holder.photoLayouts[column] = (FrameLayout)view.findViewById(this.fragment.videoLayoutViewIds[column]);
         holder.durationTexts[column] = (TextView)view.findViewById(this.fragment.videoDurationViewIds[column]);
         holder.checkMarks[column] = (ImageView)view.findViewById(this.fragment.selectMarkViewIds[column]);
      }

   }

   private void bindItem(ViewHolder holder, View view, int position) {
      // Section headers are never shown in the flat grid.
      holder.sectionLayout.setVisibility(View.GONE);
      int count = this.getCount();
      // Only the last row can be partial. With 10 images and 4 columns, the last row (position 2)
      // shows 10 % 4 = 2 cells and hides cells 2 and 3. A remainder of 0, or any earlier row, uses
      // all columns.
      int columns = this.fragment.images.size() % this.fragment.columnCount;
      if(columns == 0 || position != count - 1) {
         columns = this.fragment.columnCount;
      }

      for(int column = columns; column < this.fragment.columnCount; ++column) {
         // INVISIBLE keeps the space of the hidden cells, so the shown cells stay aligned with
         // full rows.
         holder.photoViews[column].setVisibility(View.INVISIBLE);
         holder.photoLayouts[column].setVisibility(View.INVISIBLE);
         holder.checkMarks[column].setVisibility(View.INVISIBLE);
      }

      for(int column = 0; column < columns; ++column) {
         int index = this.fragment.columnCount * position + column;
         if(index >= this.fragment.images.size()) {
            break;
         }

         TinLocalImageInfo info = this.fragment.images.get(index);
         boolean selected = this.fragment.isImageSelected(info);
         AsyncMarkImageView photoView = holder.photoViews[column];
         photoView.setVisibility(View.VISIBLE);
         photoView.setAdjustViewBounds(false);
         // Selection is redrawn on every bind because views are recycled. Selected cells get the
         // placeholder foreground and a mark from getSelectMarkDrawable, and other cells lose both
         // (visibility 0 is VISIBLE, 8 is GONE).
         photoView.setForeground(selected ? this.fragment.placeholderDrawable : null);
         holder.checkMarks[column].setImageDrawable(selected ? this.fragment.getSelectMarkDrawable(info) : null);
         holder.checkMarks[column].setVisibility(selected ? 0 : 8);
         photoView.setTag(info);
         photoView.setOnClickListener(this.fragment.itemClickListener);
         photoView.setOnLongClickListener(this.fragment.itemLongClickListener);
         if(info != null) {
            photoView.getAsyncOptions().setClipSize(this.fragment.itemWidth, this.fragment.itemHeight);
            photoView.getAsyncOptions().setDefaultImage(DrawableIds.tin_selector_skin_icon_feed_load);
            photoView.getAsyncOptions().setAnimationEnabled(false);
            photoView.setAsyncImage(info.getPath());
            // The accessibility description carries the 1-based position in the whole list plus
            // the relative date. A null entry only shows the default drawable.
            String description = "照片" + (index + 1) + ", " + DateTimeUtils.formatRelativeDate(info.getTimestamp());
            photoView.setContentDescription(description);
         } else {
            photoView.setImageResource(DrawableIds.tin_selector_skin_icon_feed_load);
         }

         // Entries with mediaType 3 show their formatted duration in the overlay layout; all other
         // entries hide it.
         if(info != null && info.mediaType == 3) {
            String duration = this.fragment.formatDuration(info.source);
            holder.durationTexts[column].setText(duration);
            holder.photoLayouts[column].setVisibility(View.VISIBLE);
         } else {
            holder.photoLayouts[column].setVisibility(View.GONE);
         }
      }

   }
}
