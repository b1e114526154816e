/*
 * Wraps one TinRequest with its priority, tag, send flags and extras, sends it, and turns replies
 * and local failures into a ProtocolResult for TinBusinessService's dispatcher. send registers the
 * task as the request's ProtocolCallback, so replies return through onResponse and refusals
 * through onError; both end in dispatchResult. Network requests go to NetworkEngine, while upload
 * requests are first given token bytes built from the stored login signature. Only request,
 * priority, extras, tag and sendFlags survive parceling; listener, listeners and pending are lost
 * across a Parcel.
 */
package com.tencent.tin.base.business.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.CopyOnWriteArrayList;
import com.tencent.tin.account.LoginUserSig;
import com.tencent.tin.base.business.BusinessCallback;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.TinResult;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ErrorCode;
import com.tencent.tin.protocol.global.ProtocolCallback;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinRequest;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.TinUploadRequest;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;

import java.util.HashMap;

public class TinTask
        implements Parcelable, ProtocolCallback
{
    public static final Parcelable.Creator<TinTask> CREATOR = new TinTaskCreator();
    public HashMap<Object, Object> extras = new HashMap();
    /**
     * Stays null unless a completion callback is given to the constructor or to
     * setCompletionCallback.
     */
    private CopyOnWriteArrayList<BusinessCallback> listeners;
    public boolean pending = false;
    public int priority;
    public TinRequest request;
    public int sendFlags;
    public String tag;
    public ITinServiceListener listener;

    public TinTask()
    {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts the read.
     */
    public TinTask(Parcel source)
    {
        this.request = ((TinRequest)source.readParcelable(getClass().getClassLoader()));
        this.priority = source.readInt();
        this.extras = ((HashMap)source.readSerializable());
        this.tag = source.readString();
        this.sendFlags = source.readInt();
    }

    public TinTask(TinRequest request, ITinServiceListener listener, BusinessCallback completionCallback, int priority)
    {
        this.request = request;
        this.listener = listener;
        if (completionCallback != null)
        {
            this.listeners = new CopyOnWriteArrayList();
            this.listeners.add(completionCallback);
        }
        this.priority = priority;
    }

    /**
     * With a null protocolResult the result is a failure with return code -1, empty reason and
     * category 0. The request must be non-null, since its fail tips are always fetched;
     * needNetwork is true only for result types 1 and 2.
     */
    public TinResult buildResult(int returnType, ProtocolResult protocolResult)
    {
        boolean succeed = false;
        int returnCode = -1;
        String failReason = "";
        int errorCategory = 0;
        if (protocolResult != null)
        {
            returnCode = protocolResult.getRetCode();
            failReason = protocolResult.getRetMsg();
            succeed = protocolResult.isSuccess();
            errorCategory = protocolResult.getErrorCategory();
        }
        TinResult result = new TinResult(returnType);
        result.setSucceed(succeed);
        result.setReturnCode(returnCode);
        result.setResultType(errorCategory);
        result.setFailReason(failReason);
        boolean needNetwork = result.getResultType() == 1 || result.getResultType() == 2;
        result.setFailTips(this.request.getFailTips(needNetwork));
        return result;
    }

    private void dispatchResult(ProtocolResult result)
    {
        TinBusinessService.getInstance().getDispatcher().dispatchResponse(this, result);
    }

    public Object getExtra(Object key)
    {
        return this.extras.get(key);
    }

    public void putExtra(Object key, Object value)
    {
        this.extras.put(key, value);
    }

    public void setListener(ITinServiceListener listener)
    {
        this.listener = listener;
    }

    public void setCompletionCallback(BusinessCallback completionCallback)
    {
        // Replaces any existing list, so earlier callbacks are dropped and only this one remains.
        this.listeners = new CopyOnWriteArrayList();
        this.listeners.add(completionCallback);
    }

    public void setSendFlags(int flags)
    {
        this.sendFlags = flags;
    }

    /**
     * A request that is null or neither a TinNetworkRequest nor a TinUploadRequest is neither sent
     * nor reported, so no result is dispatched.
     */
    public void send()
    {
        if (this.request != null)
        {
            // Setting the callback before sending makes replies arrive at this task's onResponse
            // and onError.
            this.request.setCallback(this);
            this.request.setSendFlags(this.sendFlags);
        }
        if ((this.request instanceof TinNetworkRequest))
        {
            // When the engine refuses the request, the refusal is dispatched like any other result
            // through onError.
            if (!NetworkEngine.getInstance().send((TinNetworkRequest)this.request))
                onError(ErrorCode.SEND_REFUSED, ErrorCode.getMessage(ErrorCode.SEND_REFUSED));
        }
        else if ((this.request instanceof TinUploadRequest))
        {
            QmfTokenInfo tokenInfo = new QmfTokenInfo();
            LoginUserSig loginUserSig = AppContext.getLoginUserSig();
            // Without a login signature the upload never starts and a local -55 error is dispatched.
            if (loginUserSig != null)
            {
                // Login type 1 maps to token type 192 and type 3 to 224; any other type leaves
                // Type at QmfTokenInfo's default.
                int loginType = loginUserSig.getLoginType();
                if (loginType == 1)
                    tokenInfo.Type = 192;
                else if (loginType == 3)
                    tokenInfo.Type = 224;
                tokenInfo.Key = loginUserSig.getA2();
                if (tokenInfo.ext_key == null)
                    tokenInfo.ext_key = new HashMap();
                tokenInfo.ext_key.put(Integer.valueOf(1), loginUserSig.getOpenID());
                byte[] tokenBytes = tokenInfo.toByteArray();
                byte[] b2 = loginUserSig.getB2();
                byte[] b2Gt = loginUserSig.getB2Gt();
                // Only byte lengths are logged, with -1 standing for a null array.
                Logger.d("ShowOnDevice", "upload request. A2, B2, B2Gt : " + (tokenBytes == null ? -1 : tokenBytes.length) + ", " + (b2 == null ? -1 : b2.length) + ", " + (b2Gt == null ? -1 : b2Gt.length));
                ((TinUploadRequest)this.request).startUpload(tokenBytes, b2, b2Gt);
            }
            else
                onError(ErrorCode.SEND_REFUSED, ErrorCode.getMessage(ErrorCode.SEND_REFUSED));
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.request, flags);
        dest.writeInt(this.priority);
        dest.writeSerializable(this.extras);
        dest.writeString(this.tag);
        dest.writeInt(this.sendFlags);
    }

    /**
     * A null result is dropped without dispatch. Dispatch happens before the silent check, so a
     * silent result is still delivered and only the log line is skipped.
     */
    @Override
    public void onResponse(ProtocolResult result)
    {
        if (result != null)
        {
            dispatchResult(result);
            if ((result.isSilent()) || (this.request == null))
                return;
            if ((this.request instanceof TinNetworkRequest))
                Logger.i("ShowOnDevice", "[protocol recv] cmd : " + ((TinNetworkRequest)this.request).getCmd() + "\r\nreturn : [ResultCode : " + result.getRetCode() + " , msg : " + result.getRetMsg() + "]");
        }
    }

    @Override
    public void onError(int code, String msg)
    {
        // Builds a result from just the code and message, so other fields keep ProtocolResult's
        // defaults, and sends it down the same dispatch path as a real reply.
        ProtocolResult protocolResult = new ProtocolResult();
        protocolResult.setRetCode(code);
        protocolResult.setRetMsg(msg);
        dispatchResult(protocolResult);
    }
}
