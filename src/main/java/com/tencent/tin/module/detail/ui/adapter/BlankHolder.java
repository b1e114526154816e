/*
 * Empty holder type: it has no fields and no behavior beyond its constructor.
 */
package com.tencent.tin.module.detail.ui.adapter;

class BlankHolder {
    BlankHolder() {
    }
}
