/*
 * Routes the publish entry points to activities. The plain publish calls open TinPublishActivity,
 * while the draft and preview calls open TinUploadActivity with an integer KEY_PUBLISH_MODE extra
 * that tells the two apart. Each method starts from either a Context or a TinRedirectFragment and
 * copies the caller's Bundle into the Intent extras.
 */
package com.tencent.tin.module.module_publish.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.module_publish.controller.TinPublishActivity;
import com.tencent.tin.module.module_publish.controller.TinUploadActivity;
import com.tencent.tin.proxy.publish.PublishProxyInterface;

public class PublishLauncher extends PublishProxyInterface {
    @Override
    public void openPublish(Context context, Bundle data) {
        Intent intent = new Intent(context, TinPublishActivity.class);
        // A null bundle is allowed here and simply starts the activity with no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    @Override
    public void openPublishFromPage(TinRedirectFragment fragment, Bundle data) {
        Intent intent = new Intent(fragment.getHostActivity(), TinPublishActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        fragment.startActivity(intent);
    }

    @Override
    public void openPublishDraft(Context context, Bundle data) {
        Intent intent = new Intent(context, TinUploadActivity.class);
        // Unlike the plain publish path, a bundle is always needed here because the mode key must
        // be written. When the caller passes a Bundle, that Bundle itself gets the key added.
        if (data == null) {
            data = new Bundle();
        }
        data.putInt("KEY_PUBLISH_MODE", 1281);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public void openPublishDraftFromPage(TinRedirectFragment fragment, Bundle data) {
        Intent intent = new Intent(fragment.getHostActivity(), TinUploadActivity.class);
        if (data == null) {
            data = new Bundle();
        }
        data.putInt("KEY_PUBLISH_MODE", 1281);
        intent.putExtras(data);
        fragment.startActivity(intent);
    }

    @Override
    public void openPublishPreview(Context context, Bundle data) {
        Intent intent = new Intent(context, TinUploadActivity.class);
        if (data == null) {
            data = new Bundle();
        }
        // Targets the same activity as the draft path; only the mode value differs, 1282 here
        // against 1281 for drafts.
        data.putInt("KEY_PUBLISH_MODE", 1282);
        intent.putExtras(data);
        context.startActivity(intent);
    }
}
