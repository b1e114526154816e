/*
 * Callback told which share target code the user picked from the menu.
 */
package com.tencent.tin.web;

public interface ShareListener {
    /**
     * <pre>
     *  0:qq
     *  1:qzone
     *  2:wxsession 会话
     *  3:wxmoments 朋友圈
     *  4:weibo
     * </pre>
     */
    public void onShareSelected(int type);
}
