package com.tencent.tin.mvp.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public abstract class BasePresenterActivity<V extends BaseItemHolder> extends FragmentActivity {

    protected V presenter;
    protected FragmentManager fragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentHelper = getSupportFragmentManager();

        try {
            presenter = getPresenterClass().newInstance();
            presenter.init(getLayoutInflater(), null);
            onPresenterReady();
            setContentView(presenter.getRootView());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected void onPresenterReady() {

    }

    @Override
    protected void onDestroy() {
        onPresenterDestroy();
        presenter = null;
        super.onDestroy();
    }

    protected void onPresenterDestroy() {

    }

    protected abstract Class<? extends V> getPresenterClass();
}
