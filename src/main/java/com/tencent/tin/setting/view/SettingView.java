/*
 * Concrete settings screen. It inflates the layout, fills in the account nickname and avatar, and
 * sends each button click through onClick, which reports a statistics payload for most buttons and
 * then runs the SettingAction registered for that button. Listeners are read only at click time,
 * so a null listener makes a click do nothing beyond its report. The loading and exit dialogs are
 * created on first show and reused. Debug builds also get template and welcome buttons and a
 * template choice dialog.
 */
package com.tencent.tin.setting.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.module.id.LayoutRes;
import com.tencent.tin.module.id.StringRes;
import com.tencent.tin.module.id.ViewIds;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.profile.ProfileHolder;
import com.tencent.tin.setting.interfaces.AbsSettingView;
import com.tencent.tin.setting.interfaces.SettingAction;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.widget.AlertDialogBuilder;
import com.tencent.tin.widget.LoadingDialog;
import com.tencent.tin.widget.TinAlertDialog;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.HashMap;
import java.util.Map;

public class SettingView extends AbsSettingView implements View.OnClickListener {
    /**
     * Labels for the template choice dialog, indexed by the value kept in DebugMode.launchCount.
     */
    final CharSequence[] templateNames;
    /**
     * Built only in debug builds and null otherwise, which onClick checks before showing it.
     */
    AlertDialog templateDialog;
    /**
     * Package-visible so CancelDismissListener can check it. It stays null until the first
     * showExitDialog call.
     */
    TinAlertDialog exitDialog;
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * The exit dialog captures this listener when it is first built, so it must be set before the
     * exit button is first clicked to reach the dialog.
     */
    private DialogInterface.OnClickListener exitListener;
    private SettingAction profileListener;
    private SettingAction clearListener;
    private SettingAction backListener;
    private SettingAction reportListener;
    private SettingAction helpListener;
    private SettingAction aboutListener;
    private SettingAction videoListener;
    private SettingAction darenListener;
    private SettingAction welcomeListener;
    /**
     * Statistics payloads built once in initViews and reported on each click of the matching
     * button.
     */
    private ReportPayload clearStat;
    private ReportPayload reportStat;
    private ReportPayload helpStat;
    private ReportPayload profileStat;
    private ReportPayload playStat;
    private ReportPayload darenStat;
    private ReportPayload aboutStat;

    public SettingView(Context context) {
        super(context);
        templateNames = new CharSequence[]{"已上架模板", "未上架模板", "已删除模板"};
        this.context = context;
        initViews(context);
    }

    /**
     * Inflates the layout into this view first, because every findViewById call below depends on
     * it.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.activity_setting, this);

        ((TextView) findViewById(ViewIds.bar_title)).setText("设置");
        ImageButton backButton = (ImageButton) findViewById(ViewIds.bar_back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView nickTextView = (TextView) findViewById(ViewIds.btn_profile_nick);
        nickTextView.setText(AppContext.getAccount().getNickname());

        TinAvatarImageView avatarImageView = (TinAvatarImageView) findViewById(ViewIds.avatarImageView);
        float density = getResources().getDisplayMetrics().density;
        // The avatar size is 46 dp converted to pixels and truncated. For example, density 1.5
        // gives 69 pixels, and density 2.75 gives 126.5, which the cast cuts to 126.
        avatarImageView.setAvatarSize((int) (46 * density));
        avatarImageView.setAvatarUrl(AppContext.getAccount().getAvatarUrl());

        // Sets the badge only when a profile has been loaded; otherwise no badge is set here.
        if (ProfileHolder.getInstance().profile != null) {
            avatarImageView.setBadge(ProfileHolder.getInstance().profile.role, true);
        }

        findViewById(ViewIds.btn_profile).setOnClickListener(this);
        findViewById(ViewIds.btn_clear).setOnClickListener(this);
        findViewById(ViewIds.btn_exit).setOnClickListener(this);
        findViewById(ViewIds.btn_about).setOnClickListener(this);
        findViewById(ViewIds.btn_help).setOnClickListener(this);
        findViewById(ViewIds.btn_report).setOnClickListener(this);
        findViewById(ViewIds.btn_play).setOnClickListener(this);
        findViewById(ViewIds.btn_daren).setOnClickListener(this);

        // The template button, the welcome button and the template dialog are set up only in debug
        // builds.
        if (DebugMode.isDebugBuildFlag()) {
            View templateView = findViewById(ViewIds.btn_template);
            templateView.setVisibility(View.VISIBLE);
            templateView.setOnClickListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle("选择拉取模板类型");
            builder.setCancelable(true);
            // The checked entry starts at DebugMode.launchCount, so a newly built view opens on
            // the last choice stored by TemplateChoiceListener.
            builder.setSingleChoiceItems(templateNames, DebugMode.launchCount,
                    new TemplateChoiceListener(this));
            this.templateDialog = builder.create();

            View welcomeView = findViewById(ViewIds.btn_welcome);
            welcomeView.setVisibility(View.VISIBLE);
            welcomeView.setOnClickListener(this);
        }
        // Each payload maps keys 0 and 1 to fixed codes. Key 0 is "18" for every payload except
        // reportStat. Key 1 is "104" for both clearStat and reportStat and differs among the rest.
        Map<Integer, String> clearMap = new HashMap<>();
        clearMap.put(0, "18");
        clearMap.put(1, "104");
        clearStat = new ReportPayload(clearMap);
        Map<Integer, String> reportMap = new HashMap<>();
        reportMap.put(0, "503");
        reportMap.put(1, "104");
        reportStat = new ReportPayload(reportMap);
        Map<Integer, String> helpMap = new HashMap<>();
        helpMap.put(0, "18");
        helpMap.put(1, "106");
        helpStat = new ReportPayload(helpMap);
        Map<Integer, String> profileMap = new HashMap<>();
        profileMap.put(0, "18");
        profileMap.put(1, "102");
        profileStat = new ReportPayload(profileMap);
        Map<Integer, String> playMap = new HashMap<>();
        playMap.put(0, "18");
        playMap.put(1, "105");
        playStat = new ReportPayload(playMap);
        Map<Integer, String> darenMap = new HashMap<>();
        darenMap.put(0, "18");
        darenMap.put(1, "108");
        darenStat = new ReportPayload(darenMap);
        Map<Integer, String> aboutMap = new HashMap<>();
        aboutMap.put(0, "18");
        aboutMap.put(1, "109");
        aboutStat = new ReportPayload(aboutMap);
    }

    @Override
    public void setCacheSize(String size) {
        ((TextView) findViewById(ViewIds.cache_size)).setText(size);
    }

    @Override
    public void setProfileButtonClickListener(SettingAction profileListener) {
        this.profileListener = profileListener;
    }

    @Override
    public void setClearButtonClickListener(SettingAction l) {
        clearListener = l;
    }

    @Override
    public void setExitButtonClickListener(DialogInterface.OnClickListener l) {
        exitListener = l;
    }

    @Override
    public void setBackButtonClickListener(SettingAction l) {
        backListener = l;
    }

    @Override
    public void setReportButtonClickListener(SettingAction l) {
        reportListener = l;
    }

    /**
     * Creates the loading dialog on first use and reuses it afterwards. If it is already showing,
     * the call is ignored and the new text is not applied.
     */
    @Override
    public void showLoading(CharSequence text) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setCancelable(true);
            }
            loadingDialog.setTitle(text);
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * Repeats the nickname, avatar and badge setup from initViews so the header shows the current
     * account values.
     */
    @Override
    public void refreshProfile() {
        TextView nickTextView = (TextView) findViewById(ViewIds.btn_profile_nick);
        nickTextView.setText(AppContext.getAccount().getNickname());

        TinAvatarImageView avatarImageView = (TinAvatarImageView) findViewById(ViewIds.avatarImageView);
        avatarImageView.setAvatarSize((int) (46 * getResources().getDisplayMetrics().density));
        avatarImageView.setAvatarUrl(AppContext.getAccount().getAvatarUrl());

        if (ProfileHolder.getInstance().profile != null) {
            avatarImageView.setBadge(ProfileHolder.getInstance().profile.role, true);
        }
    }

    /**
     * Builds the exit dialog only once. Its message and positive listener are fixed at that point,
     * so later changes to the upload state or to exitListener do not reach an existing dialog.
     */
    private void showExitDialog() {
        if (exitDialog == null || !exitDialog.isShowing()) {
            if (exitDialog == null) {
                AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
                builder.setTitle("退出");
                builder.setTitleTextColor(Color.parseColor("#e81942"));
                // The message depends on whether an upload is running when the dialog is built. If
                // one is, it warns that uploads will pause; otherwise it names the account
                // nickname.
                if (PublishService.getInstance().hasRunningUpload()) {
                    builder.setMessage("你有任务正在上传，退出后将暂停上传任务。是否继续退出应用?");
                } else {
                    builder.setMessage("是否确认退出帐号\"" + AppContext.getAccount().getNickname() + "\"?");
                }
                builder.setPositiveButton("退出", exitListener);
                builder.setNegativeButton("取消", new CancelDismissListener(this));
                builder.setCancelable(true);
                exitDialog = builder.create();
            }
            exitDialog.show();
        }
    }

    /**
     * Clear, profile, about, help, report, play and daren report their payload before the null
     * check, so a click is counted even with no listener set. Back, exit, template and welcome
     * send no report.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.bar_back_button) {
            if (backListener != null) {
                backListener.perform();
            }
        } else if (id == ViewIds.btn_exit) {
            // Exit opens a confirmation dialog instead of running a SettingAction, and
            // exitListener runs from that dialog's positive button.
            showExitDialog();
        } else if (id == ViewIds.btn_clear) {
            AppContext.getStatistic().report(clearStat);
            if (clearListener != null) {
                clearListener.perform();
            }
        } else if (id == ViewIds.btn_profile) {
            AppContext.getStatistic().report(profileStat);
            if (profileListener != null) {
                profileListener.perform();
            }
        } else if (id == ViewIds.btn_about) {
            AppContext.getStatistic().report(aboutStat);
            if (aboutListener != null) {
                aboutListener.perform();
            }
        } else if (id == ViewIds.btn_help) {
            AppContext.getStatistic().report(helpStat);
            if (helpListener != null) {
                helpListener.perform();
            }
        } else if (id == ViewIds.btn_report) {
            AppContext.getStatistic().report(reportStat);
            if (reportListener != null) {
                reportListener.perform();
            }
        } else if (id == ViewIds.btn_template) {
            // Null outside debug builds, where this button is also not made visible.
            if (templateDialog != null) {
                templateDialog.show();
            }
        } else if (id == ViewIds.btn_play) {
            AppContext.getStatistic().report(playStat);
            if (videoListener != null) {
                videoListener.perform();
            }
        } else if (id == ViewIds.btn_daren) {
            AppContext.getStatistic().report(darenStat);
            if (darenListener != null) {
                darenListener.perform();
            }
        } else if (id == ViewIds.btn_welcome) {
            if (welcomeListener != null) {
                welcomeListener.perform();
            }
        }
    }

    /**
     * Replaces the clear button label with the finished text in gray and empties the cache size
     * text.
     */
    @Override
    public void onCacheCleared() {
        TextView clearTextView = (TextView) findViewById(ViewIds.btn_clear_text);
        clearTextView.setText(StringRes.clear_cache_end);
        clearTextView.setTextColor(Color.GRAY);

        ((TextView) findViewById(ViewIds.cache_size)).setText("");
    }

    @Override
    public void setAboutButtonClickListener(SettingAction action) {
        aboutListener = action;
    }

    @Override
    public void setHelpButtonClickListener(SettingAction action) {
        helpListener = action;
    }

    @Override
    public void setVideoButtonClickListener(SettingAction action) {
        videoListener = action;
    }

    @Override
    public void setDarenButtonClickListener(SettingAction action) {
        darenListener = action;
    }

    @Override
    public void setWelcomeButtonClickListener(SettingAction action) {
        welcomeListener = action;
    }

}
