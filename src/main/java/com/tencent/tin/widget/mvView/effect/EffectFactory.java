/*
 * Lazily created singleton that builds pools of enter, loop and exit effects and hands out a
 * random member of each pool. init must run before randomEnter, randomLoop or randomExit: until
 * then the pools are empty lists, and random.nextInt(0) throws IllegalArgumentException. Every
 * effect the factory makes shares the factory's single Random.
 */
package com.tencent.tin.widget.mvView.effect;

import com.tencent.tin.widget.mvView.effect.motion.JitterCenterEffect;
import com.tencent.tin.widget.mvView.effect.motion.JitterLeftEffect;
import com.tencent.tin.widget.mvView.effect.motion.JitterScaleEffect;
import com.tencent.tin.widget.mvView.effect.motion.JitterScaleShortEffect;
import com.tencent.tin.widget.mvView.effect.motion.OffsetEffect;
import com.tencent.tin.widget.mvView.effect.motion.PulseEffect;
import com.tencent.tin.widget.mvView.effect.motion.ScaleGrowEffect;
import com.tencent.tin.widget.mvView.effect.motion.ScaleUpEffect;
import com.tencent.tin.widget.mvView.effect.motion.ScaleUpStrongEffect;
import com.tencent.tin.widget.mvView.effect.motion.SlideEffect;

import java.util.ArrayList;
import java.util.Random;

public class EffectFactory {

    private static EffectFactory instance;
    private boolean initialized = false;
    private ArrayList<RandomEffect> enterEffects = new ArrayList<RandomEffect>();
    private ArrayList<RandomEffect> loopEffects = new ArrayList<RandomEffect>();
    private ArrayList<RandomEffect> exitEffects = new ArrayList<RandomEffect>();
    private RandomEffect onceEffect = null;
    private Random random = new Random();

    public static EffectFactory getInstance() {
        if (instance == null) {
            instance = new EffectFactory();
        }
        return instance;
    }

    /**
     * Only the first call builds the pools, so a later call with a different width and height
     * still leaves effects sized for the first call.
     */
    public void init(int width, int height) {
        if (!initialized) {

            enterEffects = createEnterEffects(width, height);
            loopEffects = createLoopEffects(width, height);
            exitEffects = createExitEffects(width, height);

            initialized = true;
        }
    }

    private ArrayList<RandomEffect> createEnterEffects(int width, int height) {
        ArrayList<RandomEffect> effects = new ArrayList<RandomEffect>();
        effects.add(new SlideEffect(random, width, height));
        return effects;
    }

    private ArrayList<RandomEffect> createLoopEffects(int width, int height) {
        ArrayList<RandomEffect> effects = new ArrayList<RandomEffect>();
        effects.add(new JitterCenterEffect(random, width, height));
        effects.add(new JitterLeftEffect(random, width, height));
        return effects;
    }

    private ArrayList<RandomEffect> createExitEffects(int width, int height) {
        ArrayList<RandomEffect> effects = new ArrayList<RandomEffect>();
        effects.add(new ScaleGrowEffect(random, width, height));
        effects.add(new ScaleUpEffect(random, width, height));
        return effects;
    }

    public RandomEffect randomEnter() {
        // Picks uniformly from the pool and returns the shared pooled instance, not a new one; for
        // example, the two-entry loop pool gives nextInt(2) of 0 or 1, which selects
        // JitterCenterEffect or JitterLeftEffect.
        return enterEffects != null ? enterEffects.get(random.nextInt(enterEffects.size())) : null;
    }

    public RandomEffect randomLoop() {
        return loopEffects != null ? loopEffects.get(random.nextInt(loopEffects.size())) : null;
    }

    /**
     * Unlike the pooled effects, each create method returns a new effect on every call, built for
     * the width and height passed in.
     */
    public RandomEffect createSlide(int width, int height) {
        return new JitterScaleShortEffect(random, width, height);
    }

    public RandomEffect createZoom(int width, int height) {
        return new ScaleUpStrongEffect(random, width, height);
    }

    public RandomEffect createRotate(int width, int height) {
        return new JitterScaleEffect(random, width, height);
    }

    public RandomEffect createFlash(int width, int height) {
        return new PulseEffect(random, width, height);
    }

    public RandomEffect randomExit() {
        return exitEffects != null ? exitEffects.get(random.nextInt(exitEffects.size())) : null;
    }

    /**
     * The OffsetEffect is built only on the first call and keeps the size from that call; getOnce
     * returns null until createOnce has run.
     */
    public void createOnce(int width, int height) {
        if (onceEffect == null) {
            onceEffect = new OffsetEffect(random, width, height);
        }
    }

    public RandomEffect getOnce() {
        return onceEffect;
    }

}
