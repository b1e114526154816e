/*
 * Builds the GetNotification request for one notification type, with a batch id tied to the
 * current user and type. The Parcel constructor, reached through CREATOR, rebuilds it from a
 * parcel.
 */
package com.tencent.tin.module.notification.service.request;

import com.tencent.tin.common.AppContext;
import QUALEBEX.GetNotificationReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class NotificationRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<NotificationRequest> CREATOR = new NotificationRequestCreator();

    public NotificationRequest(Parcel parcel) {
        super(parcel);
    }

    public NotificationRequest(int type) {
        super("GetNotification", "Photo");
        addBatchId(buildCacheKey(type));
        GetNotificationReq getNotificationReq = new GetNotificationReq();
        getNotificationReq.type = type;
        this.requestBody = getNotificationReq;
    }

    public static String buildCacheKey(int type) {
        // For uid 1001 and type 2 the key is GetNotification_1001_2, so users and types get
        // separate keys.
        return "GetNotification_" + AppContext.getLoginManager().getUid() + "_" + type;
    }
}
