/*
 * Action bar operations that BaseHostFragment drives: visibility, navigation mode, title,
 * subtitle, icon and up arrow.
 */
package com.tencent.tin.base.ui;

public interface ActionBarController {
    void setNavigationMode(int mode);

    void setTitle(CharSequence title);

    void setBarVisible(boolean visible);

    void setIconResource(int resId);

    void setSubtitle(CharSequence subtitle);

    void setHomeAsUpEnabled(boolean visible);
}
