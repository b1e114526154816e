/*
 * Single networking entry point that forwards sending, environment switching, connection queries,
 * push listeners and request tracking to the agents that setAgentType picks. It is also the
 * Observable through which WNS events are published via WnsNetworkAgent.notifyEvent, for example 0
 * and 1 for a service start result, 14 for server state and 18 for heartbeat. The eager
 * singleton's constructor selects WNS, which wires WnsNetworkAgent, EnvironmentAgent,
 * WnsTransferManager and a new WnsAttributeHandler. init starts the connection on a background
 * thread.
 */
package com.tencent.tin.wns;

import android.content.Context;

import com.tencent.component.utils.event.Observable;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.wns.callback.RequestSender;
import com.tencent.tin.wns.env.EnvironmentConfig;
import com.tencent.tin.wns.env.SwitchEnviromentAgent;

import java.util.ArrayList;

public class NetworkEngine extends Observable implements NetworkAgent, RequestSender, SwitchEnviromentAgent{

    public static enum NetworkAgentType {
        WNS, MSF
    }

    /**
     * Created when the class loads, so the agents exist before getInstance returns, and through
     * them so does the shared WNS client.
     */
    private static NetworkEngine instance = new NetworkEngine();
    private RequestSender requestSender;//发包相关
    private SwitchEnviromentAgent environmentAgent;//切换环境相关
    private WnsNetworkAgent wnsAgent;//wns相关
    private WnsDataHandler dataHandler;

    private NetworkEngine() {
        setAgentType(NetworkAgentType.WNS);
    }

    private void initAgents() {
        wnsAgent = WnsNetworkAgent.getInstance();
        environmentAgent = EnvironmentAgent.getInstance();
        requestSender = WnsTransferManager.getInstance();
        dataHandler = new WnsAttributeHandler();
    }

    public static NetworkEngine getInstance() {
        return instance;
    }

    /**
     * Only WNS has a branch, so passing MSF leaves the current agents unchanged; passing WNS again
     * rebuilds the references and creates a fresh data handler.
     */
    public void setAgentType(NetworkAgentType type) {
        switch(type) {
            case WNS:
                initAgents();
                break;
        }
    }

    public void init(Context context) {//初始化WNS
        wnsAgent.init(context);
    }

    @Override
    public void setConfig(EnvironmentConfig config) {
        environmentAgent.setConfig(config);
    }

    @Override
    public ArrayList<EnvironmentConfig> getConfigs() {
        return environmentAgent.getConfigs();
    }

    @Override
    public boolean send(TinNetworkRequest request) {
        return requestSender.send(request);
    }

    public boolean isConnected() {
        return wnsAgent.isConnected();
    }

    public boolean isOnline() {
        return wnsAgent.isOnline();
    }

    /**
     * Reverses the power saving that init switches on.
     */
    public void resumeFromPowerSaving() {
        wnsAgent.disablePowerSaving();
    }

    public WnsDataHandler getDataHandler() {
        return dataHandler;
    }

    public void addPushListener(PushListener listener) {
        wnsAgent.addPushListener(listener);
    }

    public void removePushListener(PushListener listener) {
        wnsAgent.removePushListener(listener);
    }

    /**
     * sendRequest and removeRequest pass the same hash key to the client, with a true or a false
     * flag.
     */
    public void sendRequest(long requestHashCode, int cmdId) {
        wnsAgent.sendRequest(requestHashCode, cmdId);
    }

    public void removeRequest(long requestHashCode) {
        wnsAgent.removeRequest(requestHashCode);
    }

    /**
     * Delivers data synchronously, on the caller's thread, to every listener registered through
     * addPushListener.
     */
    public void dispatchPush(long appCmdId, byte[] data) {
        wnsAgent.dispatchPush(appCmdId, data);
    }

}
