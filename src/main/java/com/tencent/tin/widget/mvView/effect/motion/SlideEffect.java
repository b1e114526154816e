package com.tencent.tin.widget.mvView.effect.motion;

import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class SlideEffect extends RandomEffect {

  public SlideEffect(Random random, int width, int height) {
    super(random, width, height);
    layer = 2;
  }

  @Override public void apply(Sprite sprite, int time) {
    int dx = (int) (DisplayUtil.getScreenWidth() * 0.1f);
    sprite.x = width / 2;
    float y = sprite.getHeight() * sprite.scale / 2f;
    Keyframe keyframe =
        Keyframe.create('\u0001', y, y - dx, time, time + 3000);
    sprite.effects.add(keyframe);
  }
}
