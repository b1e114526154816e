package com.tencent.tin.widget.mvView.effect.motion;

import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class OffsetEffect extends RandomEffect {

  public OffsetEffect(Random random, int width, int height) {
    super(random, width, height);
  }

  @Override public void apply(Sprite sprite, int time) {
    sprite.x = width / 2;
    Keyframe keyframe =
        Keyframe.create('\u0001', height / 2, height / 2, time, time + 3000);
    sprite.effects.add(keyframe);
  }
}
