/*
 * Turns a splash response into a list of at most one BusinessData record. The record holds the
 * response object, a fixed prime key, its Java-serialized bytes and the decode time. A null
 * response yields an empty list, and decodeToMap always returns null.
 */
package com.tencent.tin.account.service.splash;

import QUALEBEX.GetSplashResourceRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class SplashDataParser implements BusinessDataDecoder {

    private static final String TAG = SplashDataParser.class.getSimpleName();

    /**
     * One static buffer is shared by every instance and call. It is reset before and after each
     * use, so a record carries only its own response's bytes.
     */
    private static ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);

    @Override
    public ArrayList<BusinessData> decode(JceStruct jceStruct) {
        ArrayList<BusinessData> list = new ArrayList<BusinessData>();
        GetSplashResourceRsp rsp = (GetSplashResourceRsp) jceStruct;

        if (rsp != null) {
            Logger.log(TAG, "splash rsp decode");

            BusinessData businessData = new BusinessData();
            buffer.reset();
            try {
                // If serialization throws, the trace is printed and the record is still built from
                // whatever bytes were written, which may be none.
                ObjectOutputStream os = new ObjectOutputStream(buffer);
                os.writeObject(rsp);
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            businessData.payload = rsp;
            // The key is constant, so each decoded splash record replaces or matches the same
            // stored entry.
            businessData.setPrimeKey("KEY_SPLASH_RESOURCE_");
            businessData.setBinaryData(buffer.toByteArray());
            businessData.setTimeStamp(System.currentTimeMillis());
            buffer.reset();
            list.add(businessData);
        }

        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
        return null;
    }
}
