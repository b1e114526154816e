/*
 * Singleton that turns each TinNetworkRequest into a WNS transfer and routes the outcome back to
 * the request. send and sendData build and validate the transfer arguments, then submit them
 * through the WNS client with TransferCallback as the completion callback. That callback calls
 * onTransferFinished, which answers, retries, fails or parks the request in pendingRequests.
 * Parked requests share one delayed message on the Wns_HandlerThread looper; when it fires,
 * handleMessage fails the whole queue with -58. Relogin-type codes are also reported to
 * NetworkEngine as event 11.
 */
package com.tencent.tin.wns;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.component.utils.d.NamedLooperThread;
import com.tencent.tin.base.business.BusinessCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ErrorCode;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.wns.callback.RequestSender;
import com.tencent.wns.data.g;
import com.tencent.wns.ipc.ac;
import com.tencent.wns.ipc.ad;
import com.tencent.wns.ipc.n;

import java.util.concurrent.ConcurrentLinkedQueue;

public class WnsTransferManager implements Handler.Callback, RequestSender {
  private com.tencent.wns.client.a_2 wnsClient;
  /**
   * Requests parked by cacheRequest after business code -4002; only failAllCachedRequests drains
   * it.
   */
  private ConcurrentLinkedQueue<TinNetworkRequest> pendingRequests = new ConcurrentLinkedQueue<TinNetworkRequest>();
  private n ipcCallback;
  private Handler retryHandler;
  private BusinessCallback listener;
  /**
   * Created eagerly, so the handler thread, both callbacks and the WNS client are set up when the
   * class first loads.
   */
  private static WnsTransferManager instance = new WnsTransferManager();

  public static WnsTransferManager getInstance() {
    return instance;
  }

  private WnsTransferManager() {
    // Message 1 on this handler is the cache timeout, and handleMessage runs on this named looper
    // thread.
    this.retryHandler = new Handler(NamedLooperThread.get("Wns_HandlerThread").getLooper(), this);
    this.ipcCallback = new TransferCallback(this);
    this.listener = new TransferListener(this);
    this.wnsClient = WnsClientManager.getInstance().getClient();
  }

  @Override
  public boolean send(TinNetworkRequest request) {
    if (request == null) {
      return false;
    }
    sendData(request);
    return true;
  }

  public void notifyEngine(int what, Object... params) {
    NetworkEngine.getInstance().notify(what, params);
  }

  public void sendData(TinNetworkRequest request) {
    if (request == null) {
      return;
    }
    Logger.i("WnsTrasferLogic", "sendData " + request + "\n" + request.getDescription());

    String cmd = request.getCmd();
    if (TextUtils.isEmpty(cmd)) {
      Logger.e("WnsTrasferLogic", "cancel senddata,request cmd empty,request:" + request);
      request.onError(-50, ErrorCode.getMessage(-50));
      return;
    }
    String subCmd = request.getSubCmd();
    if ((subCmd != null) && (subCmd.length() > 0))
      subCmd = subCmd + ".";
    else
      subCmd = "";
    String authTag = AppContext.getAccount().getUin() == null ? "noauth." : "";
    // The command is the prefix, then the sub-command plus a dot if present, then noauth. when no
    // account uin is set, then cmd. With subCmd "feed" and cmd "get" while logged out, the tail is
    // feed.noauth.get.
    String fullCmd = TinNetworkRequest.getCmdPrefix() + subCmd + authTag + cmd;
    ac args = new ac();
    long uin = request.getUin();
    // A request uin of 0 is sent as 999 instead.
    if (uin == 0L)
      uin = 999L;
    args.a(uin);
    args.a(request.getBusiData());
    args.a(fullCmd);
    args.a(true);
    args.c(request.getRetryCount());
    args.b(request.getTransferFlag());
    args.b(request.getTransferTag());
    args.a(request.getTimeout());
    args.b(request.getPriority());
    args.a(request.getTransferOption());
    // The request itself is stored in args so that TransferCallback can cast it back out.
    args.a(request);
    // Both rejections, this one (-51) and the empty cmd (-50), go to request.onError, and nothing
    // is sent.
    if (!checkRequest(args)) {
      Logger.e("WnsTrasferLogic", "cancel senddata,checkRequest failed,request:" + request);
      request.onError(-51, ErrorCode.getMessage(-51));
      return;
    }
    Logger.i("WnsTrasferLogic", "transfer args: " + args.toString() + " uid:" + args.m() + " bizdata:" + request.getBusiData() + ", size=" + request.getBusiData().length);
    // Logged-out requests go through a different client call than logged-in ones; both complete
    // through ipcCallback.
    if (AppContext.getAccount().getUin() == null) {
      Logger.i("WnsTrasferLogic", "transferAnonymous" + args.toString() + " uid:" + args.m() + " bizdata:" + request.getBusiData());
      this.wnsClient.b(args, this.ipcCallback);
      return;
    }
    this.wnsClient.a(args, this.ipcCallback);
  }
  /**
   * Returns false at the first of three failed checks on args and logs which one failed; sendData
   * turns that into error -51.
   */
  private boolean checkRequest(ac args) {
    if (args.c() == 0L) {
      Logger.e("WnsTrasferLogic", "checkRequest failed: args.getAccountUin() == 0");
      return false;
    }
    if (args.k() == null) {
      Logger.e("WnsTrasferLogic", "checkRequest failed: args.getBusiData()==null");
      return false;
    }
    if (args.d().length() <= 0) {
      Logger.e("WnsTrasferLogic", "checkRequest failed: args.getCommand().length()<=0");
      return false;
    }
    return true;
  }
  /**
   * A WNS code of 0 means the transfer went through, and the business code decides the rest. -4001
   * fails the request, raises event 11 and then still passes the response to onResponse. -4002
   * parks the request without answering it. Any other code is a normal response.
   */
  void onTransferFinished(ac args, ad result, TinNetworkRequest request) {
    int r = result.c();
    if (result.c() == 0) {
      int errorBizCode = result.d();
      Logger.i("WnsTrasferLogic", "onTransferFinished bizCode:" + result.d() + ",wnsCode:" + result.c() + "," + request);

      switch (errorBizCode) {
        case -4001: {
          String errormsg = g.a(errorBizCode);
          failRequest(request, errorBizCode, errormsg);
          notifyEngine(11, new Object[] { Integer.valueOf(errorBizCode) });
          Logger.i("WnsTrasferLogic", "need relogin :" + errorBizCode + ",errorMsg:" + errormsg + "," + request);
          request.onResponse(result.g(), result.h(), result.f(), errorBizCode);
          break;
        }
        case -4002: {
          String errormsg = g.a(errorBizCode);
          cacheRequest(request);
          notifyEngine(11, new Object[] { Integer.valueOf(errorBizCode) });
          Logger.i("WnsTrasferLogic", "need relogin :" + errorBizCode + ",errorMsg:" + errormsg + "," + request);
          break;
        }
        default: {
          request.onResponse(result.g(), result.h(), result.f(), errorBizCode);
        }
      }
    }
    else {
      String errorMsg = g.a(r);
      Logger.i("WnsTrasferLogic", "onDataSendFailed errCode:" + r + ",errorMsg:" + errorMsg + "," + request);
      switch (r) {
        // While shouldRetry allows, the request is resent with its retry count raised by one, and
        // the new args are rebuilt from that count. After that it fails with 532.
        case 532: 
          if (request.shouldRetry()) {
            Logger.i("WnsTrasferLogic", "retry " + request);
            request.setRetryCount(request.getRetryCount() + 1);
            sendData(request);
          }
          else {
            Logger.i("WnsTrasferLogic", "reach maxRetryTimes " + request);
            failRequest(request, r, errorMsg);
          }
          break;
        // The request is failed right away; it is not cached, so the delayed -58 does not fail it again.
        case 524: case 533: 
          failRequest(request, r, errorMsg);
          notifyEngine(11, new Object[] { Integer.valueOf(r) });
          Logger.i("WnsTrasferLogic", "need relogin :" + r + ",errorMsg:" + errorMsg + "," + request);
          break;
        // Like 524 and 533, these codes fail the request and raise event 11 with the code; any
        // other code only fails it.
        case 1: case 1061: case 1903: case 1904: case 1906: case 1907: case 1908: case 1909: case 1910: case 1952: 
          failRequest(request, r, errorMsg);
          notifyEngine(11, new Object[] { Integer.valueOf(r) });
          Logger.i("WnsTrasferLogic", "need relogin :" + r + ",errorMsg:" + errorMsg + "," + request);
          break;
        default: 
          failRequest(request, r, errorMsg);
      }
    }
  }
  /**
   * All errors reach requests through this method, including the -65 account mismatch from
   * TransferCallback.
   */
  void failRequest(TinNetworkRequest req, int errorCode, String errorMsg) {
    req.onError(errorCode, errorMsg);
  }
  /**
   * A request whose uin differs from the current account (10000 when none is set) is neither
   * queued nor given onError here.
   */
  private void cacheRequest(TinNetworkRequest req) {
    if (req == null) {
      return;
    }
    String uinStr = AppContext.getAccount().getUin();

    long uin = (uinStr != null) && (uinStr.length() > 0) ? Long.parseLong(uinStr) : 10000L;
    if (req.getUin() != uin) {
      Logger.e("WnsTrasferLogic", "登录态不匹配，丢弃上一次的过期请求,当前登录态:" + uinStr + ",错误的request:" + req);
      this.pendingRequests.remove(req);
    }
    else {
      this.pendingRequests.add(req);
      // cached requests fail together once the first delay runs out
      if (!this.retryHandler.hasMessages(1)) {
        // The delay comes from the request that starts the timer. For example, a 30000 ms timeout
        // fails the whole queue 30 s later.
        this.retryHandler.sendEmptyMessageDelayed(1, req.getTimeout());
      }
    }
  }

  /**
   * Polls until the queue is empty, so requests added while it runs are failed in the same pass.
   */
  private void failAllCachedRequests(int errorCode, String errorMsg) {
    Logger.i("WnsTrasferLogic", "notifyAllCachedRequestFailed,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    TinNetworkRequest request = null;
    while ((request = this.pendingRequests.poll()) != null)
      failRequest(request, errorCode, errorMsg);
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        failAllCachedRequests(-58, ErrorCode.getMessage(-58));
      default:
    }
    return false;
  }
}
