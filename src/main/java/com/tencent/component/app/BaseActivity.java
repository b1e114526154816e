package com.tencent.component.app;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the library's plain (no action bar) activities.
 */
public class BaseActivity extends FragmentActivity
{
}
