package com.tencent.tin.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class BasePresenter2<V extends BaseItemHolder> extends TinRedirectFragment {

    protected V presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigateVisible(false);
        setAddToBackStack(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            presenter = getPresenterClass().newInstance();
            presenter.init(inflater, container);
            View result = presenter.getRootView();
            unregisterCallbacks();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new RuntimeException("getVuClass return error");
    }

    protected void unregisterCallbacks() {
        // NOP
    }

    @Override
    public void onDestroyView() {
        onPresenterDestroy();
        presenter = null;
        super.onDestroyView();
    }

    protected void onPresenterDestroy() {

    }

    protected abstract Class<? extends V> getPresenterClass();
}
