/*
 * Network request that asks for an admin operation on one batch, carrying batchId and the
 * operation code in an AdminManageBoardReq body. It can also be rebuilt from a Parcel through
 * CREATOR.
 */
package com.tencent.tin.module.detail.protocol.request;

import QUALEBEX.AdminManageBoardReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class AdminManageBoardRequest extends TinNetworkRequest {
	
	public static final String TAG = AdminManageBoardRequest.class.getSimpleName();

    /**
     * The creator rebuilds instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<AdminManageBoardRequest> CREATOR =
            new AdminManageBoardRequestCreator();

    public AdminManageBoardRequest(String batchId, int adminOperation) {
        super("AdminManageBoard", "Photo", true);
        addBatchId("AdminManageBoard");

        AdminManageBoardReq request = new AdminManageBoardReq();
        request.batchId = batchId;
        request.operation = adminOperation;
        // The body is stored on the base class, which is what sends it.
        this.requestBody = request;
    }

    public AdminManageBoardRequest(Parcel parcel) {
        super(parcel);
    }
}
