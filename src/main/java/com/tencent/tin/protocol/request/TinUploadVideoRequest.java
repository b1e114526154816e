/*
 * Uploads a list of videos one at a time for a board task. startUpload keeps the credentials and
 * uploads the video at curIndex. finishRequest either reports the first recorded failure, or
 * advances curIndex and uploads the next video until all are done, then reports success. Each
 * video becomes a VideoUploadTask2 with VideoUploadListener as its callback and goes through the
 * base class's submitTask. No upload starts while the board task's video step equals 2.
 */
package com.tencent.tin.protocol.request;

import android.text.TextUtils;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.model.UploadVideoObject;
import com.tencent.tin.protocol.task.BoardUploadCallback;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.l;
import com.tencent.upload.uinterface.data.VideoUploadTask;

import java.io.File;
import java.util.ArrayList;

public class TinUploadVideoRequest extends TinUploadRequest {
	/**
	 * The credentials are kept from startUpload so that later videos in the sequence reuse them.
	 */
	private byte[] loginData;
	private byte[] loginKey;
	private byte[] b2GtData;
	final BoardUploadCallback boardTask;
	ArrayList<UploadVideoObject> videoObjects;
	/**
	 * Index of the current video. buildVideoTask reads this field rather than a parameter, so it
	 * must equal the index passed to uploadAt, which finishRequest makes sure of.
	 */
	int curIndex;
	/**
	 * Fixed at the list's size when constructed; finishRequest compares the advanced index against
	 * it.
	 */
	private int totalCount;
	/**
	 * Any entry makes finishRequest report the first entry's code and message instead of
	 * advancing.
	 */
	private final ArrayList<UploadErrorRecord> failedImages = new ArrayList<UploadErrorRecord>();
    private long uploadSeq;
    private static final String TAG = com.tencent.tin.protocol.request.TinUploadVideoRequest.class.getSimpleName();
	/**
	 * The most recently built task, checked by canStart.
	 */
	private VideoUploadTask videoTask;
	private com.tencent.upload.uinterface.m uploadCallback;
	
	
	public TinUploadVideoRequest(final BoardUploadCallback boardTask, ArrayList<UploadVideoObject> videoObjects,
	                                long uploadSeq, int flowSeed
	                             ) {
		// videoObjects must be non-null, since its size is read below.
		this.uploadSeq = 0;
		this.uploadCallback = new VideoUploadListener(this);
		this.boardTask = boardTask;
		this.videoObjects = videoObjects;
		this.uploadSeq = uploadSeq;
		this.flowSeed = flowSeed;
		curIndex = 0;
		totalCount = videoObjects.size();
	}
	
	@Override
	public void startUpload(byte[] vLoginData, byte vLoginKey[], byte b2Gt[])
    {
        loginData = vLoginData;
        loginKey = vLoginKey;
        b2GtData = b2Gt;
        // With no videos, nothing is uploaded and no callback is made.
        if(videoObjects == null || videoObjects.size() == 0)
            return;
        uploadAt(curIndex);
    }
	
	private VideoUploadTask buildVideoTask(byte[] vLoginData, byte[] vLoginKey, byte b2Gt[]) {
        // Every value comes from the video at curIndex.
        VideoUploadTask videoTask = new VideoUploadTask2(this,videoObjects.get(curIndex).getSourceType());
        UploadVideoObject videoObject = videoObjects.get(curIndex);
        videoTask.flowId = makeFlowId(flowSeed, videoObject.getFilePath());
        videoTask.iUin = AppContext.getAccount().getUid();
        videoTask.sRefer = "weget";
        videoTask.iLoginType = 5;
        videoTask.vLoginData = vLoginData;
        videoTask.vLoginKey = vLoginKey;
        videoTask.b2Gt = b2Gt;
        videoTask.uploadFilePath = videoObject.getFilePath();
        videoTask.md5 = videoObject.getMd5();
        videoTask.sTitle = videoObject.getTitle();
        videoTask.sDesc = videoObject.getDescription();
        videoTask.iFlag = videoObject.getCategory();
        videoTask.sCoverUrl = videoObject.getVid();
        videoTask.iPlayTime = (int)videoObject.getFileSize();
        // Each video gets a distinct time below uploadSeq; for example, uploadSeq 100 and index 2
        // give 97.
        videoTask.iUploadTime = uploadSeq - (long)curIndex -1;
        videoTask.uploadTaskCallback = uploadCallback;
        videoTask.iBusiNessType = 1;
        videoTask.vBusiNessData = buildBusinessData();
        return videoTask;
    }
	 @Override
	 public boolean canStart()
	 {
	     return videoTask != null ? l.a().a(videoTask) : false;
	 }
	
	final void finishRequest() {
		Logger.info("requestEnd", "requestEnd");
		boolean isImageFail = failedImages.isEmpty() ? false : true;
		// Once any failure is recorded, the whole request fails with the first failure's code and
		// message, and no further video starts.
		if (isImageFail) {

			int errorCode = 0;
			String errorMsg = null;
			int iFailCount = failedImages.size();
			Logger.info("ShowOnDevice", (new StringBuilder())
			        .append("request failed. isImageFail ").append(isImageFail)
			        .append(". mFailImageList.size() : ").append(iFailCount)
			        .toString());
			if (iFailCount > 0) {
				errorCode = failedImages.get(0).errorCode;
				errorMsg = failedImages.get(0).errorMsg;
			}
			callbackError(errorCode, errorMsg);
		} else {
			// The index advances by one, at most up to totalCount. For example, totalCount 3 and
			// curIndex 1 give 2, which is not the end, so video 2 is uploaded next.
			int curEndVideoCount = curIndex;
			if (curEndVideoCount < totalCount) {
				curEndVideoCount++;
				curIndex = curEndVideoCount;
			}
			boolean isEnd = curEndVideoCount == totalCount;
			Logger.info("requestEnd", (new StringBuilder())
			        .append("current: ").append(curEndVideoCount)
			        .append(" total: ").append(totalCount).toString());
			// Only after the last video does the request report success and notify finishCallback.
			if (isEnd) {
				Logger.info("ShowOnDevice", "request success.");
				callbackResult(true, 0, "success");
				if (finishCallback != null)
					finishCallback.onQueueChanged();
			} else {
				Logger.info("ShowOnDevice", (new StringBuilder())
				        .append("request not end. continue run. mCurEndVideoCount, mTotalVideoCount, AudioUploadState : ")
				        .append(curEndVideoCount).append(", ").append(totalCount)
				        .toString());
				uploadAt(curEndVideoCount);
			}
		}
	}
	
	/**
	 * Puts the code and message into both the map and the ProtocolResult; success goes to
	 * onResponse, otherwise onError. finishRequest calls it only with true.
	 */
	private void callbackResult(final boolean success, int iErrCode, String sErrMsg) {
		com.qq.jce.wup.c responseMap = new com.qq.jce.wup.c();
		((com.qq.jce.wup.b) responseMap).a("utf8");
		responseMap.a("ret", Integer.valueOf(iErrCode));
		responseMap.a("msg", sErrMsg);
		ProtocolResult result = new ProtocolResult();
		result.setRetCode(iErrCode);
		result.setRetMsg(sErrMsg);
		result.setSilent(false);
		result.setData(responseMap);
		if (success)
			callback.onResponse(result);
		else
			callback.onError(iErrCode, sErrMsg);
	}
	
	private void uploadAt(final int index) {
		// Nothing starts while either kind of board task reports video step 2, and no callback is
		// made.
		if (boardTask instanceof TinUploadBoardTask) {
			if (((TinUploadBoardTask) boardTask).getVideoStep() == 2) {
				return;
			}
		}
		if (boardTask instanceof TinEditBoardTask) {
			if (((TinEditBoardTask) boardTask).getVideoStep() == 2) {
				return;
			}
		}
		// An index outside the list ends here without any callback.
		if (index >= videoObjects.size())
			return;
		if (index < 0)
			return;
        videoTask = buildVideoTask(loginData, loginKey, b2GtData);
        if(checkFile(videoTask))
        	submitTask(videoTask);
	}
	
	/**
	 * An empty path, or a missing or zero-length file, skips that video: finishRequest moves on to
	 * the next one or reports completion, and false keeps the task from being submitted. Several
	 * bad files in a row are skipped through nested finishRequest and uploadAt calls.
	 */
	private boolean checkFile(VideoUploadTask task) {
        boolean exists = true;
        String path = ((b_2) (task)).uploadFilePath;
        if(TextUtils.isEmpty(path))
        {
            Logger.error(TAG, "filePath empty!");
            exists = false;
            finishRequest();
            return exists;
        }
        File file = new File(path);
        if(!file.exists() || file.length() == 0L)
        {
            Logger.error(TAG, (new StringBuilder()).append("file not exists, path:").append(path).toString());
            exists = false;
            finishRequest();
            return exists;
        } else
        {
            return exists;
        }
    }
	
	private byte[] buildBusinessData()
    {
    // No business data is attached, so vBusiNessData is always null.
    return null;
    }
}
