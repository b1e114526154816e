/*
 * Sectioned grid adapter for LocalClusterPhotoListFragment. List rows run across the fragment's
 * photo groups, each group filling one or more rows of columnCount images, with a header on its
 * first row. bindItem maps a list position to a group with findSectionIndex and to a row inside
 * that group through sectionOffsets. It then fills the header (date subtitle, place title,
 * select-all button) and the photo cells. Header subtitles are computed once and cached on the
 * group; selection state, drawables and listeners come from the fragment, as in PhotoGridAdapter.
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
import com.tencent.tin.module.photo_selector.model.PhotoGroup;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.util.ArrayList;

class SectionAdapter extends BaseAdapter {

   final LocalClusterPhotoListFragment fragment;


   public SectionAdapter(LocalClusterPhotoListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public int getCount() {
      // The row count is taken from the fragment's rowCount field rather than computed here.
      return this.fragment.rowCount;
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
         convertView = this.fragment.inflater.inflate(PhotoSelectorLayoutIds.tin_item_local_photocluster, (ViewGroup)null);
         // Per-column arrays are sized to columnCount, and the header views are looked up once in
         // initHolder.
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
      holder.timeText = (TextView)view.findViewById(PhotoSelectorViewIds.timeData);
      holder.sectionLayout = (LinearLayout)view.findViewById(PhotoSelectorViewIds.section_layout);
      holder.selectButton = (TextView)view.findViewById(PhotoSelectorViewIds.selectButton);
      holder.geoText = (TextView)view.findViewById(PhotoSelectorViewIds.geo_info);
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
      int sectionIndex = this.fragment.findSectionIndex(position);
      PhotoGroup group = this.fragment.sections.get(sectionIndex);
      ArrayList<TinLocalImageInfo> images = group.getImages();
      int pageCount = group.getPageCount();
      // row is the row inside the group: if the group starts at list position 5 and position is 7,
      // row is 2.
      int row = position - this.fragment.sectionOffsets[sectionIndex];
      // Only the group's last page may be partial. A group of 6 images in 4 columns shows 6 % 4 =
      // 2 cells when row equals pageCount - 1, and cells 2 and 3 are hidden with INVISIBLE so that
      // alignment holds.
      int columns = images.size() % this.fragment.columnCount;
      if(columns == 0 || row != pageCount - 1) {
         columns = this.fragment.columnCount;
      }

      for(int column = columns; column < this.fragment.columnCount; ++column) {
         holder.photoViews[column].setVisibility(View.INVISIBLE);
         holder.photoLayouts[column].setVisibility(View.INVISIBLE);
         holder.checkMarks[column].setVisibility(View.INVISIBLE);
      }

      // Header views are shown only on a group's first row and hidden on the others, which matters
      // because rows are recycled.
      if(this.fragment.isSectionStart(position)) {
         holder.sectionLayout.setVisibility(View.VISIBLE);
         // The subtitle is built on first display and stored on the group. An invalid group gets a
         // range from its last image's timestamp to its first image's, and a valid group gets the
         // relative date of its first image. Both paths read the image at index 0, so groups must
         // not be empty.
         if(group.getSubtitle() == null) {
            if(!group.isValid()) {
               TinLocalImageInfo last = images.get(images.size() - 1);
               TinLocalImageInfo first = images.get(0);
               String subtitle = DateTimeUtils.formatDateRange(last.getTimestamp(), first.getTimestamp());
               group.setSubtitle(subtitle);
            } else {
               String subtitle = DateTimeUtils.formatRelativeDate(images.get(0).getTimestamp());
               group.setSubtitle(subtitle);
            }
         }

         holder.timeText.setText(group.getSubtitle());
         // The place line appears only when the group has both a location and a title.
         if(group.getLocation() == null) {
            if(holder.geoText != null) {
               holder.geoText.setVisibility(View.GONE);
            }
         } else if(group.getTitle() != null) {
            holder.geoText.setVisibility(View.VISIBLE);
            holder.geoText.setText(group.getTitle());
         } else {
            holder.geoText.setVisibility(View.GONE);
         }

         // With selection disabled the select-all button is hidden. Otherwise the button carries
         // the group as its tag for the click listener, and its label shows whether the whole
         // section is already selected, which lets SelectAllClickListener choose its action from
         // the text.
         if(!this.fragment.allowSelect) {
            holder.selectButton.setVisibility(View.GONE);
         } else {
            holder.selectButton.setTag(group);
            if(this.fragment.isSectionFullySelected(sectionIndex)) {
               holder.selectButton.setText("取消全选");
            } else {
               holder.selectButton.setText("全选");
            }

            holder.selectButton.setOnClickListener(this.fragment.loadAllClickListener);
         }
      } else {
         holder.sectionLayout.setVisibility(View.GONE);
      }

      for(int column = 0; column < columns; ++column) {
         // Cells index the group's own image list, not the fragment's flat list, and the column
         // bound computed above keeps the index inside the group. The content description
         // therefore numbers images from the start of the group.
         int index = this.fragment.columnCount * row + column;
         TinLocalImageInfo info = images.get(index);
         boolean selected = this.fragment.isImageSelected(info);
         AsyncMarkImageView photoView = holder.photoViews[column];
         photoView.setVisibility(View.VISIBLE);
         photoView.setAdjustViewBounds(false);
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
            String description = "照片" + (index + 1) + ", " + DateTimeUtils.formatRelativeDate(info.getTimestamp());
            photoView.setContentDescription(description);
         } else {
            photoView.setImageResource(DrawableIds.tin_selector_skin_icon_feed_load);
         }

         // Entries with mediaType 3 show their formatted duration, and all others hide the
         // overlay.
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
