/*
 * Declares no methods, so implementing it adds no obligation.
 */
package com.tencent.tin.base.business;

public interface BusinessCallback {

}
