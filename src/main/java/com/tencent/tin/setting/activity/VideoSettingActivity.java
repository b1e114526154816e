/*
 * Lets the user pick the video autoplay mode. requestLogin builds the view, wires the three option
 * rows and the back button, and prepares one statistics payload per option. Tapping an option
 * reports its payload, shows only that option's arrow and stores the mode in TinAppConfig: 1 for
 * all networks, 0 for Wi-Fi only, 2 for none. onResume redraws the arrows from the stored value,
 * so the screen always reflects the saved choice, including one changed elsewhere.
 */
package com.tencent.tin.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.module.id.LayoutRes;
import com.tencent.tin.module.id.ViewIds;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

public class VideoSettingActivity extends TinBaseActivity implements View.OnClickListener {

    private View allArrow, noAutoArrow, wifiArrow;

    private ReportPayload allStat;
    private ReportPayload wifiStat;
    private ReportPayload noAutoStat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestLogin();
    }

    /**
     * Despite its name, this only builds the view; onCreate calls it once.
     */
    void requestLogin() {
        View contentView = getLayoutInflater().inflate(LayoutRes.video_setting, null);

        setContentView(contentView);
        TextView titleViews = (TextView) findViewById(ViewIds.bar_title);
        titleViews.setText("视频播放");

        ImageButton backBtn = (ImageButton) this.findViewById(ViewIds.bar_back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        findViewById(ViewIds.btn_all).setOnClickListener(this);
        findViewById(ViewIds.btn_wifi).setOnClickListener(this);
        findViewById(ViewIds.btn_no_auto).setOnClickListener(this);

        // Kept as fields because onClick and onResume toggle them so that exactly one arrow is
        // visible.
        allArrow = findViewById(ViewIds.arrow_all);
        wifiArrow = findViewById(ViewIds.arrow_wifi);
        noAutoArrow = findViewById(ViewIds.arrow_no_auto);

        //统计
        Map<Integer, String> map = new HashMap<Integer, String>();
        // Each payload carries key 0 = "18", key 1 = "105", and a per-option key 2 value of "1",
        // "2" or "3". These differ from the stored setting codes: all networks reports "1" and
        // stores 1, Wi-Fi reports "2" and stores 0.
        map.put(0, "18");
        map.put(1, "105");
        map.put(2, "1");
        allStat = new ReportPayload(map);

        Map<Integer, String> weixinmap = new HashMap<Integer, String>();
        weixinmap.put(0, "18");
        weixinmap.put(1, "105");
        weixinmap.put(2, "2");
        wifiStat = new ReportPayload(weixinmap);

        Map<Integer, String> weibomap = new HashMap<Integer, String>();
        weibomap.put(0, "18");
        weibomap.put(1, "105");
        weibomap.put(2, "3");
        noAutoStat = new ReportPayload(weibomap);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == ViewIds.bar_back_button) {
            finish();
        } else if (id == ViewIds.btn_all) {
            AppContext.getStatistic().report(allStat);
            allArrow.setVisibility(View.VISIBLE);
            wifiArrow.setVisibility(View.GONE);
            noAutoArrow.setVisibility(View.GONE);
            // Stored value 1 is read by SettingActivity.onResume as all networks.
            TinAppConfig.setVideoSetting(1);
        } else if (id == ViewIds.btn_wifi) {
            AppContext.getStatistic().report(wifiStat);
            allArrow.setVisibility(View.GONE);
            wifiArrow.setVisibility(View.VISIBLE);
            noAutoArrow.setVisibility(View.GONE);
            // 0 is the Wi-Fi-only code.
            TinAppConfig.setVideoSetting(0);
        } else if (id == ViewIds.btn_no_auto) {
            AppContext.getStatistic().report(noAutoStat);
            allArrow.setVisibility(View.GONE);
            wifiArrow.setVisibility(View.GONE);
            noAutoArrow.setVisibility(View.VISIBLE);
            // 2 falls into the else branch of both onResume methods, which shows no autoplay.
            TinAppConfig.setVideoSetting(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();;
        // Any stored value other than 0 or 1 is shown as no autoplay, the same mapping
        // SettingActivity uses.
        if (TinAppConfig.getVideoSetting() == 0) {
            allArrow.setVisibility(View.GONE);
            wifiArrow.setVisibility(View.VISIBLE);
            noAutoArrow.setVisibility(View.GONE);
        } else if (TinAppConfig.getVideoSetting() == 1){
            allArrow.setVisibility(View.VISIBLE);
            wifiArrow.setVisibility(View.GONE);
            noAutoArrow.setVisibility(View.GONE);
        } else {
            allArrow.setVisibility(View.GONE);
            wifiArrow.setVisibility(View.GONE);
            noAutoArrow.setVisibility(View.VISIBLE);
        }
    }
}
