/*
 * Implements the profile proxy: each navigation method builds an explicit Intent for one of the
 * profile activities, copies the optional Bundle in as extras and starts it from a Context or a
 * TinRedirectFragment. openProfile instead sends a follow or unfollow write: it adjusts the
 * profile's fan count, builds a FollowUserRequest with report data, wraps it in a TinTask and a
 * TinRequestSession, submits that to the Outbox and records the new follow state in FlagStore.
 */
package com.tencent.tin.module.module_profile.profile.navigation;

import QUALEBEX.Profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.flags.FlagStore;
import com.tencent.tin.module.module_profile.profile.controller.ProfileActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileEditActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFansActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFollowActivity;
import com.tencent.tin.module.module_profile.profile.request.FollowUserRequest;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import java.util.HashMap;
import java.util.Map;

public class ProfileProxyImplement
        extends ProfileProxyInterface {

    private boolean initialized = false;

    @Override
    public void openProfileActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void openProfileActivityForResult(Context context, Bundle bundle, int i) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // startActivityForResult exists only on Activity, so any other Context starts
        // ProfileEditActivity without a result and request code i is dropped.
        if ((context instanceof Activity)) {
            ((Activity) context).startActivityForResult(intent, i);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void openProfileFromPageForResult(TinRedirectFragment fragment, Bundle bundle, int i) {
        Intent intent = new Intent(fragment.getHostActivity(), ProfileEditActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startForRedirect(intent, i);
    }

    @Override
    public void openProfileFromPage(TinRedirectFragment fragment, Bundle bundle) {
        // Opens ProfileFansActivity, with the fragment's host Activity as the Intent's context.
        Intent intent = new Intent(fragment.getHostActivity(), ProfileFansActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivity(intent);
    }

    @Override
    public void openOwnProfileFromPage(TinRedirectFragment fragment, Bundle bundle) {
        // Opens ProfileFollowActivity in the same way.
        Intent intent = new Intent(fragment.getHostActivity(), ProfileFollowActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivity(intent);
    }

    @Override
    public void openProfile(long uid, boolean isFollow, String sessionKey, Profile profile,
                            Bundle extras) {
        Logger.info("ProfileProxyImplement", "followUser, uid: " + uid + ", isFollow: " + isFollow);
        // fansNum is adjusted before the task is built, because FollowUserObject below captures
        // it: with hasFollowed 1, a count of 10 becomes 11, otherwise 9. profile and extras must
        // not be null, as both are dereferenced.
        profile.fansNum += profile.hasFollowed == 1 ? 1 : -1;

        FollowUserRequest request = new FollowUserRequest(uid, isFollow);
        Map<Integer, String> map = new HashMap<>();

        if (isFollow) {
            // Key 0 holds the action code chosen by isFollow, key 1 holds the caller's
            // subActionType when present and non-null, and key 4 holds the uid as a decimal
            // string.
            map.put(0, "517");
        } else {
            map.put(0, "518");
        }

        if ((extras.containsKey("subActionType")) && (extras.getString("subActionType") != null)) {
            map.put(1, extras.getString("subActionType"));
        }
        if (String.valueOf(uid) != null) {
            map.put(4, String.valueOf(uid));
        }
        request.setReportData(map);

        TinTask task = new TinTask(request, null, null, 0);
        // write_op names the operation, and write_parameter carries the uid with the updated fan
        // count and follow state.
        task.putExtra("write_op", isFollow ? "COMMON_FOLLOW_USER" : "COMMON_UNFOLLOW_USER");
        task.putExtra("write_parameter",
                new FollowUserObject(uid, profile.fansNum, profile.hasFollowed));

        // The session is keyed by the caller's sessionKey and the request's command before it is
        // queued.
        TinRequestSession session = new TinRequestSession(sessionKey, task, request.getCmd());
        Outbox.getInstance().submit(session);

        // Stores 1 for follow and 0 for unfollow against uid once the session has been submitted.
        FlagStore.setFlag(uid, (byte) (isFollow ? 1 : 0));
    }
}
