/*
 * Base class for JCE requests. It holds the command, mid command, requester uin, sync flag,
 * timeout, retry counters and batch-id keys. A subclass passes cmd and midCmd to a constructor and
 * stores its JceStruct in requestBody. encodeRequest, reached through getBusiData, feeds the host
 * uin, the writeHead and writeExtras hooks and the body paired with cmd into a dataMap and returns
 * its bytes. onResponse runs decodeResponse and hands the ProtocolResult to the callback, while
 * onError forwards failures unchanged. writeToParcel and the parcel constructor must keep the same
 * field order.
 */
package com.tencent.tin.protocol.request;

import android.os.Parcel;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinRequest;

import java.util.ArrayList;

public abstract class TinNetworkRequest extends TinRequest {
    private String cmd;
    private String midCmd;
    private long requesterUin;
    private boolean sync;

    private ArrayList<String> batchIds = new ArrayList<String>();
    /**
     * Each call to shouldRetry compares against this limit; the default of 1 allows a single
     * retry.
     */
    private int maxRetryTimes = 1;
    private int retriedTimes = 0;

    private int timeout = 10000;

    /**
     * Returns null when no key was added, otherwise the earliest one added.
     */
    public String getFirstBatchId() {
        if (batchIds.size() == 0)
            return null;
        else
            return batchIds.get(0);
    }

    public void addBatchId(String batchId) {
        batchIds.add(batchId);
    }

    /**
     * Returns the live list, so a caller's changes affect this request.
     */
    public ArrayList<String> getBatchIds() {
        return batchIds;
    }

    public int getTimeout() {
        return timeout;
    }


    public void setMaxRetryTimes(int maxTimes) {
        this.maxRetryTimes = maxTimes;
    }

    /**
     * The counter is post-incremented, so every call is counted, even one that returns false. With
     * the default limit of 1, only the first call returns true.
     */
    public boolean shouldRetry() {
        return retriedTimes++ < maxRetryTimes;
    }

    public TinNetworkRequest(String cmd, String midCmd) {
        this(cmd, midCmd, false);
    }

    public TinNetworkRequest(String cmd, String midCmd, boolean encrypted) {
        this(cmd, midCmd, encrypted, false);
    }

    /**
     * Takes the uin from the current account, so AppContext.getAccount() must return an account
     * when the request is built.
     */
    public TinNetworkRequest(String cmd, String midCmd, boolean encrypted, boolean sync) {
        this(cmd, midCmd, encrypted, sync, AppContext.getAccount().getUin());
    }

    public TinNetworkRequest(String cmd, String midCmd, boolean encrypted, boolean sync, String uin) {
        this.cmd = cmd;
        this.midCmd = midCmd;
        this.encrypted = encrypted;
        this.requestTime = System.currentTimeMillis();
        this.sync = sync;
        // A null or empty uin becomes 0. Any other non-numeric text makes Long.parseLong throw
        // NumberFormatException out of the constructor.
        this.requesterUin = (uin == null || uin.length() <= 0) ? 0 : Long.parseLong(uin);
    }

    public String getCmd() {
        return cmd;
    }

    public String getMidCmd() {
        return midCmd;
    }

    public long getRequesterUin() {
        return requesterUin;
    }

    /**
     * The middle part of the full command, e.g. "Feed" in prefix + "Feed." + cmd.
     */
    public String getSubCmd() {
        return midCmd;
    }

    public long getUin() {
        return requesterUin;
    }

    /**
     * The encoded body sent as the transfer's business data.
     */
    public byte[] getBusiData() {
        return encodeRequest();
    }

    /**
     * Read from the account at encode time, so it can differ from requesterUin, which was captured
     * at construction.
     */
    protected long getDefaultUin() {
        String uin = AppContext.getAccount().getUin();
        return (uin == null || uin.length() <= 0) ? 0 : Long.parseLong(uin);
    }

    public byte[] encodeRequest() {
        try {
            com.qq.jce.wup.c dataMap = new com.qq.jce.wup.c();
            ((com.qq.jce.wup.b) dataMap).a("utf8");
            dataMap.a(HOST_UIN_KEY, Long.valueOf(getDefaultUin()));
            writeHead(dataMap);
            writeExtras(dataMap);

            // Without a body or a non-empty cmd, only the host uin and whatever the hooks add are
            // encoded.
            if (requestBody != null && cmd != null && cmd.length() > 0) {
                dataMap.a(cmd, requestBody);
            }

            return dataMap.e();
        } catch (Exception ex) {
            // Any encoding exception yields null instead of propagating, so users of getBusiData
            // must handle a null array.
            return null;
        }
    }

    public static String HOST_UIN_KEY = "hostuin";

    /**
     * Hooks that let subclasses add entries before the body; both do nothing here.
     */
    protected void writeHead(com.qq.jce.wup.c dataMap) {
    }

    public void writeExtras(com.qq.jce.wup.c dataMap) {
    }

    protected ProtocolResult decodeResponse(byte[] data, int result, boolean silent, boolean ignoreLogin) {
        // The result first holds the transport code and flags. When data is null, it carries only
        // those plus an empty dataMap.
        ProtocolResult response = new ProtocolResult();
        response.setIgnoreError(ignoreLogin);
        response.setSilent(silent);
        response.setRetCode(result);

        com.qq.jce.wup.c dataMap = new com.qq.jce.wup.c();
        ((com.qq.jce.wup.b) dataMap).a("utf8");
        if (data != null) {
            try {
                dataMap.a(data);

                if (dataMap.b("msg")) {
                    response.setRetMsg((String) dataMap.c("msg"));
                }

                // A failure to extract the body is only logged, leaving the response unset but
                // keeping the transport code. A failure in the outer block instead replaces the
                // code with -62.
                try {
                    // When getResponseClassLoader returns non-null, the body is read with that
                    // loader; otherwise it is read through c(cmd).
                    JceStruct rsp = (getResponseClassLoader() != null ? (JceStruct) dataMap.a(cmd, true,
                            getResponseClassLoader()) : (JceStruct) dataMap.c(cmd));
                    response.setResponse(rsp);
                } catch (Exception e) {
                    Logger.printException(e);
                }
            } catch (Throwable e) {
                response.setRetCode(-62);
                Logger.e("ShowOnDevice", toString() + " decode failed!!!", e);
            }
        }

        // The dataMap is attached whether decoding succeeded or not.
        response.setData(dataMap);
        return response;
    }

    public void onResponse(boolean silent, boolean ignoreError, byte[] data, int result) {
        ProtocolResult response = decodeResponse(data, result, silent, ignoreError);

        // decodeResponse always returns an object, so only the callback needs the null check.
        if (callback != null && response != null) {
            callback.onResponse(response);
        }
    }

    public void onError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    public boolean isSync() {
        return sync;
    }

    public String getExtraInfo() {
        return "";
    }

    // Parcelable Implementation.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is super, cmd, body length and bytes, uin, sync, timeout, midCmd. batchIds
        // and the retry counters are not written, so a restored request has no keys and the
        // default retry limit.
        super.writeToParcel(parcel, flags);

        parcel.writeString(cmd);

        com.qq.jce.wup.c dataMap = new com.qq.jce.wup.c();
        ((com.qq.jce.wup.b) dataMap).a("utf8");
        dataMap.a(cmd, requestBody);
        byte[] data = dataMap.e();

        parcel.writeInt(data.length);
        parcel.writeByteArray(data);
        parcel.writeLong(requesterUin);
        // Sync is stored inverted: 0 means true and 1 means false, matching the read in the parcel
        // constructor.
        parcel.writeInt((sync) ? 0 : 1);
        parcel.writeInt(timeout);
        parcel.writeString(midCmd);

    }

    public TinNetworkRequest(Parcel parcel) {
        super(parcel);
        // Resets the inherited retry count, so a restored request starts from zero.
        retryCount = 0;

        this.cmd = parcel.readString();
        // The length comes first because readByteArray needs an array exactly as long as the one
        // written.
        final int size = parcel.readInt();
        byte[] data = new byte[size];
        parcel.readByteArray(data);

        com.qq.jce.wup.c dataMap = new com.qq.jce.wup.c();
        ((com.qq.jce.wup.b) dataMap).a("utf8");
        dataMap.a(data);
        requestBody = (JceStruct) dataMap.c(cmd);

        this.requesterUin = parcel.readLong();
        sync = parcel.readInt() == 0;
        timeout = parcel.readInt();
        midCmd = parcel.readString();
    }

    @Override
    public String toString() {
        return "NetworkRequest [requestCmd=" + getCmd() + ",midCmd=" + getMidCmd() + ",requester:" + requesterUin + ", timout=" + getTimeout()
                + ", maxNetworkBrokenRetryTime:" + maxRetryTimes + ", networkBrokenRetryedTimes:" + retriedTimes
                + ", requestRetryCount:" + getRequestRetryCount()
                + ", canRequestRetry:" + canRequestRetry()
                + ", getRequestPkgId:" + getRequestPkgId() + "]";

    }

    /**
     * These fields are public and not final, so reassigning SERVICE_PREFIX changes what both
     * getServicePrefix and getCmdPrefix return.
     */
    public static String REFER_KEY = "refer";
    public static String SERVICE_PREFIX = "GetService.";

    public static String getServicePrefix() {
        return SERVICE_PREFIX;
    }

    /**
     * The service every full command starts with.
     */
    public static String getCmdPrefix() {
        return SERVICE_PREFIX;
    }


}
