/*
 * Result holder for business calls that travels to a Handler inside Message.obj. It keeps an
 * outcome (RESULT_SUCCESS, RESULT_FAIL, or 0 before any set) and, separately, a result type from
 * the RESULT_TYPE_ constants. It also holds a return code, a failure reason and tips, and an
 * arbitrary data object. sendToHandler obtains a message with the what code and calls pack to
 * store this object in it; on the receiving side, unpack returns it or null.
 */
package com.tencent.tin.base.business;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.component.utils.Pack;
import com.tencent.component.utils.handler.BaseHandler;

public final class TinResult extends Pack<String> {
    public static final int RESULT_TYPE_NONE = 0;
    public static final int RESULT_TYPE_SUCCESS = 1;
    public static final int RESULT_TYPE_FAIL = 3;
    public static final int RESULT_TYPE_LOGIC_SUCCESS = 2;
    public static final int RESULT_TYPE_LOGIC_FAIL = 4;
    public static final int NOT_VIP_SPECIAL_NUM_ERROR = -11356;
    
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 2;
    
    private String mFailReason;
    private String mFailTips;
    /**
     * Starts at 0, which is neither RESULT_SUCCESS nor RESULT_FAIL, so getSucceed stays false
     * until a result is set.
     */
    private int mResult;
    private Object mData;
    private int mResultType = RESULT_TYPE_NONE;
    public int what;
    private int mReturnCode;

    public void setResult(int result) {
        mResult = result;
    }

    public int getResult() {
        return mResult;
    }
    
    public void setResultType(int resultType){
    	mResultType = resultType;
    }
    
    public int getResultType(){
    	return mResultType;
    }

    public void setSucceed(boolean result) {
        setResult(result ? RESULT_SUCCESS : RESULT_FAIL);
    }

    public boolean getSucceed() {
        return getResult() == RESULT_SUCCESS;
    }

    public void setReturnCode(int returnCode) {
        mReturnCode = returnCode;
    }

    public int getReturnCode() {
        return mReturnCode;
    }

    public void setFailReason(String failReason) {
        mFailReason = failReason;
    }

    public String getFailReason() {
    	// A failed result with a null or empty reason reports a default Chinese "server busy"
    	// text; a successful one returns the stored reason, even when it is null.
    	if(!getSucceed()){
    		if(TextUtils.isEmpty(mFailReason)){
    			return "服务器繁忙";
    		}
    	}
        return mFailReason;
    }

    public void setFailTips(String failTips) {
        mFailTips = failTips;
    }

    public String getFailTips() {
    	return mFailTips;
    }

    public String getFailMessage() {
    	// Null tips give null even when a reason is set. Otherwise, tips "A" with reason "B" give
    	// "A（B）" in full-width parentheses, empty tips with reason "B" give "B", and both empty
    	// give "".
    	if (mFailTips == null) {
    		return null;
    	}
    	
    	final boolean isTipsValid = !TextUtils.isEmpty(mFailTips);
    	// Reads the raw field, so the default text from getFailReason never appears in this
    	// message.
    	final boolean isReasonValid = !TextUtils.isEmpty(mFailReason);
    	
    	final String message;
    	if (isTipsValid && isReasonValid) {
    		message = mFailTips + "（" + mFailReason + "）";
    	} else if (isTipsValid) {
			message = mFailTips;
		} else if (isReasonValid) {
			message = mFailReason;
		} else {
			message = "";
		}
    	
    	return message;
    }

    public void setData(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }

    public TinResult(int what) {
        this.what = what;
    }

    public TinResult(TinResult copy) {
        // All fields are copied; mData is copied as a reference, so both results point at the same
        // data object.
        super(copy);
        what = copy.what;
        mResult = copy.mResult;
        mReturnCode = copy.mReturnCode;
        mFailReason = copy.mFailReason;
        mFailTips = copy.mFailTips;
        mResultType = copy.mResultType;
        mData = copy.mData;
    }

    public void sendToHandler(BaseHandler handler) {
        if(handler != null) {
            Message msg = handler.obtainMessage(what);
            // obtainMessage(what) returns a message whose obj is null, so pack does not throw
            // here.
            pack(msg);
            handler.sendMessage(msg);
        }
    }

    public void pack(Message msg) {
        if(msg != null) {
            if(msg.obj != null) {
                // Refuses to overwrite, so one message never carries two payloads and an object
                // already set by another sender is kept.
                throw new IllegalStateException("pack error: this message already have a data!");
            }
            msg.obj = this;
        }
    }

    public static TinResult unpack(Message msg) {
        if(msg == null) {
            return null;
        }
        Object objData = msg.obj;
        if(objData == null) {
            return null;
        }
        // Any other type in obj yields null rather than a ClassCastException.
        if(!(objData instanceof TinResult)) {
            return null;
        }
        return (TinResult) objData;
    }

}
