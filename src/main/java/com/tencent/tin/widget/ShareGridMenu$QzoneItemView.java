package com.tencent.tin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.widget.GridMenuItemView;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

/**
 * A vertical item with an icon above a title, inflated into this layout.
 */
class ShareGridMenu$QzoneItemView extends LinearLayout implements GridMenuItemView {
   private ImageView iconView;
   private TextView titleView;

   public ShareGridMenu$QzoneItemView(Context context) {
      super(context);
      this.initViews();
   }

   private void initViews() {
      // Orientation 1 is VERTICAL. inflate attaches the item layout directly to this view.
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

   /**
    * Exposed so the menu can change the icon's selection state.
    */
   public ImageView getIconView() {
      return this.iconView;
   }
}
