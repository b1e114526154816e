package com.tencent.tin.module.photo_selector.grouping;

/**
 * 对外提供的方法
 */
public interface SelectionCallback {

    /**
     * 选择模式被触发
     */
    void onEnter();

    /**
     * 取消选择模式
     */
    void onExit();
}
