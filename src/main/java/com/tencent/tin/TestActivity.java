/*
 * Empty TinBaseActivity subclass that inherits all of its behavior from the base.
 */
package com.tencent.tin;

import com.tencent.tin.base.ui.TinBaseActivity;

public class TestActivity extends TinBaseActivity {
}
