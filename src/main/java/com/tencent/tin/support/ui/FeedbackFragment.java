/*
 * Concrete feedback screen that sends the checked text two ways at once. A FeedbackLogTask uploads
 * it with zipped logs through the app reporter, and an AddFeedbackRequest is dispatched with this
 * fragment as listener. onTaskResponse gets the request's result code: zero shows a success toast
 * and closes the screen, and any other code shows a failure toast. Both toasts are skipped when
 * the host is no longer active.
 */
package com.tencent.tin.support.ui;

import android.os.Bundle;

import com.tencent.component.utils.ToastUtils;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.R;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.support.req.AddFeedbackRequest;

public class FeedbackFragment extends FeedbackBaseFragment
  implements ITinServiceListener
{
  public static final String EXTRA_INFO = FeedbackFragment.class.getSimpleName() + "_extra_info";
  /**
   * Argument key read by isWithWechatLog to decide whether FeedbackLogTask also attaches the
   * WeChat log.
   */
  public static final String EXTRA_WITH_WECHAT_LOG = FeedbackFragment.class.getSimpleName() + "_with_wechat_log";

  /**
   * Timestamp source for the archive names built in FeedbackLogTask.
   */
  static long now()
  {
    return System.currentTimeMillis();
  }

  @Override
  protected void sendFeedback(String uid, String title, String content, String contact)
  {
    // Contact follows the content after a blank line, and is also sent on its own: "hi" and "me"
    // give "hi\n\nme".
    String text = content + "\n\n" + contact;
    new FeedbackLogTask(this).execute(title, text);
    AddFeedbackRequest request = new AddFeedbackRequest(title, text, contact);
    TinTask task = new TinTask(request, this, null, 0);
    TinBusinessService.getInstance().getDispatcher().dispatch(task);
  }

  private void checkRequestCode(int code)
  {
    // On success the screen closes only while its host is active; otherwise nothing is shown.
    if (code == 0)
    {
      if (isActiveHost())
      {
        ToastUtils.show(getHostActivity(), R.string.feedback_succeed);
        finishFragment();
      }
      return;
    }
    if (isActiveHost())
    {
      ToastUtils.show(getHostActivity(), R.string.feedback_failed);
    }
  }

  final boolean isWithWechatLog()
  {
    // Missing arguments and a missing key both count as false, since getBoolean falls back to
    // false.
    Bundle args = getArguments();
    if ((args != null) && (args.getBoolean(EXTRA_WITH_WECHAT_LOG)))
      return true;
    return false;
  }

  @Override
  public void onTaskResponse(TinTask task, ProtocolResult response)
  {
    Logger.info("MailSupportFragment", "FeedBack Report result " + response.getRetCode());
    checkRequestCode(response.getRetCode());
  }
}
