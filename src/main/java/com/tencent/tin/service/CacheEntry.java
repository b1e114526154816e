/*
 * Per-request slot in a TinListService. It is stamped with its creation time and starts in status
 * E_RSP_NOT_RETURN.
 */
package com.tencent.tin.service;

class CacheEntry {

    public Long timestamp;
    public Object data;
    public TinListService.ERspStatus status;
    final TinListService owner;

    public CacheEntry(TinListService service) {
        super();
        this.owner = service;
        this.timestamp = Long.valueOf(System.currentTimeMillis());
        this.status = TinListService.ERspStatus.E_RSP_NOT_RETURN;
    }
}
