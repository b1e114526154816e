/*
 * Splits a profile response into cache entries: one for the profile, one for its share data, one
 * per board and one per tag. Each entry stores encoded bytes, the current time and the object as
 * payload, under a key of its kind. Before it is stored, a missing nickname or logo is filled in
 * from the signed-in account. When the profile belongs to that account, it also updates
 * ProfileHolder and the account fields. The tag list is passed on to the photo selector proxy.
 */
package com.tencent.tin.module.module_profile.profile.decoder;

import QUALEBEX.BoardBatch;
import QUALEBEX.GetProfileRsp;
import QUALEBEX.Tag;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.tin.service.profile.ProfileHolder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class ProfileDecoder implements BusinessDataDecoder {
    @Override
    public ArrayList<BusinessData> decode(JceStruct jceStruct) {
        ArrayList<BusinessData> datas = new ArrayList<BusinessData>();
        GetProfileRsp rsp = (GetProfileRsp) jceStruct;
        if (rsp != null && rsp.profile != null) {
            // Filled in before encoding, so both the stored bytes and the payload carry the
            // account's values.
            if (rsp.profile.nickname == null) {
                rsp.profile.nickname = AppContext.getAccount().getNickname();
            }
            if (rsp.profile.logo == null) {
                rsp.profile.logo = AppContext.getAccount().getLogo();
            }
            BusinessData data = new BusinessData();
            data.setPrimeKey("KEY_PROFILE_INFO_" + rsp.profile.uid);
            data.setBinaryData(ProtocolUtil.encode(rsp.profile));
            data.setTimeStamp(System.currentTimeMillis());
            data.payload = rsp.profile;
            datas.add(data);
            // The current user's own profile: keep the cached profile and account in sync
            if (rsp.profile.uid == AppContext.getAccount().getUid()) {
                ProfileHolder.getInstance().profile = rsp.profile;
                AppContext.getAccount().setNickname(rsp.profile.nickname);
                AppContext.getAccount().setLogo(rsp.profile.logo);
                AppContext.getAccount().setRole(rsp.profile.role);
            }
        }

        // The share entry is keyed by the profile's uid, so it is skipped when the profile is
        // absent, even if share data came back.
        if (rsp != null && rsp.share != null && rsp.profile != null) {
            BusinessData data = new BusinessData();
            data.setPrimeKey("KEY_PROFILE_SHARE_" + rsp.profile.uid);
            data.setBinaryData(ProtocolUtil.encode(rsp.share));
            data.setTimeStamp(System.currentTimeMillis());
            data.payload = rsp.share;
            datas.add(data);
        }

        if (rsp != null && rsp.boardList != null) {
            for (BoardBatch board:rsp.boardList) {
                BusinessData data = new BusinessData();
                // Boards are keyed by batchId, so two boards with the same batchId give two
                // entries with the same key.
                data.setPrimeKey("KEY_PROFILE_BOARD_DATA_PREFIX_" + board.batchId);
                data.setBinaryData(ProtocolUtil.encode(board));
                data.setTimeStamp(System.currentTimeMillis());
                data.payload = board;
                datas.add(data);
            }
        }

        if (rsp != null && rsp.tagList != null) {
            for (Tag tag:rsp.tagList) {
                BusinessData data = new BusinessData();
                data.setPrimeKey("KEY_PROFILE_TAG_DATA_PREFIX" + tag.name);
                data.setBinaryData(ProtocolUtil.encode(tag));
                data.setTimeStamp(System.currentTimeMillis());
                data.payload = tag;
                datas.add(data);
            }
            // Not called when the tag list is null, so the selector receives tags only from a
            // response that has them.
            ExtPhotoSelectorProxyInterface.getInstance().setSelectedTags(rsp.tagList);
            Logger.info("ProfileDecoder", "tag size:" + rsp.tagList.size());
        } else {
            Logger.info("ProfileDecoder", "tag null");
        }
        Logger.info("ProfileDecoder", "Decode size:"+ datas.size());
        return datas;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
        return null;
    }
}
