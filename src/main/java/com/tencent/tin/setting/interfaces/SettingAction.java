/*
 * Single-method callback that the settings view runs when one of its buttons is clicked.
 */
package com.tencent.tin.setting.interfaces;

public interface SettingAction {
    void perform();
}
