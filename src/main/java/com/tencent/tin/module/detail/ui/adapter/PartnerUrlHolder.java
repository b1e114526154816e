/*
 * Caches the row's BoardPartnerURLView, found once in PartnerUrlAdapter.initHolder, next to its
 * owning adapter.
 */
package com.tencent.tin.module.detail.ui.adapter;

import com.tencent.tin.module.detail.ui.widget.BoardPartnerURLView;

class PartnerUrlHolder {
    final PartnerUrlAdapter adapter;
    BoardPartnerURLView partnerView;

    PartnerUrlHolder(PartnerUrlAdapter adapter) {
        this.adapter = adapter;
    }
}
