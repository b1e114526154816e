/*
 * Rebuilds the payload of profile-page entries read from the database. It picks Profile, Share,
 * BoardBatch or Tag by the key prefix that ProfileDecoder wrote.
 */
package com.tencent.tin.module.module_profile.profile.decoder;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;
import QUALEBEX.Share;
import QUALEBEX.Tag;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class ProfilePostProcessor implements DbListCallback {
    @Override
    public void onLoaded(ArrayList<BusinessData> datas) {
        if (datas != null && datas.size() > 0) {
            for (BusinessData data:datas) {
                // The four prefixes do not overlap, so at most one of these checks decodes a given
                // entry; keys that match none keep their loaded payload.
                if (data.getPrimeKey().startsWith("KEY_PROFILE_INFO_")) {
                    data.payload = ProtocolUtil.decode(Profile.class, data.getBinaryData());
                }
                if (data.getPrimeKey().startsWith("KEY_PROFILE_SHARE_")) {
                    data.payload = ProtocolUtil.decode(Share.class, data.getBinaryData());
                }
                if (data.getPrimeKey().startsWith("KEY_PROFILE_BOARD_DATA_PREFIX_")) {
                    data.payload = ProtocolUtil.decode(BoardBatch.class, data.getBinaryData());
                }
                // Matched without a trailing underscore, exactly as ProfileDecoder writes tag
                // keys; changing only one side would stop tag payloads from being rebuilt.
                if (data.getPrimeKey().startsWith("KEY_PROFILE_TAG_DATA_PREFIX")) {
                    data.payload = ProtocolUtil.decode(Tag.class, data.getBinaryData());
                }
            }
        }
    }
}
