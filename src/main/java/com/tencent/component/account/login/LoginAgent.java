/*
 * Performs the actual authentication, login and logout for LoginManager and answers each through
 * the listener it is given. It also looks up objects by an ObjectQuery.
 */
package com.tencent.component.account.login;

/**
 * The backend that really authenticates, logs in and out.
 */
public interface LoginAgent
{
  void auth(LoginBasic.AuthArgs authArgs, AuthListener listener);

  void login(LoginBasic.LoginArgs loginArgs, LoginListener listener);

  void logout(LoginBasic.LogoutArgs logoutArgs, LogoutListener listener);

  Object getObject(ObjectQuery query);
}
