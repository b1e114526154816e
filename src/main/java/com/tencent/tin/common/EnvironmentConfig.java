/*
 * Holds one mutable, process-wide EnvironmentType, which stays WORK_ENVIROMENT until some code
 * reassigns it.
 */
package com.tencent.tin.common;

import com.tencent.tin.wns.env.SwitchEnviromentAgent.EnvironmentType;

public class EnvironmentConfig {
    public static EnvironmentType environment = EnvironmentType.WORK_ENVIROMENT;
}
