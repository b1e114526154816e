/*
 * Abstract sink for integer-keyed data maps; WnsAttributeHandler is the implementation
 * NetworkEngine uses.
 */
package com.tencent.tin.wns;

import java.util.HashMap;

public abstract class WnsDataHandler {
    public abstract void handle(HashMap<Integer, Object> map);
}
