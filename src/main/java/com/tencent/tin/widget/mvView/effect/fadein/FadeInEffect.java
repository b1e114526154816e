package com.tencent.tin.widget.mvView.effect.fadein;

import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.Effect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class FadeInEffect extends Effect {

  public FadeInEffect(Random random, int width, int height) {
    super(random, width, height);
  }

  @Override public void apply(Sprite sprite, int time) {
    Keyframe keyframe = Keyframe.create('\u0004', 0, 255, time, time + 1500);
    sprite.effects.add(keyframe);
  }
}
