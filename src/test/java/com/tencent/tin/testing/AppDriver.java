/*
 * Keeps every launched activity's controller in launch order and drives them with the main looper.
 * Each run step idles the looper, then launchStarted drains the activities the app started: it
 * launches those the manifest declares, keeps the rest, and calls settle. Settle takes finished
 * activities down, hands their results to the activity that comes back and resumes it. The paused,
 * stopped and gone sets make each lifecycle move happen once per controller. The callers and
 * requests maps record, per launched controller, which activity was underneath and the intent as
 * the app sent it.
 */
package com.tencent.tin.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;

import musicserver.MusicServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test driver: starts the app from the manifest's launcher activity as a user would, runs the main looper
 * in steps of 100 ms (sleeping a little real time each step so background threads can answer), and launches each
 * activity the app starts. Every launched activity's controller is kept, so tests reach the current screen. As on a
 * device, a launched activity stops the one it covers; when the top one finishes it is destroyed and the one below
 * comes back (restarted, given the result it asked for as a parcelled copy, resumed). Intents for other apps (camera, browser) are not
 * launched but kept in {@link #outside}.
 *
 * <pre>
 *   AppDriver app = AppDriver.start();        // launcher activity, splash, sign-in screen
 *   MainTabActivity tabs = app.signInWithQq();  // taps the QQ button on the app's own sign-in screen
 * </pre>
 */
public final class AppDriver
{
  private static final long STEP_MS = 100;

  public final Application app;
  /**
   * Launch order matters: current, find and settle all scan from the end, newest first.
   */
  public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
  /** Intents the app started that no activity of the app answers (camera, browser, share...): left to the test. */
  public final List<Intent> outside = new ArrayList<>();

  /**
   * Maps a child controller to the activity that was current when it launched, or null for the
   * first; its result goes there.
   */
  private final Map<ActivityController<? extends Activity>, Activity> callers = new HashMap<>();
  /**
   * Holds the intent as the app started it, before any rewrite to a class name, because the
   * request-code lookup is made with it.
   */
  private final Map<ActivityController<? extends Activity>, Intent> requests = new HashMap<>();
  private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
  private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
  /**
   * Finished controllers already taken down, so settle handles each one once.
   */
  private final Set<ActivityController<? extends Activity>> gone = new HashSet<>();
  /**
   * Results held per caller activity, as request intent, result code and data copy, until that
   * caller is back on top.
   */
  private final Map<Activity, List<Object[]>> results = new HashMap<>();

  private AppDriver(Application app)
  {
    this.app = app;
  }

  /** Launches the manifest's launcher activity and runs the app for 3 s (splash and start-up tasks). */
  public static AppDriver start()
  {
    return start(3000);
  }

  public static AppDriver start(long ms)
  {
    Application app = RuntimeEnvironment.getApplication();
    AppDriver driver = new AppDriver(app);
    // The launch intent from the package manager targets the manifest's launcher activity, not a
    // class named by the test.
    driver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    driver.run(ms);
    return driver;
  }

  /**
   * Starts the music server replacement (stubs/musicserver) and points the app's music library at it through the
   * setting tin.music.server, as the start command does; returns the server's base url.
   */
  public static String startMusicServer()
  {
    String base = MusicServer.start();
    System.setProperty("tin.music.server", base);
    return base;
  }

  /** Runs the main looper for ms (device clock), launching every activity the app starts meanwhile. */
  public AppDriver run(long ms)
  {
    // Rounds up to whole steps: 500 ms is 5 steps, 50 ms is still one, and 0 runs nothing.
    for (long t = 0; t < ms; t += STEP_MS)
      step();
    return this;
  }

  /** Runs until the condition holds; fails after maxMs of device clock. */
  public AppDriver runUntil(String what, long maxMs, BooleanSupplier condition)
  {
    // The deadline is set before the device phase, so the real-time phase only gets what is left
    // of maxMs.
    long deadline = System.currentTimeMillis() + maxMs;
    // With maxMs 3000 the condition is checked at t = 0, 100, ..., 3000: 31 checks, each followed
    // by a step.
    for (long t = 0; t <= maxMs; t += STEP_MS)
    {
      if (condition.getAsBoolean())
        return this;
      step();
    }
    // On a loaded machine the app's background threads may lag the device clock: give them up to maxMs of real
    // time as well, running what they post to the main looper without moving its clock further.
    while (System.currentTimeMillis() < deadline)
    {
      if (condition.getAsBoolean())
        return this;
      ShadowLooper.idleMainLooper();
      launchStarted();
      try
      {
        Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
    if (condition.getAsBoolean())
      return this;
    // The message names the current activity, so a test that landed on another screen shows where
    // it is.
    throw new AssertionError("timed out waiting for " + what + "; current activity: " + current());
  }

  /** Runs until an activity of this class is the current one and returns it. */
  public <T extends Activity> T waitFor(Class<T> cls, long maxMs)
  {
    // The cast below holds because runUntil returns only once the current activity is of this
    // class.
    runUntil(cls.getSimpleName(), maxMs, () -> cls.isInstance(current()));
    return cls.cast(current());
  }

  private void step()
  {
    // Moves the looper clock 100 ms, runs what falls due, then launches what that started.
    ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
    launchStarted();
    try
    {
      // A short real pause lets background threads post their answers; the second idle runs those
      // without moving the clock.
      Thread.sleep(5);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    ShadowLooper.idleMainLooper();
    launchStarted();
  }

  private void launchStarted()
  {
    Intent next;
    while ((next = shadowOf(app).getNextStartedActivity()) != null)
    {
      Intent target = next;
      // An implicit intent counts as the app's own only if it resolves to an activity in this
      // package, and is then rewritten with that class name. An explicit one for another package
      // goes outside, and an explicit one for this package must be declared.
      if (next.getComponent() == null)
      {
        ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
        target = info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)
            ? null : new Intent(next).setClassName(app, info.activityInfo.name);
      }
      else if (!app.getPackageName().equals(next.getComponent().getPackageName()))
        target = null;
      else if (app.getPackageManager().resolveActivity(next, 0) == null)
        throw new AssertionError("the app started an activity its manifest does not declare (a device refuses it): " + next);
      // Outside intents are kept as the app sent them, so a test can check what was asked.
      if (target == null)
        outside.add(next);
      else
        launch(target, next);
    }
    // Runs after the whole queue is drained, so activities that finished during these launches are
    // taken down together.
    settle();
  }

  /** Launches one activity through its controller (create, start, resume, visible). */
  public Activity launch(Intent intent)
  {
    return launch(intent, intent);
  }

  private Activity launch(Intent intent, Intent requested)
  {
    Class<? extends Activity> cls;
    try
    {
      // The class comes from the component name, so the intent must be explicit by now;
      // launchStarted rewrites implicit ones.
      cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
    catch (ClassNotFoundException e)
    {
      throw new AssertionError("the app started an unknown activity: " + intent, e);
    }
    // the screen it covers goes to the background once the new one is up, as on a device
    ActivityController<? extends Activity> caller = controllerOf(current());
    if (caller != null)
      pause(caller);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
    controllers.add(controller);
    callers.put(controller, caller == null ? null : caller.get());
    requests.put(controller, requested);
    controller.create();
    // as on a device, an activity that finished in onCreate never starts: it is taken straight down
    if (controller.get().isFinishing())
    {
      // Marking it paused and stopped keeps pause and stop from running on an activity that never
      // started; settle then only destroys it.
      paused.add(controller);
      stopped.add(controller);
    }
    else
      controller.start().postCreate(null).resume().visible().topActivityResumed(true);
    if (caller != null)
      stop(caller);
    return controller.get();
  }

  /**
   * Takes down the activities that finished; the one that comes back on top gets their results (when it started them
   * for a result) and is resumed, as on a device.
   */
  private void settle()
  {
    List<ActivityController<? extends Activity>> finished = new ArrayList<>();
    // Scans newest first, so a stack of finished activities is handled top down.
    for (int i = controllers.size() - 1; i >= 0; i--)
    {
      ActivityController<? extends Activity> controller = controllers.get(i);
      Activity activity = controller.get();
      // gone.add returns false for a controller already handled, which skips it on later settles.
      if (!activity.isFinishing() || !gone.add(controller))
        continue;
      Activity caller = callers.get(controller);
      Intent requested = requests.get(controller);
      // A request code of -1 means the intent was not started for a result, so nothing is
      // recorded.
      if (caller != null && requested != null && requestCode(requested) >= 0)
      {
        // taken as it stands when the activity finished, before it pauses
        results.computeIfAbsent(caller, k -> new ArrayList<>()).add(new Object[] { requested,
            shadowOf(activity).getResultCode(), parcelled(shadowOf(activity).getResultIntent(), caller) });
      }
      pause(controller);
      finished.add(controller);
    }
    // current skips finishing activities, so top is the one that comes back.
    ActivityController<? extends Activity> top = controllerOf(current());
    // Only a paused top needs bringing back; one already resumed is left alone.
    if (top != null && paused.contains(top))
    {
      // A stopped activity restarts, then receives its results, then resumes, so results arrive
      // before onResume.
      if (stopped.remove(top))
        top.restart();
      List<Object[]> pending = results.remove(top.get());
      if (pending != null)
      {
        for (Object[] result : pending)
          shadowOf(top.get()).receiveResult((Intent) result[0], (Integer) result[1], (Intent) result[2]);
      }
      paused.remove(top);
      top.resume();
    }
    // Finished ones stop and are destroyed only after the one beneath has resumed. For example,
    // when A starts B for a result and B finishes, B's result is recorded and B pauses. A then
    // restarts, receives the result and resumes, and only then is B stopped and destroyed.
    for (ActivityController<? extends Activity> controller : finished)
    {
      stop(controller);
      controller.destroy();
    }
  }

  /**
   * The result as the system hands it on: a copy written to a Parcel and read back, so the caller shares no object
   * with the child (a map the child clears later stays whole in the copy).
   */
  private static Intent parcelled(Intent data, Activity caller)
  {
    if (data == null)
      return null;
    Parcel parcel = Parcel.obtain();
    try
    {
      data.writeToParcel(parcel, 0);
      // Rewinds to the start, since reading from the write position would find nothing.
      parcel.setDataPosition(0);
      Intent copy = Intent.CREATOR.createFromParcel(parcel);
      // Lets serializable app classes in the extras, such as a story batch, load through the
      // caller's class loader.
      copy.setExtrasClassLoader(caller.getClassLoader());
      return copy;
    }
    finally
    {
      // Recycled even when reading fails.
      parcel.recycle();
    }
  }

  private void pause(ActivityController<? extends Activity> controller)
  {
    // The set makes pause happen once; a later call on a paused controller does nothing.
    if (paused.add(controller))
      controller.pause();
  }

  private void stop(ActivityController<? extends Activity> controller)
  {
    // Stop always pauses first, so its callers need not.
    pause(controller);
    if (stopped.add(controller))
      controller.stop();
  }

  private ActivityController<? extends Activity> controllerOf(Activity activity)
  {
    for (ActivityController<? extends Activity> controller : controllers)
    {
      // A null activity matches no controller, giving null.
      if (activity != null && controller.get() == activity)
        return controller;
    }
    return null;
  }

  /** The request code the app started this intent with (-1: not for a result). */
  private static int requestCode(Intent intent)
  {
    try
    {
      // Reaches Robolectric's shadow instrumentation, which keeps the target and request code of
      // intents started for a result.
      Object instrumentation = Shadow.extract(ReflectionHelpers.callInstanceMethod(
          RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
      Object target = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
          ReflectionHelpers.ClassParameter.from(Intent.class, intent));
      // No record means the intent was not started for a result, giving -1.
      return target == null ? -1 : (Integer) ReflectionHelpers.getField(target, "requestCode");
    }
    catch (RuntimeException e)
    {
      return -1;
    }
  }

  /** The most recently launched activity that is not finishing, or null. */
  public Activity current()
  {
    for (int i = controllers.size() - 1; i >= 0; i--)
    {
      Activity activity = controllers.get(i).get();
      // Skips destroyed activities as well as finishing ones.
      if (!activity.isFinishing() && !activity.isDestroyed())
        return activity;
    }
    return null;
  }

  /** The most recent live activity of this class, or null. */
  public <T extends Activity> T find(Class<T> cls)
  {
    for (int i = controllers.size() - 1; i >= 0; i--)
    {
      Activity activity = controllers.get(i).get();
      if (cls.isInstance(activity) && !activity.isFinishing() && !activity.isDestroyed())
        return cls.cast(activity);
    }
    return null;
  }

  /** The first added fragment of this class in the current activity (nested ones included), or null. */
  public <T extends Fragment> T fragment(Class<T> cls)
  {
    Activity activity = current();
    if (!(activity instanceof FragmentActivity))
      return null;
    return findFragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), cls);
  }

  private static <T extends Fragment> T findFragment(List<Fragment> fragments, Class<T> cls)
  {
    // Null lists and null entries are skipped; the search is depth first, checking a parent before
    // its children.
    if (fragments == null)
      return null;
    for (Fragment fragment : fragments)
    {
      if (fragment == null)
        continue;
      if (cls.isInstance(fragment))
        return cls.cast(fragment);
      T nested = findFragment(fragment.getChildFragmentManager().getFragments(), cls);
      if (nested != null)
        return nested;
    }
    return null;
  }

  /** Clicks the visible view with this id in the current activity. */
  public AppDriver click(int id)
  {
    Activity activity = current();
    View view = activity == null ? null : activity.findViewById(id);
    if (view == null)
      throw new AssertionError("no view " + id + " in " + activity);
    // Calls the click directly, with no touch or hit test, unlike tap; any activity it starts is
    // launched on the next run.
    view.performClick();
    return this;
  }

  /**
   * Taps the window at the centre of this view, as a finger does: the view that lies on top there and takes taps gets
   * it (not necessarily this one), then the click it posts runs.
   */
  public AppDriver tap(View view)
  {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Centre in window coordinates: a view at (20, 40) sized 100 by 60 is tapped at (70, 70).
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    View window = view.getRootView();
    long t = SystemClock.uptimeMillis();
    // Dispatched to the root, so whichever view is on top at that point handles it; the up comes
    // 50 ms after the down.
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    // The view posts its click on the up event, so idling runs it and launching picks up any
    // activity it started.
    ShadowLooper.idleMainLooper();
    launchStarted();
    return this;
  }

  /** True when a shown TextView in the current activity's window holds exactly this text. */
  public boolean showsText(String text)
  {
    Activity activity = current();
    return activity != null && findText(activity.getWindow().getDecorView(), text) != null;
  }

  /** The first shown TextView under root that holds exactly this text, or null. */
  public static TextView findText(View root, String text)
  {
    // A hidden view hides its whole subtree, so that subtree is not searched.
    if (root == null || !root.isShown())
      return null;
    // The match is exact, on the text turned into a string.
    if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())))
      return (TextView) root;
    if (root instanceof ViewGroup)
    {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++)
      {
        TextView found = findText(group.getChildAt(i), text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * Signs in with the QQ stand-in (account from -Dtin.qq.account, default qq-test-user) through the app's own
   * sign-in screen: waits for SignActivity, taps its QQ button (the one showing), then waits for the main tabs.
   */
  public MainTabActivity signInWithQq()
  {
    Activity sign = waitFor(SignActivity.class, 10000);
    View qq = sign.findViewById(IdRes.QQAuthButton);
    // Falls back to the blank variant when the main button is missing or not visible.
    if (qq == null || qq.getVisibility() != View.VISIBLE)
      qq = sign.findViewById(IdRes.QQAuthButton_blank);
    if (qq == null)
      throw new AssertionError("SignActivity shows no QQ button");
    qq.performClick();
    return waitFor(MainTabActivity.class, 20000);
  }
}
