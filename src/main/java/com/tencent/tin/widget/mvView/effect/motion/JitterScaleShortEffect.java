/*
 * Places a sprite at its scaled centre height and queues one keyframe, of the kind Sprite.draw
 * writes into x, sliding it rightward over 3000 time units.
 */
package com.tencent.tin.widget.mvView.effect.motion;

import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class JitterScaleShortEffect extends RandomEffect {

  public JitterScaleShortEffect(Random random, int width, int height) {
    super(random, width, height);
    layer = 1;
  }

  @Override public void apply(Sprite sprite, int time) {
    int dx = (int) (DisplayUtil.getScreenWidth() * 0.1f);
    // Both ends are computed from sprite.scale when apply runs, so scale must already be set.
    sprite.y = (sprite.scale * height / 2f);
    // Integer division truncates dx / 2, so dx 107 yields 53; the slide matches JitterScaleEffect
    // but takes a fifth of the time.
    Keyframe keyframe = Keyframe.create('\0',
        sprite.scale * width / 2f - 2 * dx, sprite.scale * width / 2f - dx / 2, time, time + 3000);
    sprite.effects.add(keyframe);
  }
}
