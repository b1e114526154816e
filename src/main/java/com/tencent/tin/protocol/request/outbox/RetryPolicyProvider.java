/*
 * Gives every session the same shared DefaultRetryPolicy; the session argument is not used.
 */
package com.tencent.tin.protocol.request.outbox;

public class RetryPolicyProvider
{
  private static DefaultRetryPolicy policy;
  
  static
  {
    policy = new DefaultRetryPolicy();
  }
  
  public static RetryPolicy getPolicy(TinRequestSession session)
  {
    return policy;
  }
}
