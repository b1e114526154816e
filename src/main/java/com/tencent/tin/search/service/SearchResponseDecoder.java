/*
 * Turns a nickname search response into cache rows. Each returned profile becomes a BusinessData
 * that holds the profile object as payload, a prime key built from its uid, the profile's
 * Java-serialized bytes and the decode time. A null response or a null profile list gives an empty
 * list. A serialization failure throws away the whole batch and returns null. decodeToMap always
 * returns null.
 */
package com.tencent.tin.search.service;

import QUALEBEX.NickNameSearchRsp;
import QUALEBEX.Profile;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class SearchResponseDecoder implements BusinessDataDecoder {

    public static final String TAG = SearchResponseDecoder.class
            .getSimpleName();
    /**
     * One static buffer is reused for every profile and is reset before each write. toByteArray
     * copies its bytes out, so each row gets its own array.
     */
    private static ByteArrayOutputStream buffer = new ByteArrayOutputStream(
            4096);

    @Override
    public ArrayList<BusinessData> decode(JceStruct jce) {
        ArrayList<BusinessData> dataList = new ArrayList<BusinessData>();
        NickNameSearchRsp userMainpage = (NickNameSearchRsp) jce;
        Logger.debug(TAG, "start to decode");
        if (userMainpage != null && userMainpage.profileList != null) {
            ArrayList<Profile> followList = userMainpage.profileList;
            Logger.debug(TAG, "profle size:" + userMainpage.profileList.size());

            for(Profile follow : followList){
                buffer.reset();
                ObjectOutputStream out = null;
                try {
                    out = new ObjectOutputStream(buffer);
                    out.writeObject(follow);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A single failing profile drops the rows already built and returns null
                    // instead of a partial list.
                    return null;
                }
                BusinessData data = new BusinessData();
                data.payload = follow;
                // A profile with uid 42 gets the key KEY_SEARCH_42. A repeated uid gives the same
                // key again, and prime_key is declared TEXT UNIQUE in the cache table.
                data.setPrimeKey("KEY_SEARCH_" + follow.uid);
                Logger.debug(TAG,
                        "userid:" + follow.uid + "username:"
                                + follow.nickname);
                data.setBinaryData(buffer.toByteArray());
                data.setTimeStamp(System.currentTimeMillis());
                dataList.add(data);
            }
        }
        
        return dataList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jce) {
        return null;
    }

}
