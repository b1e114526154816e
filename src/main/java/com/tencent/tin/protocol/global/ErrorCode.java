/*
 * Maps the app's local failure codes to user messages; any other code gets a generic message with
 * the code appended. All six codes lie in -50..-70, the range TinRequestSession treats as a
 * network failure that may be retried.
 */
package com.tencent.tin.protocol.global;

/**
 * Codes the app gives requests that fail before or around the transfer, with their messages.
 */
public final class ErrorCode
{
  public static final int EMPTY_COMMAND = -50;
  public static final int CHECK_FAILED = -51;
  public static final int SEND_REFUSED = -55;
  public static final int TIMEOUT = -58;
  public static final int DECODE_FAILED = -62;
  public static final int LOGIN_MISMATCH = -65;

  private ErrorCode()
  {
  }

  public static String getMessage(int code)
  {
    switch (code)
    {
    case EMPTY_COMMAND:
      return "请求命令为空";
    case CHECK_FAILED:
      return "请求参数错误";
    case SEND_REFUSED:
      return "网络无连接，请稍后重试";
    case TIMEOUT:
      return "请求超时，请稍后重试";
    case DECODE_FAILED:
      return "数据解析失败";
    case LOGIN_MISMATCH:
      return "登录态已变化，请重试";
    default:
      // For example, -70 gets the generic message ending in "(-70)".
      return "网络异常，请稍后重试(" + code + ")";
    }
  }
}
