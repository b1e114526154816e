/*
 * Editor screen that only shows a loading state and a way out. onCreate hides navigation before
 * the base setup, and onCreateView inflates the layout and puts the blank view into state 5 with
 * the loading string. onRefresh then sets up the title bar with fixed title text and a visible
 * cancel button in the content color with no background. That button is the only view wired to
 * onClick, which leaves through finishFromBack.
 */
package com.tencent.tin.module.page_editor.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.page_editor.PageEditorColorIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.module.page_editor.StringIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;

public class EditorLoadingFragment extends TinRedirectFragment implements View.OnClickListener
{
    private static final String TAG = EditorLoadingFragment.class.getSimpleName();

    private View titleBar;
    private TinTextView titleText;
    private View rootView;

    private BlankView loadingBlankView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.setNavigateVisible(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(PageEditorLayouts.fragment_editor_loading, container, false);

        // 设置空列表视图
        loadingBlankView = (BlankView) rootView.findViewById(PageEditorIds.empty);
        loadingBlankView.showState(5, getResources().getString(StringIds.loading));

        // onRefresh looks up views under rootView, so it has to run after the inflate above has
        // assigned rootView.
        this.onRefresh();

        return rootView;
    }

    private void onRefresh()
    {
        titleBar = rootView.findViewById(PageEditorIds.editor_title_bar);
        titleText = (TinTextView) rootView.findViewById(PageEditorIds.bar_title);
        titleText.setText("编辑画报");
        final View draftButton = titleBar.findViewById(PageEditorIds.bar_cancel_button);
        ((TextView) draftButton).setTextColor(AppContext.getResources2().getColor(
                PageEditorColorIds.color_t1_content));
        ((TextView) draftButton).setText("取消");

        // setBackground exists only from API level 16 (JELLY_BEAN); older releases need the
        // deprecated setBackgroundDrawable to clear the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            draftButton.setBackground(null);
        else
            draftButton.setBackgroundDrawable(null);
        draftButton.setVisibility(View.VISIBLE);
        draftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v)
    {
        final int viewId = v.getId();
        // Clicks from any other view id are ignored.
        if (viewId == PageEditorIds.bar_cancel_button)
        {
            finishFromBack();
        }
    }
}
