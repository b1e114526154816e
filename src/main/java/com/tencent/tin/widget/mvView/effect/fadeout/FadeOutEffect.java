package com.tencent.tin.widget.mvView.effect.fadeout;

import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.Effect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class FadeOutEffect extends Effect {

  public FadeOutEffect(Random random, int width, int height) {
    super(random, width, height);
  }

  @Override public void apply(Sprite sprite, int time) {
    Keyframe keyframe = Keyframe.create('\u0004', 255, 0, time, time + 1500);
    sprite.effects.add(keyframe);
  }
}
