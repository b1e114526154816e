/*
 * Click handler for a NetworkStateBanner: any tap on the banner starts NetworkInfoActivity, using
 * the banner's own context both to build and to launch the intent.
 */
package com.tencent.tin.banner.ui;

import android.content.Intent;
import android.view.View;

class NetworkBannerClickListener implements View.OnClickListener{

    final NetworkStateBanner banner;

    NetworkBannerClickListener(NetworkStateBanner banner){
        this.banner = banner;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(banner.getContext(), NetworkInfoActivity.class);
        banner.getContext().startActivity(intent);
    }
}
