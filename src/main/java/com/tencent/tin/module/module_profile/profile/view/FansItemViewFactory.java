/*
 * Static factory that builds a new FansItemView for the given context on each call.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.content.Context;

public class FansItemViewFactory{


    public static FansItemView createFansItemView(Context context){
        return new FansItemView(context);
    }
}
