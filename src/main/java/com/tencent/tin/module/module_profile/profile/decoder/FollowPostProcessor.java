/*
 * Takes entries read back from the database and, for those whose key has the follow prefix,
 * rebuilds the payload as a Profile from the stored bytes.
 */
package com.tencent.tin.module.module_profile.profile.decoder;

import QUALEBEX.Profile;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class FollowPostProcessor implements DbListCallback {
    @Override
    public void onLoaded(ArrayList<BusinessData> datas) {
        // A null or empty input does nothing.
        if (datas != null && datas.size() > 0) {
            for (BusinessData data:datas) {
                if (data.getPrimeKey().startsWith("KEY_PROFILE_FOLLOW_")) {
                    data.payload = ProtocolUtil.decode(Profile.class, data.getBinaryData());
                }
            }
        }
    }
}
