/*
 * Container activity for the support screens, registered as the host of FeedbackBaseFragment; it
 * adds nothing to TinContainerActivity.
 */
package com.tencent.tin.support.ui;

import com.tencent.tin.base.ui.TinContainerActivity;

public class SupportActivity extends TinContainerActivity
{
}
