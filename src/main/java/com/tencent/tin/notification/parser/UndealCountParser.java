package com.tencent.tin.notification.parser;

import QUALEBEX.GetUndealCountNotifyRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class UndealCountParser implements BusinessDataDecoder {

    @Override
    public ArrayList<BusinessData> decode(JceStruct rsp) {
        ArrayList<BusinessData> list = new ArrayList<BusinessData>();
        GetUndealCountNotifyRsp undealRsp = (GetUndealCountNotifyRsp) rsp;
        BusinessData undealData = new BusinessData();
        if (undealRsp != null) {
            // seconds to milliseconds
            undealRsp.iNextTimeout *= 1000;
            undealData.payload = rsp;
            undealData.setPrimeKey("KEY_UNDEAL_COUNT_" + AppContext.getAccount().getAccountId());
            undealData.setBinaryData(ProtocolUtil.encode(undealRsp));
            undealData.setTimeStamp(System.currentTimeMillis());
            list.add(undealData);
        }
        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
        return null;
    }
}
