/*
 * Switches the shared WNS client between server environments. restoreEnvironment builds a static
 * list of environment configs, then reloads the saved choice from preferences and reapplies it;
 * setConfig applies a caller's choice directly. For the work environment, applying a config passes
 * null to the client; for any other environment it passes a JSON string built from the config's
 * servers. The singleton is created when the class loads and takes its client from
 * WnsClientManager at that moment.
 */
package com.tencent.tin.wns;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.wns.env.EnvironmentConfig;
import com.tencent.tin.wns.env.EnvironmentServer;
import com.tencent.tin.wns.env.SwitchEnviromentAgent;
import com.tencent.wns.client.a_2;

import java.util.ArrayList;

/**
 * wns环境切换类
 */
public class EnvironmentAgent implements SwitchEnviromentAgent {


    /**
     * Stays null until restoreEnvironment runs, so getConfigs returns null before then; each
     * restore replaces the list with new config objects.
     */
    private static ArrayList<EnvironmentConfig> environments = null;

    private static EnvironmentAgent instance = new EnvironmentAgent();
    private a_2 client;

    private static void initEnvironments() {
        environments = new ArrayList<>();
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.SELF_DEFINE));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DB, new EnvironmentServer(
                0, "203.0.113.1", "203.0.113.2", "203.0.113.3")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DB2, new EnvironmentServer(0, "203.0.113.4")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DEV004, new EnvironmentServer(0, "203.0.113.3")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DEV070, new EnvironmentServer(0, "203.0.113.5")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DEV071, new EnvironmentServer(0, "203.0.113.6")));
    }

    private EnvironmentAgent() {
        client = WnsClientManager.getInstance().getClient();
    }

    public static EnvironmentAgent getInstance() {
        return instance;
    }

    /**
     * Called from WnsNetworkAgent.connect after the service start has been requested. The list is
     * rebuilt on every call, but the rest is skipped unless the boolean check on the application
     * returns true.
     */
    void restoreEnvironment(Context context) {
        initEnvironments();
        if (com.tencent.component.debug.i.b(AppContext.getApplication())) {
            // A missing key falls back to the work environment value, which leads to no switch
            // below.
            int currentEnviromentValue = AppContext.getPreferences().getSharedPreferences().getInt("TinNewService",
                    SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT.getValue());
            EnvironmentConfig currentEnviroment = null;
            if (environments != null) {
                for (EnvironmentConfig environment : environments) {
                    // Configs with a null type are skipped rather than dereferenced, and the first
                    // config whose type value matches wins.
                    if (environment.getType() != null && currentEnviromentValue == environment.getType().getValue()) {
                        currentEnviroment = environment;
                        break;
                    }
                }
            }
            Logger.info("WnsSwitchEnviromentAgent", "currentEnviromentValue:" + currentEnviromentValue
                    + ",currentEnviroment:" + currentEnviroment);
            // Only a matched non-work environment is reapplied; the work environment and unknown
            // stored values leave the client as it is.
            if (currentEnviroment != null && currentEnviroment.getType() != SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT) {//恢复配置
                switchEnvironment(currentEnviroment,false);
            }
        }
    }

    private void switchEnvironment(EnvironmentConfig environment,boolean isStoreEnviroment) {
        if(environment != null){

            Logger.info("ShowOnDevice", "切换环境至" + environment.getType());
            if (environment.getType() == SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT) {
                // The cast selects the String overload of the client call.
                client.a((String) null);//默认配置
            } else {
                client.a(buildServerConfig(environment));
            }
        }
    }

    /**
     * Reads getServer(0), getServer(1) and getServer(2). If server 0 exists it feeds every field
     * and the other two are ignored; otherwise server 1 fills the three carrier fields and server
     * 2 fills both wifi and default. A non-empty host replaces the unicom value, and a non-empty
     * url replaces the telecom value. Example: server 0 with name N, host H and an empty url gives
     * cmcc N, unicom H, telecom N, and wifi and default N, each with :8080 appended. Any value
     * left null is appended as the text null.
     */
    private String buildServerConfig(EnvironmentConfig environment) {
        EnvironmentServer default_ = environment.getServer(0),
                wifi = environment.getServer(2),
                mobile = environment.getServer(1);

        String unicom = null, cmcc = null, telecom = null, def = null;

        if (default_ != null) {
            cmcc = unicom = telecom = def = default_.getName();

            if (!TextUtils.isEmpty(default_.getHost())) {
                unicom = default_.getHost();
            }

            if (!TextUtils.isEmpty(default_.getUrl())) {
                telecom = default_.getUrl();
            }
        } else {
            if (mobile != null) {
                cmcc = unicom = telecom = mobile.getName();

                if (!TextUtils.isEmpty(mobile.getHost())) {
                    unicom = mobile.getHost();
                }

                if (!TextUtils.isEmpty(mobile.getUrl())) {
                    telecom = mobile.getUrl();
                }
            }

            if (wifi != null) {
                def = wifi.getName();
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{\"mobile\":");

        sb.append("{");
        sb.append("\"cmcc\":\"").append(cmcc).append(":8080\",");
        sb.append("\"unicom\":\"").append(unicom).append(":8080\",");
        sb.append("\"telecom\":\"").append(telecom).append(":8080\"");
        sb.append("},");

        sb.append("\"wifi\":\"").append(def).append(":8080\",");
        sb.append("\"default\":\"").append(def).append(":8080\"");
        sb.append("}");

        return sb.toString();
    }

    @Override
    public void setConfig(EnvironmentConfig config) {
        // Same switching path as restoreEnvironment, applied at once to the shared client.
        switchEnvironment(config,true);
    }

    @Override
    public ArrayList<EnvironmentConfig> getConfigs() {
        // Returns the live static list, not a copy, so callers see the same objects that
        // restoreEnvironment matches against.
        return environments;
    }

}
