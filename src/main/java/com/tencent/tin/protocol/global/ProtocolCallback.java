/*
 * Lets a request report one of two outcomes. TinQueueTask turns an error into a ProtocolResult, so
 * its steps handle both outcomes alike.
 */
package com.tencent.tin.protocol.global;

/**
 * Where a request reports its outcome: the decoded result, or a local or transfer error.
 */
public interface ProtocolCallback
{
  void onResponse(ProtocolResult result);

  void onError(int code, String msg);
}
