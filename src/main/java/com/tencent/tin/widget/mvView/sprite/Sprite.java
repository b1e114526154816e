package com.tencent.tin.widget.mvView.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.keyframe.KeyframeResult;

import java.util.ArrayList;

public class Sprite {

  /**
   * True until the matrix has been built for the first time.
   */
  protected boolean dirty = true;

  public ArrayList<Keyframe> effects = new ArrayList<Keyframe>(5);

  public float x = 0, y = 0, scale = 1.0f, rotation = 0.0f;

  public int alpha = 0xff;

  public char anchor = 0;

  protected int width, height;

  public Sprite() {

  }

  protected Bitmap bitmap = null;

  public boolean keepAlive = false;

  protected Paint paint;

  public void setBitmap(Bitmap bitmap) {
    if (bitmap == null || bitmap.isRecycled()) return;
    this.bitmap = bitmap;
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();

    if (this.width == 0) this.width = 1;
    if (this.height == 0) this.height = 1;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public int getHeight() {
    return height;
  }

  protected Matrix matrix = new Matrix();

  public void updateMatrix() {
    matrix.reset();
    float dx = 0f, dy = 0f;
    switch (anchor) {
      case '\0': {
        dx = 0f;
        dy = 0f;
        matrix.postRotate(rotation, 0, 0);
        break;
      }
      case '\u0001': {
        dx = 0f;
        dy = -scale * height;
        matrix.postRotate(rotation, 0, height);
        break;
      }
      case '\u0002': {
        dx = -scale * width;
        dy = 0f;
        matrix.postRotate(rotation, width, 0);
        break;
      }
      case '\u0003': {
        dx = -scale * width;
        dy = -scale * height;
        matrix.postRotate(rotation, width, height);
        break;
      }
      case '\u0004': {
        dx = -scale * width / 2f;
        dy = -scale * height / 2f;
        matrix.postRotate(rotation, width / 2, height / 2);
        break;
      }
      case '\u0005': {
        dx = -scale * width / 2f;
        dy = 0f;
        matrix.postRotate(rotation, width / 2, 0);
        break;
      }
      case '\u0006': {
        dx = -scale * width / 2f;
        dy = -scale * height;
        matrix.postRotate(rotation, width / 2, height);
        break;
      }
      case '\u0007': {
        dx = 0f;
        dy = -scale * height / 2f;
        matrix.postRotate(rotation, 0, height / 2);
        break;
      }
      case '\b': {
        dx = -scale * width;
        dy = -scale * height / 2f;
        matrix.postRotate(rotation, width, height / 2);
        break;
      }
      default: {
        dx = 0f;
        dy = 0f;
      }
    }
    matrix.postScale(scale, scale, 0f, 0f);
    matrix.postTranslate(x + dx, y + dy);

    if (paint == null) paint = new Paint();

    paint.setAlpha(alpha);
  }

  public void draw(Canvas canvas, int time, int mirror) {
    if (isFinished() || canvas == null) return;
    boolean modified = false;
    KeyframeResult result = new KeyframeResult();
    for (Keyframe f : effects) {
      if (f.easing == '\u0001') {
        f.setTime(mirror);
      } else {
        f.setTime(time);
      }
      while (f.apply(result)) {
        if (result.changed) {
          switch (result.type) {
            case '\0':
              x = result.value;
              break;
            case '\u0001':
              y = result.value;
              break;
            case '\u0002':
              rotation = result.value;
              break;
            case '\u0003':
              scale = result.value;
              break;
            case '\u0004':
              alpha = (int) result.value;
              break;
          }
          modified = true;
        }
      }
    }
    for (int i = effects.size() - 1; i >= 0; i--) {
      if (effects.get(i).isFinished()) {
        effects.remove(i);
      }
    }
    if (alpha == 0) return;

    // Before its first change a sprite is only drawn while kept alive.
    if (modified || !dirty || keepAlive) {
      if (bitmap != null && !bitmap.isRecycled()) {
        if (modified || dirty) {
          updateMatrix();
          dirty = false;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
      }
    }
  }

  public boolean isFinished() {
    return (!keepAlive) && effects.size() == 0;
  }
}
