/*
 * ActionBarController base where every operation does nothing; subclasses override only what they
 * support.
 */
package com.tencent.tin.base.ui;

import android.os.Bundle;

abstract class EmptyActionBarController implements ActionBarController {
    /**
     * Called through CallbackDispatcher.restoreBarState; does nothing here.
     */
    protected void restoreState(Bundle bundle) {
    }

    @Override
    public void setNavigationMode(int mode) {
    }

    @Override
    public void setBarVisible(boolean visible) {
    }

    @Override
    public void setHomeAsUpEnabled(boolean visible) {
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
    }

    @Override
    public void setIconResource(int resId) {
    }
}
