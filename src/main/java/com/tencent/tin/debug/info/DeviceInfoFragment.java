/*
 * Debug fragment that shows DebugInfoCollector's text for the host activity in a scrolling,
 * white-background text view with small, black, multi-line text.
 */
package com.tencent.tin.debug.info;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.component.debug.DebugInfoCollector;

public class DeviceInfoFragment extends Fragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      ScrollView scrollView = new ScrollView(activity);
      TextView tv = new TextView(activity);
      scrollView.addView(tv, new FrameLayout.LayoutParams(-1, -1));
      scrollView.setBackgroundResource(android.R.color.white);
      tv.setBackgroundResource(android.R.color.white);
      tv.setTextColor(this.getResources().getColor(android.R.color.black));
      tv.setTextSize(12.0F);
      tv.setSingleLine(false);
      // The info is gathered once for each onCreateView call, so it reflects the moment the view
      // is built and is not refreshed afterwards.
      tv.setText(this.buildDeviceInfoText(activity));
      return scrollView;
   }

   private CharSequence buildDeviceInfoText(Context context) {
      // System.gc only asks the VM to collect garbage; both requests are made before the info is
      // gathered, every time the view is created.
      System.gc();
      System.gc();
      return DebugInfoCollector.get(context).getInfo();
   }
}
