/*
 * Implements auth, login and logout on top of the WNS client and hands out signing tickets for a
 * uid. Auth and login call logoutExcept, then pass work to AuthCallback or LoginCallback, which
 * save account info and A2 tickets through the static helpers here. getObject builds a
 * LoginUserSig from stored tickets and caches each complete one in a single in-memory signature
 * that is also written to shared preferences. When tickets are missing it falls back to that cache
 * for the same uid, and the constructor reads the cache back.
 */
package com.tencent.tin.account;

import android.content.SharedPreferences;

import com.tencent.component.account.login.AuthListener;
import com.tencent.component.account.login.LoginAgent;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginListener;
import com.tencent.component.account.login.LogoutListener;
import com.tencent.component.account.login.ObjectQuery;
import com.tencent.component.utils.Base64Util;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.SerializeUtil;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.wns.WnsClientManager;
import com.tencent.wns.account.AccountStore;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

import java.util.Arrays;

public class WnsLoginAgent implements LoginAgent {
    /**
     * Package-visible so the callbacks can start follow-up logins and read tickets.
     */
    final WnsClient wnsClient;
    /**
     * The single cached signature; it is updated in place through setters and never replaced.
     */
    private final LoginUserSig userSig;
    /**
     * Uid the cached signature belongs to, loaded from preferences and changed only when a new
     * signature is cached.
     */
    private String unreliableUid;

    public WnsLoginAgent() {
        LoginUserSig sig = readUnreliableSig();
        this.unreliableUid = loadUnreliableUid();
        // Without a stored signature an empty one is used, so later checks look at its fields
        // rather than at a null field.
        this.userSig = ((sig == null) ? new LoginUserSig() : sig);

        this.wnsClient = WnsClientManager.getInstance().getClient();
    }
    @Override
    public void auth(LoginBasic.AuthArgs authArgs, AuthListener callback) {
        // Any other type, including null, is only logged, and the listener is never called.
        if ("wechat".equals(authArgs.authType)) {
            authWithWechat(authArgs, callback);
        } else if ("qq".equals(authArgs.authType)) {
            authWithQq(authArgs, callback);
        } else {
            LogUtil.w("WnsLoginAgent", "auth: auth type " + authArgs.authType + " not supported");
        }
    }

    private void authWithWechat(LoginBasic.AuthArgs authArgs, AuthListener callback) {
        LogUtil.i("WnsLoginAgent", "auth: start auth with wechat " + authArgs.authId);
        this.wnsClient.logoutExcept(authArgs.authId, false, null);
        this.wnsClient.authWechat(authArgs.authId, new AuthCallback(this, authArgs, callback), 1);
    }

    private void authWithQq(LoginBasic.AuthArgs authArgs, AuthListener callback) {
        LogUtil.i("WnsLoginAgent", "auth: start auth with qq " + authArgs.authId);
        this.wnsClient.logoutExcept(authArgs.authId, false, null);
        this.wnsClient.authQq(authArgs.authId, authArgs.authToken, authArgs.appId, new AuthCallback(this, authArgs, callback));
    }

    @Override
    public void login(LoginBasic.LoginArgs loginArgs, LoginListener callback) {
        LogUtil.i("WnsLoginAgent", "login: ready to login " + loginArgs.id);

        Logger.d("WnsLoginAgent", "LOGOUT logoutExcept id: " + loginArgs.id + ",name:" + loginArgs.name);
        Logger.d("WnsLoginAgent", "LOGOUT logoutExcept nameAcount: " + loginArgs.id);
        wnsClient.logoutExcept(loginArgs.id, false, null);

        // The name account falls back to the id when no name is given, so id "123" with no name
        // logs in as "123".
        String nameAcount = loginArgs.name != null ? loginArgs.name : loginArgs.id;
        boolean pushEnabled = loginArgs.getExtras().getBoolean("push_enabled", false);
        int pushFlags = loginArgs.getExtras().getInt("push_flags", 0);
        Logger.d("WnsLoginAgent", "LOGIN oAuthLogin nameAcount: " + nameAcount + ",uid:" + loginArgs.id);
        wnsClient.oAuthLogin(nameAcount, loginArgs.id, false, pushEnabled, pushFlags, new LoginCallback(this, loginArgs, callback), parseLoginType(loginArgs.type));
    }

    @Override
    public void logout(LoginBasic.LogoutArgs logoutArgs, LogoutListener callback) {
        LogUtil.i("WnsLoginAgent", "logout: start logout " + logoutArgs.id);
        // fast_logout inverts the second logout argument; it defaults to false, so a plain logout
        // passes true.
        boolean fastLogout = logoutArgs.getExtras().getBoolean("fast_logout", false);
        Logger.d("WnsLoginAgent", "LOGOUT logout nameAcount: " + logoutArgs.id);
        this.wnsClient.logout(logoutArgs.id, !fastLogout, new LogoutCallback(this, callback));
    }

    @Override
    public Object getObject(ObjectQuery args) {
        // Only LoginUserSig queries are answered; any other class name yields null.
        if (LoginUserSig.class.getName().equals(args.className)) {
            return loadUserSig(args.uid);
        }
        return null;
    }

    private LoginUserSig loadUserSig(String uid) {
        LoginUserSig userSig = null;
        if (uid == null) {
            LogUtil.e("WnsLoginAgent", "userSig: uid is null");
        } else {
            int type = -1;
            // openId and type come first from the in-app account. Only when no openId is found
            // there is the AccountStore record consulted, and if it exists it supplies both
            // values.
            TinAccount account = AppContext.getAccount().findAccount(uid);
            String openId = null;
            if (account != null) {
                type = parseLoginType(account.getType());
                openId = account.getExtras().getString("openId");
            }
            if (openId == null) {
                AccountInfo userAccountInfo = AccountStore.getAccountInfo(uid);
                type = userAccountInfo != null ? userAccountInfo.getLoginType() : type;
                openId = userAccountInfo != null ? userAccountInfo.getOpenId() : openId;
            }

            A2Ticket a2 = this.wnsClient.getA2Ticket(uid);
            B2Ticket b2 = this.wnsClient.getB2Ticket(uid, type);

            // All three pieces are needed; if any is missing, the cached signature is returned,
            // but only when it belongs to the same uid.
            if ((openId == null) || (a2 == null) || (b2 == null)) {
                LogUtil.e("WnsLoginAgent", "userSig: cannot retrieve ticket for " + uid + ", account:" + account + ", openId:" + openId + ", a2:" + a2 + ", b2:" + b2);
                userSig = loadUnreliableSig(uid);
                if (userSig == null) {
                    LogUtil.e("WnsLoginAgent", "userSig: fail to retrieve unreliable ticket for " + uid);
                }
            } else {
                // The openId bytes use the platform default charset.
                byte[] openID = openId.getBytes();
                // Each complete signature is offered to the cache, so a later call with missing
                // tickets can still return it.
                saveUnreliableTicket(uid, type, openID, a2.getA2(), b2.getB2(), b2.getB2Gt());
                userSig = new LoginUserSig(type, openID, a2.getA2(), b2.getB2(), b2.getB2Gt());
            }
        }

        return userSig;
    }

    // Falls back to the last cached ticket when it belongs to the same uid.
    private LoginUserSig loadUnreliableSig(String uid) {
        LoginUserSig ticket;
        if ((uid != null) && (uid.equals(this.unreliableUid)) && (this.userSig.getA2() != null) && (this.userSig.getA2().length > 0) && (this.userSig.getB2() != null) && (this.userSig.getB2().length > 0))
            ticket = this.userSig;
        else {
            ticket = null;
        }

        return ticket;
    }

    private void saveUnreliableTicket(String uid, int type, byte[] openid, byte[] a2, byte[] b2, byte[] b2Gt) {
        LogUtil.i("WnsLoginAgent", "saveUnreliableTicket");

        // Incomplete tickets are never cached.
        if ((uid == null) || (openid == null) || (a2 == null) || (b2 == null) || (b2Gt == null)) {
            return;
        }
        byte[] oldB2 = this.userSig.getB2();
        // The cache is rewritten only when it has no B2 yet or the new B2 differs. An identical B2
        // leaves the uid, type and other fields unchanged even when they differ.
        if ((oldB2 == null) || (oldB2.length <= 0)) {
            this.unreliableUid = uid;
            this.userSig.setLoginType(type);
            this.userSig.setOpenID(openid);
            this.userSig.setA2(a2);
            this.userSig.setB2(b2);
            this.userSig.setB2Gt(b2Gt);
            persistUnreliableSig(this.unreliableUid, this.userSig);
        } else if (!Arrays.equals(oldB2, b2)) {
            this.unreliableUid = uid;
            this.userSig.setLoginType(type);
            this.userSig.setOpenID(openid);
            this.userSig.setA2(a2);
            this.userSig.setB2(b2);
            this.userSig.setB2Gt(b2Gt);
            persistUnreliableSig(this.unreliableUid, this.userSig);
        }
    }

    private static void persistUnreliableSig(String uid, LoginUserSig userSig) {
        if ((uid == null) || (userSig == null) || (userSig.getOpenID() == null) || (userSig.getA2() == null) || (userSig.getB2() == null) || (userSig.getB2Gt() == null)) {
            return;
        }

        // The uid is given to the serializer, and readUnreliableSig passes the stored uid back
        // when deserializing; both preference keys are written together in one commit.
        byte[] buf = SerializeUtil.serialize(AppContext.getApplication(), uid, userSig);
        String ticket = Base64Util.encode(buf, 0);

        // commit writes synchronously, so this call waits until the preferences are stored.
        AppContext.getPreferences().getSharedPreferences().edit().putString("login_unreliable_user", uid).putString("login_unreliable_ticket", ticket).commit();
    }

    private static String loadUnreliableUid() {
        return AppContext.getPreferences().getSharedPreferences().getString("login_unreliable_user", null);
    }

    private static LoginUserSig readUnreliableSig() {
        SharedPreferences pref = AppContext.getPreferences().getSharedPreferences();

        String uid = loadUnreliableUid();
        String ticket = pref.getString("login_unreliable_ticket", null);
        // A missing ticket, a failed Base64 decode or any deserialization error returns null, and
        // the constructor then starts from an empty signature.
        if (ticket == null) {
            return null;
        }

        LoginUserSig userSig = null;
        try {
            byte[] buf = Base64Util.decode(ticket, 0);
            userSig = (LoginUserSig) SerializeUtil.deserialize(AppContext.getApplication(), uid, buf);
        } catch (Throwable e) {
            return null;
        }
        return userSig;
    }

    /**
     * Used by the callbacks to store account info in the WNS account store.
     */
    static void saveAccountInfo(String uid, AccountInfo userAccountInfo) {
        AccountStore.saveAccountInfo(uid, userAccountInfo);
    }

    static void saveA2Ticket(String uid, A2Ticket a2) {
        AccountStore.getInstance().saveA2Ticket(uid, a2);
    }

    /**
     * Returns null for null input. The account is always marked for auto login. The token is set
     * only when an A2 ticket exists for the uid, as its bytes decoded with the platform default
     * charset. A missing openId or A2 ticket is only logged.
     */
    TinAccount convertToAccount(AccountInfo userAccountInfo) {
        TinAccount account;
        if (userAccountInfo == null) {
            LogUtil.e("WnsLoginAgent", "fail to convert user info to account: userAccountInfo is NULL");
            account = null;
        } else {
            String uid = userAccountInfo.getUserId().uid;
            String type = intToString(userAccountInfo.getLoginType());
            String openid = userAccountInfo.getOpenId();
            A2Ticket a2 = this.wnsClient.getA2Ticket(uid);
            String name = userAccountInfo.getNameAccount();
            String nickname = userAccountInfo.getNickName();
            int gender = userAccountInfo.getGender();
            String logo = userAccountInfo.getLogo();

            account = new TinAccount(uid, type);
            account.getExtras().putString("name", name);
            LogUtil.d("WnsLoginAgent", "convertUserInfo2Account putBoolean EXTRA_AUTO_LOGIN true");
            account.getExtras().putBoolean("auto_login", true);
            account.getExtras().putString("nickname", nickname);
            account.getExtras().putString("logo", logo);
            account.getExtras().putInt("gender", gender);
            account.getExtras().putLong("timestamp", userAccountInfo.getTimestamp());
            account.getExtras().putString("openId", openid);
            if (a2 != null) {
                account.getExtras().putString("token", new String(a2.getA2()));
            }

            if (openid == null) {
                LogUtil.w("WnsLoginAgent", "error when convert user info: openId is null");
            }
            if (a2 == null)
                LogUtil.w("WnsLoginAgent", "error when convert user info: a2 is null");
        }

        return account;
    }

    /**
     * Non-numeric or null input gives -1, so "2" gives 2 and "qq" gives -1.
     */
    private static int parseLoginType(String type) {
        int ret;
        try {
            ret = Integer.parseInt(type);
        }
        catch (NumberFormatException e) {
            ret = -1;
        }
        return ret;
    }

    private static String intToString(int type) {
        return String.valueOf(type);
    }
}
