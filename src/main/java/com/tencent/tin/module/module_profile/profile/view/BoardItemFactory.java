/*
 * Builds a new BoardItemView for the given context on every call; nothing is cached or reused.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.content.Context;

public class BoardItemFactory {

    public static BoardItemView createBoardItemView(Context context){
        BoardItemView boardItemView = new BoardItemView(context);
        return boardItemView;
    }

}
