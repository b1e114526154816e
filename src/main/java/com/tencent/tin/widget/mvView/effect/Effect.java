/*
 * Base for animations applied to a sprite over a given duration; each effect keeps a shared Random
 * and the width and height it was built for. defaultDuration is one static value shared by every
 * effect.
 */
package com.tencent.tin.widget.mvView.effect;

import com.tencent.tin.widget.mvView.sprite.Sprite;

import java.util.Random;

public abstract class Effect {

    public String name = "";
    protected Random random;
    protected int width, height;

    public static int defaultDuration = 3000;

    public static void setDefaultDuration(int frames) {
        Effect.defaultDuration = frames;
    }

    public static int getDefaultDuration() {
        return defaultDuration;
    }

    public Effect(Random random, int width, int height) {
        this.random = random;
        this.width = width;
        this.height = height;
    }

    public abstract void apply(Sprite sprite, int duration);

}
