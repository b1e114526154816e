/*
 * Maps the two explore entry points of ExploreProxyInterface to their activities, copying the
 * caller's bundle into the intent as extras. Both entry points use plain startActivity, so neither
 * returns a result to the caller.
 */
package com.tencent.tin.module.explore.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.module.explore.ui.OperateRecommendTopicActivity;
import com.tencent.tin.module.explore.ui.RecommendPersonActivity;
import com.tencent.tin.proxy.d.ExploreProxyInterface;

/**
 * Opens the explore screens for other modules: openExplore shows a tag's talents (TAGNAME,
 * TAGID), openExploreForResult an operation topic (TOPICID, TYPE).
 */
public class ExploreLauncher extends ExploreProxyInterface {
    @Override
    public void openExplore(Context context, Bundle bundle) {
        start(context, RecommendPersonActivity.class, bundle);
    }

    @Override
    public void openExploreForResult(Context context, Bundle bundle) {
        start(context, OperateRecommendTopicActivity.class, bundle);
    }

    private static void start(Context context, Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
