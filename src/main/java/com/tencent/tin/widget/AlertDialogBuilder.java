/*
 * Collects dialog settings through chained setters and turns them into a TinAlertDialog built from
 * one inflated layout. create() fills in the title, the three buttons, the message or custom view
 * and the icon, and hides the title, any button and the icon when they are unset. It then applies
 * cancelability. Button clicks go through separate listener classes that read this builder's
 * package-level listener fields at click time, so each dialog keeps a reference to its builder.
 * String resources are resolved against the theme context if one was given, otherwise against the
 * dialog context.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.StyleIds;
import com.tencent.tin.common.ViewIds;

/**
 * 自定义对话框构造器
 * 使用样式表qz_alertdialog
 */
public class AlertDialogBuilder {

    private String positiveText;
    private String negativeText;
    private String neutralText;
    private String message;
    private String checkBoxText;
    private int style;
    private boolean cancelable = true;

    private Drawable icon;
    private CharSequence title;
    private View customView;
    private DialogInterface.OnCancelListener cancelListener;
    private Context context;
    /**
     * Applied only when a text message is set; a custom view ignores it.
     */
    private int messageGravity = Gravity.LEFT;
    // -1 表示未设置颜色
    private int negativeTextColor = -1;

    private boolean checkBoxChecked;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Always handed to the dialog itself, whether or not a theme context exists.
     */
    private Context dialogContext;

    private Context themeContext;
    /**
     * Uses the same -1 "unset" rule as negativeTextColor, so a colour whose int value is -1
     * (opaque white) is never applied.
     */
    private int titleTextColor = -1;


    public AlertDialogBuilder(Context context) {
        this(context, null);
    }

    /**
     * context picks themeContext when it is non-null, else dialogContext; that one context is used
     * for inflating the layout and resolving every string id.
     */
    @Public
    public AlertDialogBuilder(Context dialogContext, Context themeContext) {
        this.dialogContext = dialogContext;
        this.themeContext = themeContext;
        if (themeContext != null) {
            context = themeContext;
        } else {
            context = dialogContext;
        }
    }

    @Public
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Public
    public AlertDialogBuilder setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    @Public
    public AlertDialogBuilder setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    @Public
    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    @Public
    public AlertDialogBuilder setMessage(int id) {
        // The text is resolved immediately, and toString drops any styled spans the resource
        // carries.
        this.message = context.getText(id).toString();
        return this;
    }

    @Public
    public AlertDialogBuilder setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    @Public
    public AlertDialogBuilder setTitle(int id) {
        // Stored as a plain String even though the field accepts a CharSequence, so styling from
        // the resource is lost.
        this.title = context.getText(id).toString();
        return this;
    }

    @Public
    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Public
    public AlertDialogBuilder setView(View view) {
        this.customView = view;
        return this;
    }

    @Public
    public AlertDialogBuilder setIcon(int id) {
        this.icon = null;
        return this;
    }

    @Public
    public AlertDialogBuilder setIcon(Drawable d) {
        this.icon = null;
        return this;
    }

    @Public
    public AlertDialogBuilder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
        this.positiveText = context.getText(id).toString();
        this.positiveListener = listener;
        return this;
    }

    @Public
    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNeutralButton(int id, DialogInterface.OnClickListener listener) {
        this.neutralText = context.getText(id).toString();
        this.neutralListener = listener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        this.neutralText = text;
        this.neutralListener = listener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
        this.negativeText = context.getText(id).toString();
        this.negativeListener = listener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNegativeButton(String text,
                                                DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    @Public
    public AlertDialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    @Public
    public AlertDialogBuilder setCheckBox(String text, boolean checked,
                                          CompoundButton.OnCheckedChangeListener listener) {
        this.checkBoxText = text;
        this.checkedListener = listener;
        this.checkBoxChecked = checked;
        return this;
    }

    @Public
    public com.tencent.tin.widget.TinAlertDialog create() {

        // Inflates with the theme context when one was given, so the layout picks up that theme.
        LayoutInflater inflater = LayoutInflater.from(context);
        com.tencent.tin.widget.TinAlertDialog dialog = new com.tencent.tin.widget.TinAlertDialog(
                dialogContext, themeContext, StyleIds.qz_alertdialog);
        // With a null parent, the root's XML layout_ attributes are not applied.
        View contentView = inflater.inflate(LayoutIds.qz_widget_alertdialog, null);
        dialog.setContentView(contentView);
        // isEmpty is true for both null and "", and either one hides the whole title container,
        // not just the text.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = (TextView) contentView.findViewById(ViewIds.title);
            titleText.setText(title);
            if (titleTextColor != -1) {
                titleText.setTextColor(titleTextColor);
            }
        } else {
            contentView.findViewById(ViewIds.title_container).setVisibility(View.GONE);
        }

        // Only null hides a button; an empty string still shows the button with a blank label.
        if (positiveText != null) {
            ((TextView) contentView.findViewById(ViewIds.positiveButton)).setText(positiveText);
            // Without a listener this code attaches no click handler, so the positive button does
            // not close the dialog by itself.
            if (positiveListener != null) {
                ((TextView) contentView.findViewById(ViewIds.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            contentView.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
        }

        if (neutralText != null) {
            ((TextView) contentView.findViewById(ViewIds.neutralButton)).setText(neutralText);
            if (neutralListener != null) {
                ((TextView) contentView.findViewById(ViewIds.neutralButton))
                        .setOnClickListener(new NeutralClickListener(this, dialog));
            }
        } else {
            contentView.findViewById(ViewIds.neutralButton).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((TextView) contentView.findViewById(ViewIds.negativeButton)).setText(negativeText);
            // The negative button always closes the dialog: through NegativeClickListener after
            // the callback, or through DismissClickListener when no callback exists.
            if (negativeListener != null) {
                ((TextView) contentView.findViewById(ViewIds.negativeButton))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
            } else {
                ((TextView) contentView.findViewById(ViewIds.negativeButton))
                        .setOnClickListener(new DismissClickListener(this, dialog));
            }
            if (negativeTextColor != -1) {
                ((TextView) contentView.findViewById(ViewIds.negativeButton)).setTextColor(negativeTextColor);
            }
        } else {
            contentView.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
        }

        // A message takes precedence; a custom view is used only when the message is null, and it
        // replaces the content area's children at full width and wrapped height.
        if (message != null) {
            TextView txtMessage = ((TextView) contentView.findViewById(ViewIds.message));
            txtMessage.setText(message);
            txtMessage.setGravity(messageGravity);
        } else if (customView != null) {
            ((RelativeLayout) contentView.findViewById(ViewIds.content)).removeAllViews();
            ((RelativeLayout) contentView.findViewById(ViewIds.content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (icon != null) {
            ((ImageView) contentView.findViewById(ViewIds.icon)).setImageDrawable(icon);
        } else {
            contentView.findViewById(ViewIds.icon).setVisibility(View.GONE);
        }

        // If no listener is given, the dialog keeps whatever cancel listener it already has.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        // Every style value takes the default branch, so style does not change the result;
        // cancelability is applied and the same content view is set again.
        switch (style) {
            default:
                dialog.setCancelable(cancelable);
                dialog.setContentView(contentView);
        }

        return dialog;
    }

    @Public
    public com.tencent.tin.widget.TinAlertDialog show() {
        // Each call builds a fresh dialog; earlier dialogs from this builder are not reused.
        com.tencent.tin.widget.TinAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    @Public
    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Package-visible because the click listener classes read these fields when a click happens,
     * so replacing one after create() changes what existing dialogs invoke.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener neutralListener;
}
