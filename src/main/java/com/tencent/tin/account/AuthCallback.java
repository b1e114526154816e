/*
 * Handles the result of a WeChat or QQ authorization sent through the WNS client and, on success,
 * turns it into a login. When both the WNS code and the business code are zero, it stores the A2
 * ticket and decodes the business buffer as a Profile to fill in nickname, logo, role and admin
 * flag. It then saves the account info and starts oAuthLogin with an AuthLoginCallback that
 * reports back through this object's notifyResult. Otherwise it reports -1 to the AuthListener
 * with a fail code and message.
 */
package com.tencent.tin.account;

import QUALEBEX.Profile;

import android.os.Bundle;

import com.tencent.component.account.login.AuthListener;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.profile.ProfileHolder;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.RemoteAuthCallback;
import com.tencent.wns.util.ProtocolUtil;

class AuthCallback extends RemoteAuthCallback {
    /**
     * Agent whose WNS client runs the follow-up login; package-visible so AuthLoginCallback can
     * pass it on to LoginCallback.
     */
    final WnsLoginAgent agent;
    private final LoginBasic.AuthArgs authArgs;
    private final AuthListener callback;

    public AuthCallback(WnsLoginAgent agent, LoginBasic.AuthArgs authArgs, AuthListener callback) {
        this.agent = agent;
        // Checked only when assertions are enabled; onAuthFinished reads authId and extras from
        // authArgs.
        assert (authArgs != null);
        this.authArgs = authArgs;
        this.callback = callback;
    }

    @Override
    public void onAuthFinished(AuthRequest req, AuthResult resp) {
        LogUtil.i("WnsLoginAgent", "onAuthFinished");
        Bundle errBundle = new Bundle();
        int resultCode = resp.getResultCode();
        int resultBizCode = resp.getBizCode();
        LogUtil.i("WnsLoginAgent", "getuid resultCode(WNS):" + resultCode + ",resultBizCode(业务):" + resultBizCode);
        // Success needs both codes to be zero, so a WNS success with a business error still takes
        // the failure branch.
        if ((resultCode == 0) && (resultBizCode == 0)) {
            AccountInfo userAccountInfo = resp.getAccountInfo();
            String uid = userAccountInfo.getUserId().uid;
            A2Ticket lastLoginA2Ticket = resp.getA2Ticket();

            LogUtil.d("WnsLoginAgent", "saveA2Ticket uid:" + uid);

            WnsLoginAgent.saveA2Ticket(uid, lastLoginA2Ticket);

            // A zero timestamp is replaced with the current time before the account info is saved.
            if (userAccountInfo.getTimestamp() == 0L) {
                userAccountInfo.setTimestamp(System.currentTimeMillis());
            }
            // Any exception while decoding or applying the profile is only logged, so the account
            // is still saved and the login still starts, just without the profile's nickname,
            // logo, role or admin flag.
            try {
                Profile profile = ProtocolUtil.decode(Profile.class, resp.getBizBuffer());

                if (profile != null) {
                    LogUtil.i("WnsLoginAgent", "return profile :" + profile
                            + ",length=" + resp.getBizBuffer().length);
                    // Every "/0" in the logo string becomes "/100" before it is stored on the
                    // account and the shared profile.
                    profile.logo = profile.logo.replace("/0", "/100");
                    userAccountInfo.setLogo(profile.logo);
                    userAccountInfo.setNickName(profile.nickname);
                    LogUtil.i("WnsLoginAgent",
                            ("profile nickname:" + profile.nickname) + ",logo="
                                    + profile.logo + " ,role:" + profile.role);
                    // The returned instance is discarded; the profile is published through the
                    // static field on the next line.
                    ProfileHolder.getInstance();
                    ProfileHolder.profile = profile;
                    AppContext.getAccount().setRole(profile.role, uid);
                    // Only an isAdmin of 1 grants admin; any other value, such as 0 or 2, clears
                    // it for this uid.
                    if (profile.isAdmin == 1) {
                        AppContext.getAccount().setAdmin(true, uid);
                    } else {
                        AppContext.getAccount().setAdmin(false, uid);
                    }
                    Logger.d("WnsLoginAgent",
                            ("profile isadmin:" + (int) profile.isAdmin));
                }
            } catch (Exception e) {
                LogUtil.e("WnsLoginAgent", "profile nick name and logo set error");
            }

            LogUtil.d("WnsLoginAgent", "saveAccountInfo:" + uid);
            WnsLoginAgent.saveAccountInfo(uid, userAccountInfo);

            LogUtil.i("WnsLoginAgent", (("auth: succeed, uid: " + uid + ".NickName:" + userAccountInfo.getNickName()) + ".Logo:" + userAccountInfo.getLogo()));

            // The nickname and logo travel in the login args so LoginCallback prefers them over
            // previously stored values.
            LoginBasic.LoginArgs loginArgs = new LoginBasic.LoginArgs();
            loginArgs.id = this.authArgs.authId;
            loginArgs.getExtras().putString("nickname", userAccountInfo.getNickName());
            loginArgs.getExtras().putString("logo", userAccountInfo.getLogo());

            boolean pushEnabled = this.authArgs.getExtras().getBoolean("push_enabled", false);
            int pushFlags = this.authArgs.getExtras().getInt("push_flags", 0);

            // Push settings are copied into the login args only when set, while oAuthLogin below
            // always receives them, defaulting to false and 0.
            if (pushEnabled)
                loginArgs.getExtras().putBoolean("push_enabled", pushEnabled);
            if (pushFlags != 0) {
                loginArgs.getExtras().putInt("push_flags", pushFlags);
            }
            Logger.d("WnsLoginAgent", "LOGIN oAuthLogin nameAcount: " + userAccountInfo.getNameAccount() + ",uid:" + uid);
            // Passing a null listener leaves LoginCallback with no listener of its own;
            // AuthLoginCallback overrides notifyResult to route the outcome to this callback
            // instead.
            this.agent.wnsClient.oAuthLogin(userAccountInfo.getNameAccount(), uid, false,
                    pushEnabled, pushFlags, new AuthLoginCallback(this, loginArgs, null, loginArgs), userAccountInfo.getLoginType());
        } else {
            LogUtil.e("WnsLoginAgent", ("auth: fail, resultCode: " + resultCode + ", errorMsg: " + resp.getErrorMessage()) + ",resultBizCode:" + resultBizCode);
            if (resp.getAccountInfo() != null) {
                LogUtil.e("WnsLoginAgent", "auth: uid: " + resp.getAccountInfo().getUid());
            }
            // The WNS code is reported unless it is 0, in which case the business code replaces
            // it. For example, codes 0 and 7 give fail_code 7, while codes 3 and 7 give 3.
            errBundle.putInt("fail_code", resultCode);

            if (resultCode == 0) {
                errBundle.putInt("fail_code", resultBizCode);
            }

            errBundle.putString("fail_msg", resp.getErrorMessage());
            notifyResult(-1, errBundle);
        }
    }

    /**
     * With no listener the outcome is only logged.
     */
    protected void notifyResult(int result, Bundle extras) {
        LogUtil.i("WnsLoginAgent", "auth: notify result " + result);
        if (this.callback != null)
            this.callback.onAuthResult(result, extras);
    }
}
