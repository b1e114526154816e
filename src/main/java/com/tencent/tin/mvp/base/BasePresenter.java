package com.tencent.tin.mvp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.component.debug.TimeTracer;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<V extends BaseItemHolder, T> extends BaseAdapter {
    public List<T> data;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TimeTracer.TimeRecord record = TimeTracer.start(String.format("BasePresenterAdapter@getView@%d", position));
        BaseItemHolder baseItemHolder = null;
        if (convertView == null) {
            try {
                baseItemHolder = getPresenterClass().newInstance();
                baseItemHolder.init((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent);
                onPresenterCreated(position, (V) baseItemHolder);
                convertView = baseItemHolder.getRootView();
                convertView.setTag(baseItemHolder);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            baseItemHolder = (BaseItemHolder) convertView.getTag();
        }

        if (baseItemHolder != null) {
            onBindPresenter(position, (V) baseItemHolder);
        }
        TimeTracer.stop(record);
        return convertView;
    }

    protected void onPresenterCreated(int position, V holder) {

    }

    protected void onBindPresenter(int position, V holder) {

    }

    protected abstract Class<? extends V> getPresenterClass();

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<T>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<T>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
