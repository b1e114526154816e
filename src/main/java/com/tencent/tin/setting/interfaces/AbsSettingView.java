/*
 * Abstract settings screen that the activity code drives. Each button is given its action through
 * a setter. The activity calls back into the view to show or hide the loading dialog, set the
 * cache size text, refresh the profile, close the exit dialog and show the cleared state. Only the
 * exit setter takes a DialogInterface.OnClickListener, the listener type that a dialog button
 * uses.
 */
package com.tencent.tin.setting.interfaces;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

public abstract class AbsSettingView extends FrameLayout {
    public AbsSettingView(Context context) {
        super(context);
    }

    public abstract void setCacheSize(String size);

    public abstract void setProfileButtonClickListener(SettingAction action);

    public abstract void setClearButtonClickListener(SettingAction action);

    public abstract void setExitButtonClickListener(DialogInterface.OnClickListener action);

    public abstract void setBackButtonClickListener(SettingAction action);

    public abstract void setHelpButtonClickListener(SettingAction action);

    public abstract void setReportButtonClickListener(SettingAction action);

    public abstract void setAboutButtonClickListener(SettingAction action);

    public abstract void setVideoButtonClickListener(SettingAction action);

    public abstract void setDarenButtonClickListener(SettingAction action);

    public abstract void setWelcomeButtonClickListener(SettingAction action);

    public abstract void showLoading(CharSequence text);

    public abstract void dismissLoading();

    public abstract void dismissExitDialog();

    public abstract void refreshProfile();

    /**
     * Called after a cache clear to show the cleared state.
     */
    public abstract void onCacheCleared();
}
