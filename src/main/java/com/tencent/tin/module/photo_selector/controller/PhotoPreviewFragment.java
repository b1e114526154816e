/*
 * Full-screen pager that previews a list of local images, built on LocalAlbumPage. Callers set
 * images and startPosition before the view is created, because initViews reads both. initViews
 * builds the PhotoPagerAdapter, registers it as the page change listener and jumps to the start
 * page. Selection state and badge drawables are read through the hosting LocalAlbumActivity, and
 * the back button forwards to the activity's back handling.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.views.ViewPager;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.util.ArrayList;

public class PhotoPreviewFragment extends LocalAlbumPage {

   View.OnClickListener selectClickListener;
   private Button okButton;
   private Button backButton;
   private PhotoPagerAdapter pagerAdapter;
   LayoutInflater inflater;
   ViewPager pager;
   int screenHeight;
   int screenWidth;
   Button numberButton;
   ArrayList<TinLocalImageInfo> images;
   private int startPosition;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(this.unregisterCallbacks(), container, false);
      this.initViews(view);
      return view;
   }

   public void setStartPosition(int startPosition) {
      this.startPosition = startPosition;
   }

   /**
    * With copy true the fragment keeps its own list, so later changes to the caller's list do not
    * alter the pager's content. With copy false both share one list.
    */
   public void setImages(ArrayList<TinLocalImageInfo> images, boolean copy) {
      if(copy) {
         images = new ArrayList<TinLocalImageInfo>(images);
      }

      this.images = images;
   }

   protected int unregisterCallbacks() {
      return PhotoSelectorLayoutIds.tin_fragment_local_photo_preview;
   }

   /**
    * Reads the activity's inflater and display metrics, so the fragment must be attached. The ok
    * button is always hidden in this preview.
    */
   public void initViews(View view) {
      this.inflater = this.getActivity().getLayoutInflater();
      this.screenWidth = this.getActivity().getResources().getDisplayMetrics().widthPixels;
      this.screenHeight = this.getActivity().getResources().getDisplayMetrics().heightPixels;
      this.pager = (ViewPager)view.findViewById(PhotoSelectorViewIds.image_ViewPager);
      this.numberButton = (Button)view.findViewById(PhotoSelectorViewIds.viewer_btm_num_btn);
      this.okButton = (Button)view.findViewById(PhotoSelectorViewIds.local_photo_ok);
      this.okButton.setVisibility(View.GONE);
      this.backButton = (Button)view.findViewById(PhotoSelectorViewIds.prev_back);
      this.backButton.setOnClickListener(new BackClickListener(this));
      this.pager.setPageMargin(96);
      this.pagerAdapter = new PhotoPagerAdapter(this);
      this.pager.setAdapter(this.pagerAdapter);
      this.pager.setOnPageChangeListener(this.pagerAdapter);
      this.pager.setCurrentItem(this.startPosition);
      this.selectClickListener = new PreviewSelectClickListener(this);
      this.isContentRoot();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Reports unselected when the fragment is detached, so callers need no null check on the
    * activity.
    */
   boolean isSelected(TinLocalImageInfo info) {
      LocalAlbumActivity activity = (LocalAlbumActivity)this.getActivity();
      boolean selected;
      if(activity != null) {
         selected = activity.isSelected(info);
      } else {
         selected = false;
      }

      return selected;
   }

   /**
    * Returns the activity's sequence badge for the image, or null when detached.
    */
   LayerDrawable getSelectedDrawable(TinLocalImageInfo info) {
      LocalAlbumActivity activity = (LocalAlbumActivity)this.getActivity();
      LayerDrawable drawable;
      if(activity != null) {
         drawable = activity.createSequenceBadge(info);
      } else {
         drawable = null;
      }

      return drawable;
   }

   final void isContentRoot() {
      if((LocalAlbumActivity)this.getActivity() == null) {
      }
   }
}
