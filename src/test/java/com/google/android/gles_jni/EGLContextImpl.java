/*
 * Holds an EGL context handle as a plain long and hands out no GL object: getGL always returns
 * null, so callers cannot draw through it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test host stand-in for the framework's EGLContextImpl (see the test EGLContext): EGL10's constants hold these,
 * and the framework's one builds a GL whose native code the JVM host lacks. This one holds no GL.
 */
public class EGLContextImpl extends EGLContext
{
  long mEGLContext;

  public EGLContextImpl(long ctx)
  {
    mEGLContext = ctx;
  }

  @Override
  public GL getGL()
  {
    return null;
  }
}
