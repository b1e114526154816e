/*
 * Screen that explains a missing internet connection. onCreate sets the layout before calling
 * initViews, because every findViewById there needs the inflated views. initViews reuses a shared
 * title bar, hides its bottom line and shows its back button. It then fills fixed Chinese texts
 * telling the user that neither mobile data nor Wi-Fi is enabled, and how to turn either one on.
 */
package com.tencent.tin.banner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

public class NetworkInfoActivity extends TinBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.network_info);
        initViews();
    }

    private void initViews() {
        findViewById(ViewIds.bar_bottom_line).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(ViewIds.bar_title);
        // setMaxWidth takes pixels, so the title is capped at 400 px whatever the screen density.
        title.setMaxWidth(400);
        title.setText("未能连接到互联网");
        ImageButton backButton = (ImageButton) findViewById(ViewIds.bar_back_button);
        backButton.setVisibility(View.VISIBLE);
        // Tapping back finishes this activity through NetworkInfoBackListener.
        backButton.setOnClickListener(new NetworkInfoBackListener(this));

        TextView net_first = (TextView) findViewById(ViewIds.first_Line);
        net_first.setText("你的设备未启用移动网络或Wi-Fi网络");

        TextView network_info = (TextView) findViewById(ViewIds.network_info);
        network_info.setText("如需要连接到互联网，可以参照以下方法:\n\n"
            + "在设备的\"设置\"-\"Wi-Fi网络\"设置面板中选择一个可用的Wi-Fi热点接入。\n"
            + "在设备的\"设置\"-\"通用\"-\"网络\"设置面板中启用蜂窝数据(启用后运营商可能会收取数据通信费用)。\n\n\n"
            + "如果你已接入Wi-Fi网络：\n"
            + "请检查你所连接的Wi-Fi热点是否已接入互联网，或该热点是否已允许你的设备访问互联网。");
    }

}
