/*
 * Banner that shows the network notice layout and opens NetworkInfoActivity when tapped; both
 * constructors call init, so banners made in code and from XML get the same content.
 */
package com.tencent.tin.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.tin.common.LayoutIds;

public class NetworkStateBanner extends Banner {

    public NetworkStateBanner(Context context) {
        super(context);
        init();
    }

    public NetworkStateBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init(){
        // Passing this as the root attaches the inflated layout as children of the banner itself.
        LayoutInflater.from(getContext()).inflate(LayoutIds.tin_network_notice_banner, this);
        setOnClickListener(new NetworkBannerClickListener(this));
    }

    @Override
    public int getType(){
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
