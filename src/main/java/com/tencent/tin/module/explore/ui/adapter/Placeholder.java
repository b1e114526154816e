/*
 * Empty package-private class with no members and no behavior.
 */
package com.tencent.tin.module.explore.ui.adapter;

class Placeholder {
}
