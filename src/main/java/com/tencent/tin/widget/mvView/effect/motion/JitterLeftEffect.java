/*
 * Centres a sprite vertically and queues one keyframe that carries it leftward from the horizontal
 * centre over 3000 time units from the given time.
 */
package com.tencent.tin.widget.mvView.effect.motion;

import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.effect.RandomEffect;
import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public class JitterLeftEffect extends RandomEffect {

  public JitterLeftEffect(Random random, int width, int height) {
    super(random, width, height);
    layer = 1;
  }

  @Override public void apply(Sprite sprite, int time) {
    int dx = (int) (DisplayUtil.getScreenWidth() * 0.1f);
    sprite.y = height / 2;
    // Kind '\0' is the one Sprite.draw writes into x; a 1080-pixel screen gives dx 108, so with
    // width 720 x runs 360 to 252.
    Keyframe keyframe =
        Keyframe.create('\0', width / 2, width / 2 - dx, time, time + 3000);
    sprite.effects.add(keyframe);
  }
}
