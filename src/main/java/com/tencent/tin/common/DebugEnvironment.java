/*
 * Holds one public mutable field; any code that reassigns it changes the environment that every
 * later reader sees.
 */
package com.tencent.tin.common;

import com.tencent.tin.wns.env.SwitchEnviromentAgent.EnvironmentType;

/**
 * The server environment a debug build starts in until one is chosen: the work environment, the
 * one the WNS client is on.
 */
public final class DebugEnvironment {
    public static EnvironmentType environment = EnvironmentType.WORK_ENVIROMENT;

    private DebugEnvironment() {
    }
}
