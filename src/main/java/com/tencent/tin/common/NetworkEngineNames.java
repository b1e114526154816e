/*
 * Exposes NetworkEngine's fully qualified class name as a string constant.
 */
package com.tencent.tin.common;

import com.tencent.tin.wns.NetworkEngine;

public class NetworkEngineNames {
    public static final String networkEngineClassName = NetworkEngine.class.getName();
}
