/*
 * Receives the rows loaded from a BusinessDataCache. The list may be null.
 */
package com.tencent.tin.service;

import java.util.ArrayList;

public interface DbListCallback {
    void onLoaded(ArrayList<BusinessData> list);
}
