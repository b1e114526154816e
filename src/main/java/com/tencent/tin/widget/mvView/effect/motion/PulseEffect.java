package com.tencent.tin.widget.mvView.effect.motion;

import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class PulseEffect extends RandomEffect {

  public PulseEffect(Random random, int width, int height) {
    super(random, width, height);
    layer = 3;
  }

  @Override public void apply(Sprite sprite, int time) {
    Keyframe keyframe =
        Keyframe.create('\u0003', sprite.scale, 1.2f * sprite.scale, time, time + 15000);
    sprite.effects.add(keyframe);
  }
}
