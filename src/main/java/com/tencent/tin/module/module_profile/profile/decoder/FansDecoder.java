/*
 * Turns a follow-list response into one cache entry per fan profile. Each entry holds the encoded
 * profile bytes, the current time, the profile itself as payload, and a key made from the fans
 * prefix and the uid. A null response or list gives an empty list, and decodeToMap returns null.
 */
package com.tencent.tin.module.module_profile.profile.decoder;

import QUALEBEX.GetFollowListRsp;
import QUALEBEX.Profile;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class FansDecoder implements BusinessDataDecoder {

    @Override
    public ArrayList<BusinessData> decode(JceStruct jceStruct) {
        ArrayList<BusinessData> datas = new ArrayList<>();
        GetFollowListRsp rsp = (GetFollowListRsp) jceStruct;
        if (rsp != null && rsp.profileList != null) {
            for (Profile profile:rsp.profileList) {
                BusinessData data = new BusinessData();
                // For uid 42 the key is "KEY_PROFILE_FANS_42"; FansPostProcessor matches this
                // prefix when the entries are reloaded.
                data.setPrimeKey("KEY_PROFILE_FANS_" + profile.uid);
                data.setBinaryData(ProtocolUtil.encode(profile));
                data.setTimeStamp(System.currentTimeMillis());
                data.payload = profile;
                datas.add(data);
            }
        }
        Logger.info("FansDecoder", "Decode size:"+ datas.size());
        return datas;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
        return null;
    }
}
