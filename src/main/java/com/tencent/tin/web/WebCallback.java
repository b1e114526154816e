/*
 * Abstract callback type whose implementations receive a single string result.
 */
package com.tencent.tin.web;

public abstract class WebCallback {
    public abstract void onCallbackResult(String result);
}
