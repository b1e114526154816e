/*
 * Drives the activity's support ActionBar while keeping its own copy of every property. Each
 * setter records a changed value and touches the bar only when the bar is already bound.
 * restoreState binds the bar from getSupportActionBar and pushes the whole copy, so values set
 * before binding still reach it. The title starts from the activity's title, and the icon from the
 * activity's icon as read through PackageManager.
 */
package com.tencent.tin.base.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

class SupportActionBarController extends EmptyActionBarController {
    private final ActionBarActivity activity;
    /**
     * Null until restoreState runs, or if the activity has no support action bar; setters then
     * only update the cached fields.
     */
    private ActionBar actionBar;
    /**
     * Cached bar properties; applyState pushes them all at once.
     */
    private boolean barShown = false;
    private int navigationMode = 0;
    private CharSequence title;
    private CharSequence subtitle;
    private Drawable icon;
    private int iconResId;
    private boolean homeAsUp;

    public SupportActionBarController(ActionBarActivity activity) {
        this.activity = activity;
        this.title = readActivityTitle();
        this.icon = readActivityIcon();
        this.homeAsUp = false;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Binds the bar and replays the cached state on it.
        this.actionBar = activity.getSupportActionBar();
        applyState();
    }

    @Override
    public void setNavigationMode(int mode) {
        // Equal values are ignored, so repeated calls from BaseHostFragment.refreshActionBar make
        // no ActionBar call.
        if (navigationMode != mode) {
            navigationMode = mode;
            if (actionBar != null) {
                actionBar.setNavigationMode(toNavigationMode(mode));
            }
        }
    }

    @Override
    public void setBarVisible(boolean visible) {
        if (barShown != visible) {
            barShown = visible;
            if (actionBar != null) {
                if (visible) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
    }

    @Override
    public void setHomeAsUpEnabled(boolean visible) {
        if (homeAsUp != visible) {
            homeAsUp = visible;
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(visible);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!objectsEqual(this.title, title)) {
            this.title = title;
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (!objectsEqual(this.subtitle, subtitle)) {
            this.subtitle = subtitle;
            if (actionBar != null) {
                actionBar.setSubtitle(subtitle);
            }
        }
    }

    @Override
    public void setIconResource(int resId) {
        if (this.iconResId != resId) {
            iconResId = resId;
            // The drawable is loaded too, so a later applyState can set it; 0 sets the cached icon
            // to null.
            icon = resId != 0 ? loadIcon(resId) : null;
            if (actionBar != null) {
                actionBar.setIcon(resId);
            }
        }
    }

    private void applyState() {
        if (actionBar != null) {
            if (barShown) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
            actionBar.setNavigationMode(toNavigationMode(navigationMode));
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
            actionBar.setIcon(icon);
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }
    }

    private Drawable loadIcon(int resId) {
        return activity.getResources().getDrawable(resId);
    }

    private CharSequence readActivityTitle() {
        return activity.getTitle();
    }

    private Drawable readActivityIcon() {
        PackageManager packageManager = activity.getPackageManager();
        Drawable icon = null;
        try {
            // Any failure, such as the component not being found, leaves the icon null.
            icon = packageManager.getActivityIcon(activity.getComponentName());
        } catch (Throwable ignored) {

        }
        return icon;
    }

    /**
     * Example: mode 2 gives NAVIGATION_MODE_TABS; 0 and any unknown value give
     * NAVIGATION_MODE_STANDARD.
     */
    private int toNavigationMode(int mode) {
        switch (mode) {
            case 1:
                return ActionBar.NAVIGATION_MODE_LIST;
            case 2:
                return ActionBar.NAVIGATION_MODE_TABS;
            default:
                return ActionBar.NAVIGATION_MODE_STANDARD;
        }
    }

    private static boolean objectsEqual(Object a, Object b) {
        // Null-safe equality: two nulls are equal.
        return a != null ? a.equals(b) : b == null;
    }
}
