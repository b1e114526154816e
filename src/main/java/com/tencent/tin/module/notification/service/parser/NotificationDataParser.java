/*
 * Turns a notification response into cache entries: one holding the total count, then one per
 * feed. Each entry has a prime key and the Java-serialized bytes of its payload, written through
 * the one static buffer, which is reset around every write. decodeToMap offers no map form and
 * returns null.
 */
package com.tencent.tin.module.notification.service.parser;

import QUALEBEX.Feed;
import QUALEBEX.GetNotificationRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class NotificationDataParser implements BusinessDataDecoder {
    public static final String TAG = NotificationDataParser.class.getSimpleName();
    // Shared buffer reused to serialize each cached entry
    private static ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);

    @Override
    public ArrayList<BusinessData> decode(JceStruct jceStruct) {
        GetNotificationRsp getNotificationRsp = (GetNotificationRsp) jceStruct;
        ArrayList<BusinessData> arrayList = new ArrayList<>();
        // A null response gives an empty list, not null.
        if (getNotificationRsp != null) {
            LogUtil.debug(TAG, "GetNotificationRsp:" + getNotificationRsp.total);
            BusinessData businessData = new BusinessData();
            long total = getNotificationRsp.total;
            buffer.reset();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(buffer);
                objectOutputStream.writeObject(Long.valueOf(total));
                objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            businessData.payload = Long.valueOf(total);
            // The count key is fixed, so every decode produces the same one, unlike the feed keys,
            // which carry the feed ID.
            businessData.setPrimeKey("NUM_KEY_NOTIFICATION_");
            businessData.setBinaryData(buffer.toByteArray());
            buffer.reset();
            arrayList.add(businessData);
        }
        if (!(getNotificationRsp == null || getNotificationRsp.feedList == null)) {
            ArrayList<Feed> feedList = getNotificationRsp.feedList;
            LogUtil.debug(TAG, "feed size:" + getNotificationRsp.feedList.size());
            for (Feed feed : feedList) {
                // Resetting for each feed keeps every entry's bytes to its own feed; without it
                // each array would also hold all earlier feeds.
                buffer.reset();
                try {
                    ObjectOutputStream objectOutputStream2 = new ObjectOutputStream(buffer);
                    objectOutputStream2.writeObject(feed);
                    objectOutputStream2.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // Unlike the count, a failed feed write aborts the whole decode and returns
                    // null, dropping entries already built.
                    return null;
                }
                LogUtil.debug(TAG, "feed type:" + feed.cellComm.feedType);
                BusinessData businessData2 = new BusinessData();
                businessData2.payload = feed;
                // A feed ID of 42 gives the key KEY_NOTIFICATION_42, and repeated IDs in one
                // response give repeated keys.
                businessData2.setPrimeKey("KEY_NOTIFICATION_" + feed.cellComm.feedID);
                Logger.debug(TAG, "feedid:" + feed.cellComm.feedID);
                businessData2.setBinaryData(buffer.toByteArray());
                // Only feed entries get a timestamp, taken at decode time.
                businessData2.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
                arrayList.add(businessData2);
            }
        }
        return arrayList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
        return null;
    }
}
