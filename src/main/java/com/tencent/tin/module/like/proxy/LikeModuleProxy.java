/*
 * Carries out the like proxy interface for this module. Like and unlike calls are passed straight
 * to the BatchLikeManager singleton, and openLikeList starts the batch like list screen with the
 * caller's extras.
 */
package com.tencent.tin.module.like.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.module.like.service.BatchLikeManager;
import com.tencent.tin.module.like.ui.BoardBatchLikeListActivity;
import com.tencent.tin.proxy.f.LikeProxyInterface;

/**
 * 点赞功能Proxy实现类
 * 
 */
public class LikeModuleProxy extends LikeProxyInterface {

	@Override
	public void onLike(String batchId,String sourceId, Bundle extraData,Object parameter) {
		// Only forwards the call; building and queuing the request happen in BatchLikeManager.
		BatchLikeManager.getInstance().like(batchId,sourceId,extraData,parameter);
	}

	@Override
	public void onUnlike(String batchId,String sourceId, Bundle extraData,Object parameter) {
		BatchLikeManager.getInstance().unlike(batchId,sourceId,extraData,parameter);
	}

    /**
     * 展示批量点赞列表
     * @param context
     */
    @Override
    public void openLikeList(Context context,Bundle bundle){
    	Intent intent = new Intent(context, BoardBatchLikeListActivity.class);
        // A null bundle starts the screen with no extras, so the fragment then has no batch id to
        // load.
        if(bundle != null){
        	intent.putExtras(bundle);
        }
        // Starts the activity from whatever context the caller passed.
        context.startActivity(intent);
    }
}
