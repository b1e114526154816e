/*
 * Contract for a login panel view: showing and hiding it, progress and error display, enabling the
 * auth buttons, click listeners for WeChat, QQ and anony-explore, and the background image.
 */
package com.tencent.tin.account.login.ui;

import android.view.View;

public interface LoginPanel {

    public void showLoginPanel();

    public void hideLoginPanel();

    public View getLoginPanel();

    public void setProgressVisible(boolean visible);

    public void showLoginError();

    public void setAuthButtonsEnabled(boolean enabled);

    public void setOnWechatAuthClickListener(View.OnClickListener listener);

    public void setOnQQAuthClickListener(View.OnClickListener listener);

    public void setOnAnonyExploreClickListener(View.OnClickListener listener);

    public void setLoginBackgroundImage(int resId);

}
