/*
 * Turns a marked-list response into one cache entry under the fixed key GetMarkBoardBatchList. The
 * entry stores both the encoded bytes and the decoded response as payload, so it can later be
 * rebuilt from the bytes.
 */
package com.tencent.tin.module.mark.service;

import QUALEBEX.GetMarkBoardBatchListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class MarkBoardBatchListConverter implements BusinessDataDecoder{
    @Override
    public ArrayList<BusinessData> decode(JceStruct respObject) {
        // Stays null for a null response, so callers get null rather than an empty list.
        ArrayList<BusinessData> datas = null;
        GetMarkBoardBatchListRsp rsp = (GetMarkBoardBatchListRsp) respObject;
        if (rsp != null) {
            BusinessData data = new BusinessData();
            data.setPrimeKey("GetMarkBoardBatchList");
            // The encoded bytes let the handler restore the payload when the entry is read back
            // from storage.
            data.setBinaryData(ProtocolUtil.encode(rsp));
            data.setTimeStamp(System.currentTimeMillis());
            data.payload = rsp;

            datas = new ArrayList<BusinessData>();
            datas.add(data);
        }
        return datas;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct respObject) {
        // The map form is not provided and always returns null.
        return null;
    }

}
