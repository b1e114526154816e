/*
 * Handles the WNS login result. On success it moves the account's A2 ticket under the uid if
 * needed and merges nickname, logo and gender from the login args or the stored account. It then
 * saves the account info and reports 0 with a converted TinAccount. On failure it reports -1 with
 * a fail code, and subclasses can redirect the report by overriding notifyResult.
 */
package com.tencent.tin.account;

import android.os.Bundle;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.wns.account.AccountStore;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ipc.LoginRequest;
import com.tencent.wns.ipc.LoginResult;
import com.tencent.wns.ipc.RemoteLoginCallback;

class LoginCallback extends RemoteLoginCallback {
    /**
     * Follows WnsLoginAgent's assertion setting, so the constructor's null check runs only when
     * assertions are enabled for that class.
     */
    private static final boolean assertionsOff = !WnsLoginAgent.class.desiredAssertionStatus();
    final WnsLoginAgent agent;
    private final LoginBasic.LoginArgs loginArgs;
    private final LoginListener callback;

    public LoginCallback(WnsLoginAgent agent, LoginBasic.LoginArgs loginArgs, LoginListener callback) {
        this.agent = agent;
        if (!assertionsOff) {
            if (loginArgs == null) {
                throw new AssertionError();
            }
        }
        this.loginArgs = loginArgs;
        this.callback = callback;
    }

    @Override
    public void onLoginFinished(LoginRequest req, LoginResult resp) {
        LogUtil.w("WnsLoginAgent", "login: finish(from WNS)");

        int resultCode = resp.getResultCode();
        Bundle result = new Bundle();

        switch (resultCode) {
            case 0:
                AccountInfo userAccountInfo = resp.getAccountInfo();
                if (userAccountInfo != null) {
                    LogUtil.i("WnsLoginAgent", "login: succeed. uid=" + userAccountInfo.getUserId().uid);
                    // If no A2 ticket is stored under the uid but one is stored under the name
                    // account, it is moved: deleted under the name and saved under the uid. A
                    // ticket already under the uid is left alone.
                    if (AccountStore.getInstance().getA2Ticket(userAccountInfo.getUserId().uid) == null) {
                        A2Ticket a2Ticket = AccountStore.getInstance().getA2Ticket(userAccountInfo.getNameAccount());
                        if (a2Ticket != null) {
                            LogUtil.d("WnsLoginAgent", "deleteA2Ticket:" + userAccountInfo.getNameAccount());
                            AccountStore.getInstance().deleteA2Ticket(userAccountInfo.getNameAccount());
                            LogUtil.d("WnsLoginAgent", "saveA2Ticket:" + userAccountInfo.getUserId().uid);
                            WnsLoginAgent.saveA2Ticket(userAccountInfo.getUserId().uid, a2Ticket);
                        }
                    }

                    // Gives the saved record a time when WNS returned none.
                    if (userAccountInfo.getTimestamp() == 0L) {
                        userAccountInfo.setTimestamp(System.currentTimeMillis());
                    }
                    // Values from the login args win, the previously stored account is the
                    // fallback, and with neither the WNS values stay.
                    AccountInfo oldUserAccountInfo = AccountStore.getAccountInfo(userAccountInfo.getUserId().uid);
                    if (this.loginArgs.getExtras().containsKey("nickname")) {
                        LogUtil.d("WnsLoginAgent", "new nickname:" + this.loginArgs.getExtras().getString("nickname"));
                        userAccountInfo.setNickName(this.loginArgs.getExtras().getString("nickname"));
                    } else if (oldUserAccountInfo != null) {
                        LogUtil.d("WnsLoginAgent", "old nickname:" + oldUserAccountInfo.getNickName());
                        userAccountInfo.setNickName(oldUserAccountInfo.getNickName());
                    }
                    if (this.loginArgs.getExtras().containsKey("logo"))
                        userAccountInfo.setLogo(this.loginArgs.getExtras().getString("logo"));
                    else if (oldUserAccountInfo != null) {
                        userAccountInfo.setLogo(oldUserAccountInfo.getLogo());
                    }
                    // Gender has no fallback to the stored account; it changes only when the login
                    // args carry it.
                    if (this.loginArgs.getExtras().containsKey("gender")) {
                        userAccountInfo.setGender(this.loginArgs.getExtras().getInt("gender"));
                    }

                    LogUtil.d("WnsLoginAgent", "saveAccountInfo:" + userAccountInfo.getUserId().uid);
                    WnsLoginAgent.saveAccountInfo(userAccountInfo.getUserId().uid, userAccountInfo);

                    // convertToAccount reads the A2 ticket through the WNS client, so it runs
                    // after the ticket move above.
                    result.putParcelable("account", this.agent.convertToAccount(userAccountInfo));
                    notifyResult(0, result);
                } else {
                    LogUtil.e("WnsLoginAgent", "login: fail, account is null");
                    // The result code here is the success code, so a missing account is reported
                    // as -1 with fail_code 0.
                    result.putInt("fail_code", resultCode);
                    notifyResult(-1, result);
                }
                // Returns so the failure log below is skipped on this path.
                return;
            // WNS codes 1 and 2 both map to fail_code 16; other non-zero codes pass through
            // unchanged.
            case 1:
                result.putInt("fail_code", 16);
                notifyResult(-1, result);
                break;
            case 2:
                result.putInt("fail_code", 16);
                notifyResult(-1, result);
                break;
            default:
                result.putInt("fail_code", resultCode);
                notifyResult(-1, result);
        }

        LogUtil.i("WnsLoginAgent", "login: fail, resultCode=" + resultCode);
    }

    /**
     * Extras hold the account on success or fail_code on failure.
     */
    protected void notifyResult(int result, Bundle extras) {
        LogUtil.i("WnsLoginAgent", "login: notify result " + result);
        if (this.callback != null)
            this.callback.onLoginResult(result, extras);
    }
}
