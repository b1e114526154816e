/*
 * An activity that hosts one dialog at a time, chosen by the int extra "dialog_type" of the intent
 * that starts it or reaches it later. getComponentClassName reads that type on create and on each
 * new intent, removes a different earlier dialog through the DialogManager, and shows the new one.
 * createDialog builds types 3 and 4, and prepareDialog makes dismissal finish the activity through
 * onDismiss. Type 5 is handled apart with a plain AlertDialog, and type 0 closes the activity when
 * no dialog has been shown.
 */
package com.tencent.tin.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.component.app.DialogManager;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.ViewIds;

public class GlobalActivityDialog extends TinBaseActivity implements DialogInterface.OnDismissListener {
   /**
    * Holds dialogs by type id; used here for lookup, removal and display.
    */
   private final DialogManager dialogManager = new GlobalActivityDelegate(this, this);
   /**
    * Type id of the dialog last shown through the manager, 0 when none has been.
    */
   private int currentDialogType = 0;

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.getComponentClassName(this.getIntent());
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Replaces the stored intent so later getIntent calls see the newest extras.
      this.setIntent(intent);
      this.getComponentClassName(intent);
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      this.finish();
   }

   private void getComponentClassName(Intent intent) {
      int dialogType = intent.getIntExtra("dialog_type", 0);
      int previousType = this.currentDialogType;
      // A zero type finishes only when no dialog was shown; otherwise the intent is ignored and
      // the current dialog stays.
      if(dialogType == 0) {
         if(previousType == 0) {
            this.finish();
         }
      } else if(dialogType == 5) {
         // close the previous dialog without finishing the activity
         if(previousType != dialogType && previousType != 0) {
            Dialog previousDialog = this.dialogManager.getDialog(previousType);
            if(previousDialog != null) {
               // The listener is cleared first, so that if removal dismisses the old dialog,
               // onDismiss does not finish this activity while it switches dialogs.
               previousDialog.setOnDismissListener(null);
            }

            this.dialogManager.removeDialog(previousType);
         }

         // currentDialogType is left unchanged for type 5, and the builder sets no dismiss
         // listener on this prompt.
         this.requestLogin();
      } else {
         if(previousType != dialogType && previousType != 0) {
            Dialog previousDialog = this.dialogManager.getDialog(previousType);
            if(previousDialog != null) {
               previousDialog.setOnDismissListener(null);
            }

            this.dialogManager.removeDialog(previousType);
         }

         // Stored before showing, so the next intent with another type can find and remove this
         // dialog.
         this.currentDialogType = dialogType;
         this.dialogManager.showDialog(this.currentDialogType, intent.getExtras());
      }

   }

   private void requestLogin() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // The title asks whether to keep uploading over a non-wifi connection.
      builder.setTitle("您当前在非wifi环境下，是否继续上传任务？");
      builder.setPositiveButton("是", new LogoutClickListener(this));
      builder.setNegativeButton("下次再传", new PauseUploadClickListener(this));
      builder.show();
   }

   protected Dialog createDialog(int id, Bundle bundle) {
      Dialog dialog;
      String title;
      String message;
      String url;
      Boolean force;
      switch(id) {
      // Type 3 reads the upgrade title, message, link and force flag from the intent extras.
      case 3:
         title = bundle.getString("extra_new_version_title");
         message = bundle.getString("extra_new_version_msg");
         url = bundle.getString("extra_new_version_url");
         force = Boolean.valueOf(bundle.getBoolean("extra_upgrade_force"));
         dialog = this.createUpgradeDialog(title, message, url, force);
         break;
      case 4:
         dialog = this.disablePermanentMenuKey();
         break;
      // Any other id yields null.
      default:
         dialog = null;
         break;
      }

      return dialog;
   }

   protected void prepareDialog(int id, Dialog dialog, Bundle bundle) {
      // Attached each time a dialog is prepared, so dismissing any managed dialog finishes the
      // activity.
      dialog.setOnDismissListener(this);
   }

   private Dialog createUpgradeDialog(String title, String message, String url, Boolean force) {
      if(title == null) {
         title = "";
      }

      if(message == null) {
         message = "";
      }

      // Title and message are joined by a newline, and literal backslash-n pairs in the message
      // become real line breaks, so "A\nB" typed as text shows on two lines; null parts become
      // empty strings first.
      String tips = title + "\n" + message.replace("\\n", "\n");
      View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_new_verson_tips, null);
      view.findViewById(ViewIds.holdonBtn).setOnClickListener(new StatsConfirmClickListener(this));
      view.findViewById(ViewIds.updateBtn).setOnClickListener(new StatsShareClickListener(this, url));
      ((TextView)view.findViewById(ViewIds.tipsMessage)).setText(tips);
      Dialog dialog = new Dialog(this);
      // Feature 1 is Window.FEATURE_NO_TITLE; with the transparent background set below, only the
      // inflated layout shows.
      dialog.requestWindowFeature(1);
      dialog.setContentView(view);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      dialog.setCancelable(true);
      return dialog;
   }

   private Dialog disablePermanentMenuKey() {
      // A message dialog with a single OK button whose click is handled by FinishClickListener.
      return (new AlertDialogBuilder(this)).setMessage(this.getString(ResourceStrings.upgrade_none)).setPositiveButton(ResourceStrings.ok, new FinishClickListener(this)).create();
   }

}
