/*
 * Supplies a static getEGL whose EGL10 answers every call from its return type alone, with false,
 * zero or null, and leaves getGL abstract.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Test host stand-in for the framework's EGLContext. Robolectric loads javax.* classes from the test class path
 * without instrumenting them, and the framework's EGL there needs native code the JVM host lacks. This one comes
 * first on the test class path: its EGL answers as a device without GL would (no display, no configs), so the app's
 * views that ask for the largest texture size get no limit.
 */
public abstract class EGLContext
{
  /**
   * One shared proxy ignores the method and its arguments: boolean methods give false, int methods
   * 0 and all others null, so eglGetDisplay gives null and eglInitialize and eglGetConfigs report
   * failure.
   */
  private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
      new Class<?>[] {EGL10.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
          : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

  public static EGL getEGL()
  {
    return EGL_INSTANCE;
  }

  public abstract GL getGL();
}
