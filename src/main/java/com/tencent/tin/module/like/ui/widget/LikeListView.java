/*
 * Puts a pull-to-refresh list of profiles inside a FrameLayout. Each constructor inflates the
 * layout, finds the list, attaches a LikeAdapter and installs a BlankView as the list's empty
 * view. Callers feed pages through setData and appendData, pass load-more events and results to
 * the list, and send avatar and follow clicks to the adapter's listeners. showBlankView changes
 * what the blank view displays.
 */
package com.tencent.tin.module.like.ui.widget;

import QUALEBEX.Profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.module.like.ui.adapter.LikeAdapter;
import com.tencent.tin.module.like.ui.adapter.OnItemActionListener;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.List;

public class LikeListView extends FrameLayout {
   private static final String TAG;
   private TinPullToRefreshListView listView;
   private BlankView blankView;
   private LikeAdapter adapter;

   static {
      TAG = LikeListView.class.getSimpleName();
   }

   public LikeListView(Context context) {
      super(context);
      this.initialize(context);
   }

   public LikeListView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.initialize(context);
   }

   public LikeListView(Context context, AttributeSet attributeSet, int style) {
      super(context, attributeSet, style);
      this.initialize(context);
   }

   /**
    * The adapter must exist before initView, because initListView hands it to the list; with the
    * calls swapped, setAdapter would receive null.
    */
   private void initialize(Context context) {
      this.initAdapter(context);
      this.initView(context);
      this.setupComplete();
   }

   private void initAdapter(Context context) {
      this.adapter = new LikeAdapter(context);
   }

   private void initView(Context context) {
      // Inflates with this FrameLayout as the root, so the findViewById calls that follow search
      // this view's own children.
      LayoutInflater.from(this.getContext()).inflate(LayoutResIds.tin_widget_like_batchlikelist, this);
      this.initListView();
   }

   private void initListView() {
      this.listView = ((TinPullToRefreshListView)this.findViewById(DetailViewIds.batchLikeList));
      // Pull-down refresh is off; only load-more paging fetches further data.
      this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
      this.listView.setLoadMoreEnabled(true);
      this.listView.getRefreshableView().setAdapter(this.adapter);
      this.blankView = new BlankView(this.getContext());
      // The empty view starts with the loading string, so it reads as loading while the adapter
      // has no rows before the first data arrives.
      this.blankView.showState(5, this.getResources().getString(StringResIds.loading));
      this.listView.setEmptyView(this.blankView);
   }

   private void setupComplete() {
   }

   public void setOnItemAvatarClickListener(OnItemActionListener listener) {
      this.adapter.setAvatarClickListener(listener);
   }

   public void setOnItemFollowBtnClickListener(OnItemActionListener listener) {
      this.adapter.setFollowClickListener(listener);
   }

   public void setData(List<Profile> profileList, boolean hasNext) {
      // An empty list empties the adapter, so isListEmpty then returns true.
      this.adapter.setProfiles(profileList);
      this.listView.setRefreshComplete(true);
   }

   public void appendData(List<Profile> list, boolean hasNext) {
      // Adds rows after the existing ones with no duplicate check.
      this.adapter.addProfiles(list);
      this.listView.setRefreshComplete(true);
   }

   public void setOnLoadMoreListener(LoadMoreListener listener) {
      this.listView.setOnLoadMoreListener(listener);
   }

   public void setLoadMoreComplete(boolean hasNext) {
      this.listView.setLoadMoreComplete(hasNext);
   }

   public void setLoadMoreFailed(String errMsg) {
      this.listView.setLoadMoreFailed(errMsg);
   }

   public boolean isListEmpty() {
      // Counts the adapter's profiles, so this is true both before any data arrives and after
      // setData with an empty list.
      return this.adapter.isEmpty();
   }

   public void showBlankView(int flag, String tipMsg, String alertMsg, boolean hasBtn) {
      // Puts the shared blank view back when the list has no empty view, so the state set below
      // can be seen while the adapter is empty.
      if (this.listView.getEmptyView() == null) {
         this.listView.setEmptyView(this.blankView);
      }

      this.blankView.showStateWithButton(flag, tipMsg, alertMsg, hasBtn);
   }

   public void setBlankViewBtnClickListener(View.OnClickListener listener) {
      this.blankView.setTextBtnClickListener(listener);
   }
}
