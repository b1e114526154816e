/*
 * Downloads a request's resource into a local file in ranged chunks and reports progress to an
 * ITransferListener. run resumes from the existing file length, sets a Range header and loops
 * while async stays set, with up to three tries per chunk. After each chunk it moves the Range
 * forward until downloadedLength reaches totalLength. It then closes its streams, releases the
 * wake lock and reports either success or an error code through the listener. Finally it removes
 * itself from TaskDispatcher.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.session.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.ClientProtocolException;

public class SplitTask extends ConnectTask{
	
	/**
	 * Copy of the request extras plus "index" set to the request flags; it is passed with every
	 * progress, result and event callback.
	 */
	private Bundle extras;
	private ITransferListener callback;
	private Context context;
	private String  filePath;
	private RequestMsg request;
	
	private long downloadedLength;  //已下载长度
	private long totalLength;	//总长度
	
	
	
	/**
	 * request must be non-null, since its extras and flags are read here.
	 */
	protected SplitTask(Context context,RequestMsg request,String filePath,ITransferListener callback){
		this.request=request;
		this.callback=callback;
		this.extras=new Bundle();
		if(request.getExtras()!=null)
		this.extras.putAll(request.getExtras());
		this.extras.putInt("index", request.getFlags());
		this.context=context;
		this.filePath=filePath;
	}
	
	/**
	 * Sends a stage code rather than a byte count: run sends 12 once connected and 13 once the
	 * response stream is open.
	 */
	@Override
	public void reportProgress(int progress){		
		if(callback != null){
			try {
				callback.onStateChanged(progress);
			} catch (RemoteException e) {
				Logger.e("SplitTask", e);
			}
		}
	}	
	
	private void reportProgress(long currentSize,long totalSize){
		if(callback != null){
			try {
				callback.onProgress(extras,currentSize, totalSize);
			} catch (RemoteException e) {
				Logger.e("SplitTask", e);
			}
		}
	}
	
	private void notifyResult(int resultCode){
		if(callback != null){
			try {
				callback.onResult(resultCode, extras);
			} catch (RemoteException e) {
				Logger.e("SplitTask", e);
			}
		}
	}
	
	private void notifyError(int errorCode){
		if(callback != null){
			try {
				callback.onEvent(errorCode, extras);
			} catch (RemoteException e) {
				Logger.e("SplitTask", e);
			}
		}
	}
	
	/**
	 * 判断是否下载完成
	 */
	private boolean isComplete(){
		// Unknown sizes keep this false: a missing Content-Length gives -1, and a Content-Range
		// that cannot be parsed also leaves -1.
		return (downloadedLength > 0 && totalLength > 0 && downloadedLength >= totalLength);
	}
	/**
	 * Each Range asks for index through index+102400, and HTTP range ends are inclusive, so one
	 * chunk is at most 102401 bytes.
	 */
	private static long MAX_SIZE=100 * 1024;
	@Override
	public void run(){		
		try {			
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			int getBytes=0;
			int bufferSize=3*1024;
			byte[] buffer=new byte[bufferSize];
			int r=0;
			    
			PowerManager pm = null;
			PowerManager.WakeLock    wakeLock = null;
			try
			{
				// A wake lock failure is only logged, and the download goes on without one.
				pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SplitTask");
				wakeLock.acquire();
			}
			catch(Exception e)
			{
				Logger.e("SplitTask", e);
			}
			
			InputStream is=null;
			RandomAccessFile outputStream=null;
			HttpURLConnection connection;			
			  
			// 准备可用的目录+文件名 
			String realPath = filePath;			  
			// 转化目录 到 File对象
			try{
				File dir = new File(realPath.substring(0, realPath.lastIndexOf('/') + 1));
				if (!dir.exists())
					dir.mkdirs();
				File saveFile = new File(filePath);
				if (!saveFile.exists() && !saveFile.createNewFile()){
					// 文件创建失败，不进行下载
					outputStream=null;
				}else{
					// Resume point: bytes already in the file count as downloaded, and seek makes
					// new data go after them.
					downloadedLength=saveFile.length();
					outputStream =new RandomAccessFile(saveFile, "rw");
					outputStream.seek(downloadedLength);
				}
				
			}catch(FileNotFoundException fnfe){
				Logger.e("SplitTask", fnfe);
				if(outputStream!=null){
					try {
						outputStream.close();
					} catch (Exception closeError) {
						Logger.e("SplitTask", closeError);
					}
					outputStream=null;
				}				
			}catch(Exception e){
				Logger.e("SplitTask", e);
				if(outputStream!=null){
					try {
						outputStream.close();
					} catch (Exception closeError) {
						Logger.e("SplitTask", closeError);
					}
					outputStream=null;
				}
			}
			String contentRange;
			// With no writable file or no request, no network call is made and the task ends with
			// an error report.
			if(request!=null&&outputStream!=null){				
				setRangeHeader(downloadedLength);
				if(SessionManager.forbidden){
					resultCode=-2;
				}else
				while(async && getBytes<3&&!isComplete()){
					getBytes++;
					try {
						connection=sendRequest(request);					
						if(connection==null)
							continue;	
						reportProgress(12);
						resultCode=0;
						// For example, "bytes 0-102400/5000000" sets totalLength to 5000000.
						contentRange=connection.getHeaderField("Content-Range");
						if(contentRange!=null){
							totalLength=parseTotalLength(contentRange);
						}else{
							totalLength=connection.getContentLength();
						}						
						is=connection.getInputStream();
						reportProgress(13);
						// Clearing async stops reading mid-chunk, and the loop condition then ends
						// the outer loop too.
						while((r = is.read(buffer)) > 0&&async){
							if(outputStream!=null)
								outputStream.write(buffer,0,r);
							downloadedLength+=r;
							reportProgress(downloadedLength,totalLength);
						}
						// A finished chunk resets the try count and points the Range at the next
						// unread byte.
						if(!isComplete()&&async){
							getBytes=0;
							setRangeHeader(downloadedLength);
						}
					} catch (ClientProtocolException e) {
						Logger.e("SplitTask", e);
						resultCode=-2;
					}catch (IOException ioe) {
						Logger.e("SplitTask", ioe);
						String message=ioe.getMessage();
						// Running out of disk space is told apart from other I/O failures by the
						// exact exception message.
						if(message!=null&&message.equals("No space left on device")){
							resultCode=-6;
						}else{
							resultCode=-2;
						}
					}catch(TimeoutException te){
						Logger.e("SplitTask", te);
						resultCode=-1;
					}catch(Exception e){
						Logger.e("SplitTask", e);
						resultCode=-2;
					}
				}
		
			}	
			
			if(outputStream!=null){					
				try {
					outputStream.close();
				} catch (IOException e) {
					Logger.e("SplitTask", e);
				}
				outputStream=null;
			}
			
	 		if(is!=null){
				try {
					is.close();
				} catch (IOException e) {					
				}
				is=null;
			}
	 		
			if(wakeLock!=null)
				wakeLock.release();
			
			// A cancelled task (async cleared) always reports -5, whatever resultCode holds.
			if(isComplete()){
				notifyResult(0);
			}else{
				if(async)
					notifyError(resultCode);
				else
					notifyError(-5);
			}
			// Runs only when nothing above threw, since any exception jumps to the outer catch.
			TaskDispatcher.getInstance().removeTask(this);
		}catch(Exception e){
			Logger.e("SplitTask", e);
		}
	}
	
	
	private void setRangeHeader(long index){
		request.putParam("Range", "bytes="+index+"-"+(index+MAX_SIZE));
	}
	
	private long parseTotalLength(String str){
		long t=-1;		
		// Takes the text after the last '/', so "bytes 0-99/1234" yields 1234; an unparsable value
		// leaves t at -1.
		int index=str.lastIndexOf('/')+1;
		if(index==-1)
			return t;
		try{
			t=Long.parseLong(str.substring(index));
		}catch(Exception e){
		}
		return t;
	}

}
