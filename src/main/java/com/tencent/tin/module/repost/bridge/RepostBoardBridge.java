/*
 * Implements the repost proxy contract by handing every repost call, with all of its arguments
 * unchanged, to the shared RepostBoardSender instance.
 */
package com.tencent.tin.module.repost.bridge;

import android.os.Bundle;

import com.tencent.tin.module.repost.sender.RepostBoardSender;
import com.tencent.tin.proxy.repost.RepostProxyInterface;

public class RepostBoardBridge extends RepostProxyInterface {
	public RepostBoardBridge() {
	}

	@Override
	public void repost(long bid, String batchId, long owerUid, String reason, String eventKey, Bundle param) {
		RepostBoardSender.getInstance().sendRepostBoard(bid, batchId, owerUid, reason, eventKey, param);
	}
}
