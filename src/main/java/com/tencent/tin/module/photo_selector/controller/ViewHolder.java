/*
 * Cached view references for one grid row, filled by PhotoGridAdapter and SectionAdapter. The
 * arrays are indexed by column; timeText, geoText and selectButton are set only by SectionAdapter.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.widget.AsyncMarkImageView;

class ViewHolder {

   AsyncMarkImageView[] photoViews;
   FrameLayout[] photoLayouts;
   ImageView[] photoBorders;
   ImageView[] checkMarks;
   TextView[] durationTexts;
   TextView geoText;
   TextView selectButton;
   TextView timeText;
   LinearLayout sectionLayout;
}
