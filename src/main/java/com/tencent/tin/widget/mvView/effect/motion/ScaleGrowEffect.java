package com.tencent.tin.widget.mvView.effect.motion;

import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class ScaleGrowEffect extends RandomEffect {

  public ScaleGrowEffect(Random random, int width, int height) {
    super(random, width, height);
    layer = 3;
  }

  @Override public void apply(Sprite sprite, int time) {
    sprite.x = width / 2;
    sprite.y = height / 2;
    Keyframe keyframe =
        Keyframe.create('\u0003', sprite.scale, 1.1f * sprite.scale, time, time + 3000);
    sprite.effects.add(keyframe);
  }
}
