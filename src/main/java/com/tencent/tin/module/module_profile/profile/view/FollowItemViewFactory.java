/*
 * Static factory that returns a new FollowItemView for the given context on every call.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.content.Context;

public class FollowItemViewFactory{


    public static FollowItemView createFollowItemView(Context context){
        return new FollowItemView(context);
    }
}
