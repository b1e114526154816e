/*
 * Exposes one text field, read and written as either the nickname or the description, together
 * with change tracking and hooks for the title bar's finish and back buttons.
 */
package com.tencent.tin.module.module_profile.profile.contract;

import android.view.View;

/**
 * The single-field profile editor shown by ProfileEditSubActivity: a nickname or a description.
 */
public interface ProfileEditView {
    void setNickname(String nickname);

    String getNickname();

    void setDescription(String description);

    String getDescription();

    /**
     * True once the text differs from what was set.
     */
    boolean isModified();

    void setFinishButtonClickListener(View.OnClickListener listener);

    void setBackButtonClickListener(View.OnClickListener listener);
}
