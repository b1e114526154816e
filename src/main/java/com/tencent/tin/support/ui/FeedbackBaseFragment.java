/*
 * Feedback screen that draws its own title bar with a back button and a send button above a
 * content box and a contact box. Pressing send reaches onRefresh through SubmitClickListener.
 * onRefresh trims both texts, checks their lengths and that content is present, and only then
 * passes them with the user's uid to sendFeedback. The base sendFeedback does nothing, so a
 * subclass such as FeedbackFragment has to supply the actual sending.
 */
package com.tencent.tin.support.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.component.utils.ToastUtils;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.R;

public class FeedbackBaseFragment extends TinRedirectFragment
{
  private AlertDialog dialog;
  private EditText contentEdit;
  private EditText contactEdit;
  private String userId;

  /**
   * Runs once when the class loads and registers SupportActivity as the container for this
   * fragment class.
   */
  static
  {
    registerContainer(FeedbackBaseFragment.class, SupportActivity.class);
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.tin_support_post, null);
    initViews(view);
    return view;
  }

  private void initViews(View view)
  {
    // The framework's title bar, back handling and options menu are turned off because the layout
    // supplies its own bar, which is wired up below.
    setTitleBarVisible(false);
    setBackEnabled(false);
    setOptionsMenuEnabled(false);
    ((TextView)view.findViewById(R.id.bar_title)).setText("反馈");
    ImageButton backButton = (ImageButton)view.findViewById(R.id.bar_back_button);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new BackClickListener(this));
    TextView sendButton = (TextView)view.findViewById(R.id.bar_right_button_save);
    sendButton.setText("发送");
    sendButton.setTextColor(Color.RED);
    sendButton.setVisibility(View.VISIBLE);
    sendButton.setOnClickListener(new SubmitClickListener(this));
    this.contentEdit = ((EditText)view.findViewById(R.id.support_content_edit));
    this.contentEdit.requestFocus();
    this.contactEdit = ((EditText)view.findViewById(R.id.support_contact_edit));
    // The uid is read once, when the view is built, so onRefresh sends the account that was active
    // at that moment.
    this.userId = String.valueOf(AppContext.getAccount().getUid());
  }

  /**
   * Checks run in a fixed order: content over 300 characters, then contact over 50, then empty
   * content. The first failure shows a toast, moves focus to that box and stops. Lengths are
   * measured after trim, so 302 characters that end in two spaces pass as 300.
   */
  final void onRefresh()
  {
    String content = this.contentEdit.getText().toString().trim();
    String contact = this.contactEdit.getText().toString().trim();
    if (content.length() > 300)
    {
      ToastUtils.show(getHostActivity(), R.string.feedback_content_cannot_exceed_template);
      this.contentEdit.requestFocus();
      return;
    }
    if (contact.length() > 50)
    {
      ToastUtils.show(getHostActivity(), R.string.feedback_contract_cannot_exceed_template);
      this.contactEdit.requestFocus();
      return;
    }
    // Only content is required; an empty contact passes on as an empty string.
    if (content.equals(""))
    {
      ToastUtils.show(getHostActivity(), R.string.please_input_feedback_content);
      this.contentEdit.requestFocus();
      return;
    }
    // The title is always sent as an empty string.
    sendFeedback(this.userId, "", content, contact);
  }

  /**
   * Hook with no body here; FeedbackFragment overrides it to send the request and upload logs.
   */
  protected void sendFeedback(String uid, String title, String content, String contact)
  {
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.dialog = null;
  }
}
