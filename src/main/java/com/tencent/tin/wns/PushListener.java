package com.tencent.tin.wns;

/**
 * 推送监听器
 *
 */
public interface PushListener {

    /**
     * WNS长链接
     * @param appCmdId 长连接下发的命令id
     * @param content 推送内容
     */
    void onPush(long appCmdId, byte[] content);

}
