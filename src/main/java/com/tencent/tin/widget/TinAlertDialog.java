/*
 * A dialog whose content is a fixed alert layout inflated with a context the caller chooses. Its
 * title, message, button labels and extra content are set by looking up views in that layout. show
 * dims the background to 40% and does nothing while the owning context is finishing or the dialog
 * is already visible.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.widget.BaseDialog;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

public class TinAlertDialog extends BaseDialog {
   /**
    * Same values as DialogInterface's button constants, so the which argument of setButtonText
    * follows the platform convention.
    */
   @Public
   public static final int BUTTON_POSITIVE = -1;
   @Public
   public static final int BUTTON_NEGATIVE = -2;
   @Public
   public static final int BUTTON_NEUTRAL = -3;
   private Context layoutContext;

   /**
    * The layout is inflated from layoutContext, so it must not be null in this constructor.
    */
   @Public
   public TinAlertDialog(Context context, Context layoutContext) {
      super(context);
      this.setContentView(LayoutInflater.from(layoutContext).inflate(LayoutIds.qz_widget_alertdialog, null));
   }

   @Public
   public TinAlertDialog(Context context, Context layoutContext, int theme) {
      super(context, theme);
      // A null layoutContext falls back to the dialog's own context.
      if(layoutContext != null) {
         this.layoutContext = layoutContext;
      } else {
         this.layoutContext = context;
      }

      this.setContentView(LayoutInflater.from(this.layoutContext).inflate(LayoutIds.qz_widget_alertdialog, null));
   }

   @Override
   @Public
   public void show() {
      // Returns early when isContextFinishing reports true or the dialog is already showing.
      if(!this.isContextFinishing() && !this.isShowing()) {
         WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
         attributes.dimAmount = 0.4F;
         this.getWindow().setAttributes(attributes);

         // Exceptions thrown while showing the window are logged instead of passed to the caller.
         try {
            super.show();
         } catch (Throwable e) {
            LogUtil.e("dialogBulider", Log.getStackTraceString(e));
         }
      }

   }

   @Public
   public void setMessage(String message) {
      ((TextView)this.findViewById(ViewIds.message)).setText(message);
   }

   @Public
   public void setMessage(int messageId) {
      ((TextView)this.findViewById(ViewIds.message)).setText(messageId);
   }

   @Public
   public void setButtonText(CharSequence text, int which) {
      // Any which value other than -1, -2 or -3 is ignored.
      switch(which) {
      case -3:
         ((Button)this.findViewById(ViewIds.neutralButton)).setText(text);
         break;
      case -2:
         ((Button)this.findViewById(ViewIds.negativeButton)).setText(text);
         break;
      case -1:
         ((Button)this.findViewById(ViewIds.positiveButton)).setText(text);
         break;
      default:
         break;
      }

   }

   @Public
   public void setButtonText(int textId, int which) {
      switch(which) {
      case -3:
         ((Button)this.findViewById(ViewIds.neutralButton)).setText(textId);
         break;
      case -2:
         ((Button)this.findViewById(ViewIds.negativeButton)).setText(textId);
         break;
      case -1:
         ((Button)this.findViewById(ViewIds.positiveButton)).setText(textId);
         break;
      default:
         break;
      }

   }

   /**
    * Sets the text only; a title container hidden by an empty title earlier stays hidden.
    */
   @Override
   @Public
   public void setTitle(int titleId) {
      ((TextView)this.findViewById(ViewIds.title)).setText(titleId);
   }

   @Override
   @Public
   public void setTitle(CharSequence title) {
      TextView titleView = (TextView)this.findViewById(ViewIds.title);
      // A null or empty title hides the whole title container; non-empty text shows it again.
      if(!TextUtils.isEmpty(title)) {
         titleView.setText(title);
         this.findViewById(ViewIds.title_container).setVisibility(View.VISIBLE);
      } else {
         this.findViewById(ViewIds.title_container).setVisibility(View.GONE);
      }

   }

   /**
    * Each call adds another view to the content area, and earlier views stay.
    */
   @Public
   public void setView(View view) {
      ((RelativeLayout)this.findViewById(ViewIds.content)).addView(view);
   }
}
