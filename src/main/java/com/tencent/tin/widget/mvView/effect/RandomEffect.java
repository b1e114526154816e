/*
 * Effect subtype that EffectFactory returns, adding a public layer value that defaults to 1.
 */
package com.tencent.tin.widget.mvView.effect;

import java.util.Random;

public abstract class RandomEffect extends Effect {

    public int layer = 1;

    public RandomEffect(Random random, int width, int height) {
        super(random, width, height);
    }

}
