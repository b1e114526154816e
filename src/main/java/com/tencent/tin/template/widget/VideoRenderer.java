/*
 * GL renderer that shows MediaPlayer frames in a GLVideoView. onSurfaceCreated builds the
 * external-texture shader program, wraps the texture in a SurfaceTexture and points the player at
 * it. Each new frame triggers requestRender, and onDrawFrame latches the frame and draws a quad
 * scaled to keep the video's aspect. The player must be set with setMediaPlayer before the surface
 * is created, since only onSurfaceCreated connects it.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a MediaPlayer's frames into a GLVideoView: the player renders into a SurfaceTexture bound
 * to an external texture, which is drawn fitted into the view keeping the video's aspect ratio.
 */
class VideoRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Positions pass through unchanged, and texture coordinates are mapped by the per-frame
     * transform the SurfaceTexture supplies.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * An external OES sampler is required because a SurfaceTexture's image can only be sampled as
     * GL_TEXTURE_EXTERNAL_OES.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /**
     * Corners in strip order: bottom-left, bottom-right, top-left, top-right, matching the vertex
     * quad built in onDrawFrame.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    final GLVideoView view;
    private MediaPlayer mediaPlayer;
    /**
     * Video size in pixels, set from outside; while either value is zero, no aspect fitting
     * happens.
     */
    int mediaWidth;
    int mediaHeight;
    /**
     * Surface size recorded by onSurfaceChanged.
     */
    private int viewWidth;
    private int viewHeight;
    private SurfaceTexture surfaceTexture;
    private int program;
    private int textureId;
    /**
     * Refilled from the SurfaceTexture on every frame.
     */
    private final float[] texMatrix = new float[16];
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);

    VideoRenderer(GLVideoView view, Context context) {
        this.view = view;
    }

    void setMediaPlayer(MediaPlayer player) {
        this.mediaPlayer = player;
    }

    /**
     * GL reads vertex data straight from memory, so the buffer must be direct and in native byte
     * order, at 4 bytes per float.
     */
    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset to 0 so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread with a fresh context, so the program and texture are rebuilt each
        // time a surface is created.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Linear filtering for both minification and magnification, since the quad is scaled to
        // the view.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(textureId);
        // New frames are then reported to onFrameAvailable below.
        surfaceTexture.setOnFrameAvailableListener(this);
        // With no player yet, nothing is connected and frames never arrive.
        if (mediaPlayer != null) {
            Surface surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            surface.release();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept for the aspect fit; the viewport always covers the whole surface.
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Before onSurfaceCreated there is no texture, so only the black clear is drawn.
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest frame into the texture; this must run on the GL thread, which
        // onDrawFrame does.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        // Fit the video into the view: scale the shorter side of the quad.
        float sx = 1f;
        float sy = 1f;
        // Unknown sizes keep sx = sy = 1, stretching the frame over the whole view.
        if (mediaWidth > 0 && mediaHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float videoAspect = (float) mediaWidth / mediaHeight;
            float viewAspect = (float) viewWidth / viewHeight;
            if (videoAspect > viewAspect) {
                // A wider video keeps full width and reduced height: 1920x1080 in a 1080x1080 view
                // gives videoAspect 1.78, viewAspect 1 and sy = 0.56, leaving black bands above
                // and below.
                sy = viewAspect / videoAspect;
            } else {
                // A taller video keeps full height and reduced width; 1080x1920 in the same square
                // view gives sx = 0.56.
                sx = videoAspect / viewAspect;
            }
        }
        // Rebuilt every frame from the current scale, in the same corner order as TEX_COORDS.
        FloatBuffer vertices = floatBuffer(new float[] {-sx, -sy, sx, -sy, -sx, sy, sx, sy});
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Four strip vertices make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // May be called off the GL thread; requestRender only queues a draw on it.
        view.requestRender();
    }
}
