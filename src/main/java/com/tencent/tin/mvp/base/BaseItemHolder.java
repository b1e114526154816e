package com.tencent.tin.mvp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface BaseItemHolder {
    void init(LayoutInflater inflater, ViewGroup root);
    View getRootView();
}
