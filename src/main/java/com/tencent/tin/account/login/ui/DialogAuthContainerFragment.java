/*
 * Dialog that hosts an AuthPopupFragment and closes itself when login succeeds. newInstance stores
 * the title, page and target in the arguments, and onCreateView puts the popup into the dialog
 * layout. While alive, the dialog observes "login" event 4. On that event it dismisses itself,
 * posts "login" event 6, reports statistics tagged with the page, and for target 1 calls
 * MainTabProxyInterface.onCreate.
 */
package com.tencent.tin.account.login.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.drawable.LayoutRes;
import com.tencent.tin.proxy.maintab.MainTabProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

public class DialogAuthContainerFragment extends DialogFragment implements Observer {

    private static final String TAG = DialogAuthContainerFragment.class.getSimpleName();
    private ReportPayload statistics;

    /**
     * TITLE and PAGE are passed to the embedded popup; PAGE also tags the success report, and
     * TARGET chooses the follow-up step.
     */
    public static Fragment newInstance(String title, String page, int target) {
        DialogAuthContainerFragment authDialog = new DialogAuthContainerFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("PAGE", page);
        args.putInt("TARGET", target);
        authDialog.setArguments(args);
        return authDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AuthPopupFragment defaultFragment = new AuthPopupFragment();
        // Without arguments the popup is a plain AuthPopupFragment with no title or page.
        AuthPopupFragment fragment = getArguments() != null ? AuthPopupFragment.newInstance(getArguments().getString("TITLE"), getArguments().getString("PAGE")) : defaultFragment;
        setCancelable(true);
        View view = inflater.inflate(LayoutRes.tin_auth_dialog_layout, container, false);
        // commitAllowingStateLoss lets the child transaction run even after state has been saved,
        // at the cost of losing it if state is restored.
        getChildFragmentManager().beginTransaction().replace(IdRes.auth_fragment_container, fragment).commitAllowingStateLoss();
        return view;
    }

    @Override
    public void onDestroy() {
        LogUtil.info(TAG, "DialogAuthContainerFragment onDestroy");
        // Unregisters from the EventCenter so a destroyed dialog receives no more login events.
        EventCenter.instance.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        LogUtil.info(TAG, "DialogAuthContainerFragment onCreate");
        super.onCreate(savedInstanceState);
        // Observes only event 4, login success, from the "login" source.
        EventCenter.instance.addUIObserver(this,"login", new int[]{4});
    }



    @Override
    public void onDestroyView(){
        LogUtil.info(TAG, "DialogAuthContainerFragment onDestroyView:"+isResumed());
        super.onDestroyView();
    }

    @Override
    public void onEventMainThread(Event event) {
        LogUtil.info(TAG, "onEventMainThread:"+event.what);
        if ("login".equalsIgnoreCase(event.source.getName())) {
            switch (event.what) {
                case 4:
                    Logger.debug(TAG, "login success");
                    // getDialog can return null, for example when the fragment is not shown as a
                    // dialog, so the dismiss is guarded.
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }

                    EventSource loginSuccessEvent = new EventSource("login");
                    EventCenter.instance.post(loginSuccessEvent, 6, Event.EventRank.NORMAL, null);
                    Map<Integer, String> loginParam = new HashMap<>();
                    loginParam.put(0, "1001");
                    loginParam.put(1, "2");
                    // Reads the arguments without a null check, so this path expects the dialog to
                    // have been built through newInstance. The payload is key 0 "1001", key 1 "2"
                    // and key 2 the page.
                    loginParam.put(2, getArguments().getString("PAGE"));
                    statistics = new ReportPayload(loginParam);
                    AppContext.getStatistic().report(statistics);

                    int target = getArguments().getInt("TARGET");
                    // Only TARGET 1 calls MainTabProxyInterface.onCreate with the application;
                    // other values stop after the report.
                    if(target == 1){
                        MainTabProxyInterface.getInstance().onCreate(AppContext.getApplication());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Observer callbacks for other threads are left empty; this fragment acts only on
     * main-thread delivery.
     */
    @Override
    public void onEventAsync(Event event) {
    }

    @Override
    public void onEventPostThread(Event event) {
    }

    @Override
    public void onEventBackgroundThread(Event event) {
    }

}
