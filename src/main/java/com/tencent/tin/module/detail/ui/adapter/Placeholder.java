/*
 * Package-private class with only an empty constructor and no members.
 */
package com.tencent.tin.module.detail.ui.adapter;

class Placeholder {

    Placeholder()
    {}
}
