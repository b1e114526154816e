/*
 * Lays out the explore screen's banner header once, after the first global layout, then
 * unregisters itself. When the banner gallery is visible, it lifts the gallery, sizes the list
 * header to the gallery minus the dot area, moves the dot indicator, limits the pull distance and
 * styles the search bar for display over the banner. Otherwise it sizes the header to the title
 * bar height, removes the pull limit, styles the search bar plainly and shows the search line.
 */
package com.tencent.tin.module.explore.ui;

import com.nineoldandroids.view.ViewHelper;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.tencent.tin.module.explore.DrawableIds;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ui.widget.RecommendView;

class BannerLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ExploreFragment owner;

  BannerLayoutListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onGlobalLayout()
  {
    // Read before any of the changes below, so the pull limit uses the banner height from this
    // layout pass.
    int minDistance = this.owner.bannerView.getHeight();
    // Visibility 0 is View.VISIBLE, so this branch handles the case where the banner gallery is
    // shown.
    if (this.owner.bannerView.getBannerGallery().getVisibility() == 0)
    {
      // The shift is stored on the owner before the negative translation is applied, so the
      // gallery moves up by DOT_MARGIN.
      this.owner.bannerTranslation = RecommendView.DOT_MARGIN;
      ViewHelper.setTranslationY(this.owner.bannerView.getBannerGallery(), -this.owner.bannerTranslation);
      int offset = RecommendView.DOT_AREA_HEIGHT;
      // The header height is the gallery height minus the dot area, and only when the gallery is
      // taller; for example 300 and 40 give 260, while 30 and 40 leave 30.
      int i = RecommendView.GALLERY_HEIGHT;
      if (i > offset)
        i -= offset;
      AbsListView.LayoutParams lp = (AbsListView.LayoutParams)this.owner.headerView.getLayoutParams();
      if (lp == null)
      {
        // Width -1 is MATCH_PARENT; a header without params gets new ones, and existing params are
        // updated in place.
        lp = new AbsListView.LayoutParams(-1, i);
      }
      else
      {
        lp.width = -1;
        lp.height = i;
      }
      this.owner.headerView.setLayoutParams(lp);
      RelativeLayout.LayoutParams locParams = (RelativeLayout.LayoutParams)this.owner.bannerView.getDotNumberView().getLayoutParams();
      if (locParams != null)
      {
        // Bottom margin equals the dot area height plus the dp10 dimension; the margin stays
        // unchanged when this sum is not positive.
        int bottom = offset + (int)com.tencent.tin.common.AppContext.getResources().getDimension(ExploreDimens.dp10);
        if (bottom > 0)
          locParams.setMargins(locParams.leftMargin, locParams.topMargin, locParams.rightMargin, bottom);
        this.owner.bannerView.getDotNumberView().setLayoutParams(locParams);
      }
      // The list may be pulled only across the part of the banner the header does not cover; a 400
      // banner with a 260 header gives 140.
      this.owner.tagListView.setPullLimit(minDistance - i);
      this.owner.tagListView.setBackgroundColor(0);
      this.owner.searchButton.setBackgroundResource(DrawableIds.bg_search_white);
      this.owner.searchBar.setBackgroundColor(0);
      this.owner.searchText.setTextColor(-1);
      this.owner.searchText.setSelected(false);
    }
    else
    {
      int i = (int)com.tencent.tin.common.AppContext.getResources().getDimension(ExploreDimens.tin_title_bar_height);
      AbsListView.LayoutParams lp = (AbsListView.LayoutParams)this.owner.headerView.getLayoutParams();
      if (lp == null)
      {
        lp = new AbsListView.LayoutParams(-1, i);
      }
      else
      {
        lp.width = -1;
        lp.height = i;
      }
      this.owner.headerView.setLayoutParams(lp);
      // -1 is passed as the pull limit when there is no visible banner.
      this.owner.tagListView.setPullLimit(-1);
      this.owner.tagListView.setBackgroundColor(-1);
      this.owner.searchButton.setBackgroundResource(DrawableIds.bg_search_black);
      this.owner.searchBar.setBackgroundColor(-1);
      this.owner.searchText.setTextColor(-10066330);
      this.owner.searchText.setSelected(true);
      this.owner.searchLine.setVisibility(View.VISIBLE);
    }
    // removeOnGlobalLayoutListener exists only from API 16, so older versions use the older method
    // name. Removing the listener keeps it to one run; otherwise it would run again on every later
    // layout pass, including the passes that its own setLayoutParams calls request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
    {
      this.owner.bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      return;
    }
    this.owner.bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
