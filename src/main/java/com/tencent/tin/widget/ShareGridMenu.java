/*
 * A bottom grid menu of share and action items laid out in five columns, built on GridMenu. Items
 * are added by predefined id, and the id picks the icon from a fixed table. The menu layout is
 * inflated lazily the first time it is needed, and each grid cell is a QzoneItemView with its icon
 * stacked above its title. show plays a slide-in animation on the menu view. setItemTitle and
 * setItemSelected later reach a cell by looking it up in the grid by item id.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.widget.CustomGridLayout;
import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.GridMenuItemView;
import com.tencent.tin.common.AnimationIds;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

public class ShareGridMenu extends GridMenu {
   private ViewGroup menuView;
   private CustomGridLayout gridLayout;
   private Button cancelButton;
   private Animation showAnimation;
   /**
    * Maps each supported item id to its selector drawable; ids 1 to 4 and 6 to 12 are listed, so 5
    * and anything outside that range have no entry.
    */
   private SparseArray<Integer> itemIcons = new SparseArray<>();

   public ShareGridMenu(Context context) {
      super(context);
      this.initMenu();
   }

   private void initMenu() {
      // Loaded once and reused by every show.
      this.showAnimation = AnimationUtils.loadAnimation(this.getContext(), AnimationIds.qz_comm_alpha_slide_in_from_bottom_short);
      this.itemIcons.put(1, Integer.valueOf(DrawableIds.qz_selector_more_forword_qzone));
      this.itemIcons.put(2, DrawableIds.qz_selector_more_forword_qq);
      this.itemIcons.put(3, DrawableIds.qz_selector_more_forword_wechat);
      this.itemIcons.put(4, DrawableIds.qz_selector_more_forword_wechat_friends);
      this.itemIcons.put(6, DrawableIds.qz_selector_more_impeach);
      this.itemIcons.put(7, DrawableIds.qz_selector_more_forword_inner);
      this.itemIcons.put(8, DrawableIds.qz_selector_more_forword_sina);
      this.itemIcons.put(9, DrawableIds.qz_selector_more_mark);
      this.itemIcons.put(10, DrawableIds.qz_selector_more_switch);
      this.itemIcons.put(11, DrawableIds.qz_selector_more_shelves);
      this.itemIcons.put(12, DrawableIds.qz_selector_more_visualization);
      this.setColumnCount(5);
   }

   @Override
   public void show() {
      // A call while the menu is visible neither shows it again nor restarts the animation.
      if(!this.isShowing()) {
         // A failure inside the base show is swallowed so the caller goes on, and the animation is
         // still started.
         try {
            super.show();
         } catch (Throwable e) {
            ;
         }

         if(this.showAnimation != null) {
            this.menuView.startAnimation(this.showAnimation);
         }
      }

   }

   public void addItem(int id, CharSequence title) {
      Integer icon = this.itemIcons.get(id);
      if(icon == null) {
         // Example: addItem(5, "x") throws, because 5 has no icon in the table.
         throw new IllegalArgumentException("pre-defined item not supported with id " + id);
      } else {
         this.addItem(id, title, icon.intValue());
      }
   }

   public void setItemTitle(int id, String title) {
      if(this.gridLayout != null) {
         // Acts only once the grid exists, on the cell whose view id equals the item id; otherwise
         // nothing changes.
         View view = this.gridLayout.findViewById(id);
         if(view instanceof QzoneItemView) {
            ((QzoneItemView)view).setTitle(title);
         }
      }

   }

   public void setItemSelected(int id, boolean selected) {
      if(this.gridLayout != null) {
         View view = this.gridLayout.findViewById(id);
         // Both the icon and the cell are marked, so selector drawables on either one switch
         // state.
         if(view instanceof QzoneItemView) {
            ((QzoneItemView)view).getIconView().setSelected(selected);
            view.setSelected(selected);
         }
      }

   }

   @Override
   protected ViewGroup getMenuView() {
      this.ensureViews();
      return this.menuView;
   }

   @Override
   protected CustomGridLayout getGridLayout() {
      this.ensureViews();
      return this.gridLayout;
   }

   private void ensureViews() {
      // Inflates only once; later calls keep the same views, so both getters return the same
      // instances.
      if(this.menuView == null) {
         this.menuView = (ViewGroup)this.getLayoutInflater().inflate(LayoutIds.tin_grid_menu, null);
         this.gridLayout = (CustomGridLayout)this.menuView.findViewById(ViewIds.grid);
         this.cancelButton = (Button)this.menuView.findViewById(ViewIds.cancel_btn);
         // The cancel button gets its listener here, at inflation time.
         this.cancelButton.setOnClickListener(new ShareGridCancelListener(this));
      }

   }

   @Override
   protected GridMenuItemView createItemView() {
      return new QzoneItemView(this.getContext());
   }

   static class QzoneItemView extends LinearLayout implements GridMenuItemView {
      private ImageView iconView;
      private TextView titleView;

      public QzoneItemView(Context context) {
         super(context);
         this.initViews();
      }

      private void initViews() {
         // Orientation 1 is vertical, which stacks the icon above the title; the item layout is
         // inflated into this view itself.
         this.setOrientation(1);
         inflate(this.getContext(), LayoutIds.qz_grid_menu_item, this);
         this.iconView = (ImageView)this.findViewById(ViewIds.icon);
         this.titleView = (TextView)this.findViewById(ViewIds.title);
      }

      @Override
      public View asView() {
         return this;
      }

      @Override
      public void setIcon(Drawable drawable) {
         this.iconView.setImageDrawable(drawable);
      }

      @Override
      public void setTitle(CharSequence title) {
         this.titleView.setText(title);
      }

      public ImageView getIconView() {
         return this.iconView;
      }
   }
}
