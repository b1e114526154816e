/*
 * Wraps a LoginAgent with one shared login status. Each request marks the status pending and hands
 * the work to the agent. When the agent answers, the status and AccountStore are updated, and only
 * then is the result passed to the caller's listener through deliver. Both logout overloads share
 * doLogout and differ only in which listener they call. A failed auth or login restores
 * LOGIN_SUCCEED when the session was logged in before, so a failed re-login keeps the current
 * account.
 */
package com.tencent.component.account.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.component.account.Account;
import com.tencent.component.account.AccountStore;

/**
 * The login session: runs auth, login and logout through its {@link LoginAgent}, keeps the login
 * status, and on success makes the account the active one of every {@link AccountStore}.
 * Listeners are called on the given handler, or on the agent's thread when it is null.
 */
public class LoginManager<T extends Account>
{
  public enum LoginStatus
  {
    NOT_LOGIN, LOGIN_PENDING, LOGIN_SUCCEED, LOGOUT_PENDING
  }

  private final Context context;
  private final LoginAgent agent;
  /**
   * Volatile so that getters on any thread see changes made on the agent's callback thread. Every
   * change goes through updateStatus under the instance lock.
   */
  private volatile LoginStatus status = LoginStatus.NOT_LOGIN;

  public LoginManager(Context context, LoginAgent agent)
  {
    this.context = context;
    this.agent = agent;
  }

  public LoginStatus getStatus()
  {
    return status;
  }

  public LoginStatus getLoginStatus()
  {
    return status;
  }

  /**
   * Moves to a new status; a pending state can only be left for a result, not entered twice.
   */
  protected boolean updateStatus(LoginStatus newStatus)
  {
    synchronized (this)
    {
      LoginStatus old = status;
      // Only a repeated pending status is refused: LOGIN_PENDING while already LOGIN_PENDING
      // returns false. Any other move, such as LOGIN_PENDING to LOGOUT_PENDING, is taken.
      if (newStatus == old && (newStatus == LoginStatus.LOGIN_PENDING || newStatus == LoginStatus.LOGOUT_PENDING))
      {
        return false;
      }
      status = newStatus;
      return true;
    }
  }

  public void auth(final LoginBasic.AuthArgs args, final AuthCallback callback, final Handler handler)
  {
    // Captured before the status goes pending, so that onLoginEnded can fall back to it if the
    // request fails.
    final LoginStatus before = status;
    updateStatus(LoginStatus.LOGIN_PENDING);
    agent.auth(args, new AuthListener()
    {
      @Override
      public void onAuthResult(final int result, final Bundle extras)
      {
        // The status and AccountStore are updated on the agent's thread before the callback is
        // delivered, so the callback already sees the new status.
        onLoginEnded(result, extras, before);
        deliver(handler, new Runnable()
        {
          @Override
          public void run()
          {
            if (callback != null)
            {
              callback.onAuthFinished(result, extras);
            }
          }
        });
      }
    });
  }

  public void login(final LoginBasic.LoginArgs args, final LoginListener listener, final Handler handler)
  {
    final LoginStatus before = status;
    updateStatus(LoginStatus.LOGIN_PENDING);
    agent.login(args, new LoginListener()
    {
      @Override
      public void onLoginResult(final int result, final Bundle extras)
      {
        onLoginEnded(result, extras, before);
        deliver(handler, new Runnable()
        {
          @Override
          public void run()
          {
            if (listener != null)
            {
              listener.onLoginResult(result, extras);
            }
          }
        });
      }
    });
  }

  public void logout(LoginBasic.LogoutArgs args, final LogoutListener listener, Handler handler)
  {
    doLogout(args, handler, new Runnable()
    {
      @Override
      public void run()
      {
        if (listener != null)
        {
          listener.onLogout();
        }
      }
    });
  }

  public void logout(LoginBasic.LogoutArgs args, final OnLogoutListener listener, Handler handler)
  {
    doLogout(args, handler, new Runnable()
    {
      @Override
      public void run()
      {
        if (listener != null)
        {
          listener.onLogoutFinished();
        }
      }
    });
  }

  public Object getObject(ObjectQuery query)
  {
    return agent.getObject(query);
  }

  private void doLogout(final LoginBasic.LogoutArgs args, final Handler handler, final Runnable done)
  {
    // AccountStore hears of the logout before the status becomes NOT_LOGIN and before the listener
    // runs.
    updateStatus(LoginStatus.LOGOUT_PENDING);
    agent.logout(args, new LogoutListener()
    {
      @Override
      public void onLogout()
      {
        AccountStore.notifyLogout(args.id);
        updateStatus(LoginStatus.NOT_LOGIN);
        deliver(handler, done);
      }
    });
  }

  private void onLoginEnded(int result, Bundle extras, LoginStatus before)
  {
    if (result == 0)
    {
      // A success without a bundle, or without an "account" parcelable, still sets LOGIN_SUCCEED
      // but tells no account store.
      Account account = extras == null ? null : (Account) extras.getParcelable("account");
      if (account != null)
      {
        AccountStore.notifyLogin(account);
      }
      updateStatus(LoginStatus.LOGIN_SUCCEED);
    }
    else
    {
      // For example, a failure after NOT_LOGIN (or after a pending state) gives NOT_LOGIN, while a
      // failure after LOGIN_SUCCEED keeps LOGIN_SUCCEED.
      updateStatus(before == LoginStatus.LOGIN_SUCCEED ? LoginStatus.LOGIN_SUCCEED : LoginStatus.NOT_LOGIN);
    }
  }

  /**
   * With a handler, the task is posted to that handler's thread and runs later. With null, it runs
   * at once on the calling thread, usually the agent's.
   */
  private static void deliver(Handler handler, Runnable task)
  {
    if (handler != null)
    {
      handler.post(task);
    }
    else
    {
      task.run();
    }
  }
}
