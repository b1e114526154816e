/*
 * Builds cache entries from a follow-list response. Each profile becomes one BusinessData holding
 * the encoded bytes for storage, the live object as payload, the current time, and a key made from
 * the follow prefix and the uid. A missing response or list gives an empty result, and decodeToMap
 * returns null.
 */
package com.tencent.tin.module.module_profile.profile.decoder;

import QUALEBEX.GetFollowListRsp;
import QUALEBEX.Profile;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class FollowDecoder implements BusinessDataDecoder {

    private static ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);

    @Override
    public ArrayList<BusinessData> decode(JceStruct jceStruct) {
        ArrayList<BusinessData> datas = new ArrayList<BusinessData>();
        GetFollowListRsp rsp = (GetFollowListRsp) jceStruct;
        if (rsp != null && rsp.profileList != null) {
            for (Profile profile:rsp.profileList) {
                BusinessData data = new BusinessData();
                // For uid 7 this gives "KEY_PROFILE_FOLLOW_7", which differs from the fan keys, so
                // FollowPostProcessor and FansPostProcessor each pick out only their own entries.
                data.setPrimeKey("KEY_PROFILE_FOLLOW_" + profile.uid);
                data.setBinaryData(ProtocolUtil.encode(profile));
                data.setTimeStamp(System.currentTimeMillis());
                data.payload = profile;
                datas.add(data);
            }
        }
        Logger.info("FollowDecoder", "Decode size:"+ datas.size());
        return datas;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
        return null;
    }
}
