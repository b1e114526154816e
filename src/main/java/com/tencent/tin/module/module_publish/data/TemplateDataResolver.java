/*
 * Decodes rows loaded from the database: each row keyed with the "KEY_TEMPLATE_" prefix gets its
 * decoded TemplateSet stored in payload, so later parsing can reuse it instead of decoding the
 * bytes again.
 */
package com.tencent.tin.module.module_publish.data;

import QUALEBEX.TemplateSet;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class TemplateDataResolver implements DbListCallback {

    @Override
    public void onLoaded(ArrayList<BusinessData> datas) {
        if (datas != null && datas.size() > 0) {
            for (BusinessData data : datas) {
                String primeKey = data.getPrimeKey();
                if (primeKey.startsWith("KEY_TEMPLATE_")) {
                    data.payload = ProtocolUtil.decode(TemplateSet.class, data.getBinaryData());
                }
            }
        }
    }
}
