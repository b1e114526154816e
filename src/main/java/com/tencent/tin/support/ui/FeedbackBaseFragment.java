package com.tencent.tin.support.ui;

import android.app.AlertDialog;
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

/**
 * Feedback form that checks user input. Sending is left to subclasses through sendFeedback.
 */
public class FeedbackBaseFragment extends TinRedirectFragment
{
  private AlertDialog dialog;
  private EditText contentEdit;
  private EditText contactEdit;
  private String userId;

  /**
   * Runs when the class loads, before any instance is created, so the fragment always opens inside
   * SupportActivity.
   */
  static
  {
    registerContainer(FeedbackBaseFragment.class, SupportActivity.class);
  }

  @Override
  public View onFragmentCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.tin_support_post, null);
    initViews(localView);
    return localView;
  }

  private void initViews(View paramView)
  {
    // The default title bar is turned off because the layout supplies its own back and send
    // buttons.
    setTitleBarVisible(false);
    setBackEnabled(false);
    setOptionsMenuEnabled(false);
    ((TextView)paramView.findViewById(R.id.bar_title)).setText("反馈");
    ImageButton localImageButton = (ImageButton)paramView.findViewById(R.id.bar_back_button);
    localImageButton.setVisibility(View.VISIBLE);
    localImageButton.setOnClickListener(new BackClickListener(this));
    TextView localTextView = (TextView)paramView.findViewById(R.id.bar_right_button_save);
    localTextView.setText("发送");
    localTextView.setTextColor(-65536);
    localTextView.setVisibility(View.VISIBLE);
    localTextView.setOnClickListener(new SubmitClickListener(this));
    this.contentEdit = ((EditText)paramView.findViewById(R.id.support_content_edit));
    this.contentEdit.requestFocus();
    this.contactEdit = ((EditText)paramView.findViewById(R.id.support_contact_edit));
    // The uid is read once, when the view is built, not at send time.
    this.userId = String.valueOf(AppContext.getAccount().getUid());
  }

  /**
   * Check order decides which toast appears: content length first, then contact length, then empty
   * content. Both fields are trimmed first, so "  ab  " counts as 2 characters.
   */
  final void onRefresh()
  {
    String str1 = this.contentEdit.getText().toString().trim();
    String str2 = this.contactEdit.getText().toString().trim();
    // More than 300 characters blocks sending. Exactly 300 is allowed.
    if (str1.length() > 300)
    {
      ToastUtils.show(getHostActivity(), R.string.feedback_content_cannot_exceed_template);
      this.contentEdit.requestFocus();
      return;
    }
    // More than 50 characters blocks sending. An empty contact is allowed.
    if (str2.length() > 50)
    {
      ToastUtils.show(getHostActivity(), R.string.feedback_contract_cannot_exceed_template);
      this.contactEdit.requestFocus();
      return;
    }
    if (str1.equals(""))
    {
      ToastUtils.show(getHostActivity(), R.string.please_input_feedback_content);
      this.contentEdit.requestFocus();
      return;
    }
    // The title argument is always empty from here.
    sendFeedback(this.userId, "", str1, str2);
  }

  /**
   * Does nothing here, so passing validation sends nothing unless a subclass overrides this.
   */
  protected void sendFeedback(String paramString1, String paramString2, String paramString3, String paramString4)
  {
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.dialog = null;
  }
}
