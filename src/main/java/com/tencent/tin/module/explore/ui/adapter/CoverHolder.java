/*
 * Caches the cover image view found in a banner gallery row.
 */
package com.tencent.tin.module.explore.ui.adapter;

import com.tencent.component.widget.AsyncImageView;

/**
 * 图片cell持有者
 */
class CoverHolder {
    AsyncImageView cover;
}
