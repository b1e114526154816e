/*
 * A request with no command, mid command or body, which only subclasses or this package can
 * construct.
 */
package com.tencent.tin.protocol.request;

public class GetBoardDetailRequest extends TinNetworkRequest {

    protected GetBoardDetailRequest() {
        super(null, null);
    }

}
