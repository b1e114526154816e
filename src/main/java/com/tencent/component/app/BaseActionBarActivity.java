package com.tencent.component.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the library's activities that have an action bar.
 */
public class BaseActionBarActivity extends AppCompatActivity
{
}
