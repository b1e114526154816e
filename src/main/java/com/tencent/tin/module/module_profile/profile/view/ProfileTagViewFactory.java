/*
 * Static factory that returns a new ProfileTagView for the given context on each call.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.content.Context;

public class ProfileTagViewFactory{


    public static ProfileTagView createProfileTagView(Context context){
        return new ProfileTagView(context);
    }

}
