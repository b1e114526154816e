/*
 * Holds only a constant with this interface's fully qualified name, set when the interface is
 * initialized.
 */
package com.tencent.tin.proxy.maintab;

public interface MainTabNames {
    String className = MainTabNames.class.getName();
}
