/*
 * Screen viewport that shakes by shifting its screen origin by a pixel offset. A start call sets
 * duration, amplitude, starting direction and angular spread, and advanceShake, called each frame,
 * eases the offset to zero while turning the direction, then reapplies the viewport.
 */
package com.prirevik.voxelgo.shake;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.common.random.RandomPicker;

import java.util.Random;

/**
 * Viewport that can be shaky via shakeVertical/shakeRandomAngle methods.
 */
public final class ShakeViewport extends ScreenViewport {
    private static Random rand = RandomPicker.getRandom();
    
    private float t = 0;
    private float duration = 0.0F;
    private float dAngle = 0.0F;
    private float r2 = (float)Math.PI;
    private float angle = ((float)Math.PI / 2F);
    private float shake = 0.0F;
    private float offset = 0.0F;
    
    private int dx = 0;
    private int dy = 0;

    public ShakeViewport() {}

    /** Shake effect randomizes direction. **/
    public final void shakeRandomAngle(float dur, float amplitude) {
        startShake(dur, amplitude, rand.nextFloat() * 2 * (float)Math.PI, (float)Math.PI / 3F);
    }

    /** Shake effect only goes up and down. **/
    public final void shakeVertical(float dur, float amplitude, float spread, float angle) {
        startShake(dur, amplitude, (float)Math.PI * 3F / 2F, 0.0F);
    }

    private void startShake(float dur, float amplitude, float startAngle, float spread) {
        t = 0;
        duration = dur;
        shake = amplitude;
        angle = startAngle;
        dAngle = spread;
        // Each step turns the direction by between pi - spread/2 and pi + spread/2, roughly
        // reversing it; with spread 0 it flips exactly, giving an up-down shake.
        r2 = (float)Math.PI - spread / 2F;
    }

    public final void advanceShake(float delta) {
        // Once t passes duration the previous call already clamped frac to 1 and zeroed the
        // offset, so later calls return at once.
        if (t > duration) return;
        t += delta;
        // frac runs from 0.5 at t = 0 to 1 at t = duration; with duration 1 and t 0.5, frac 0.75
        // gives an offset of shake * 0.3125.
        float maxT = t + duration;
        float frac = maxT / (duration * 2);
        frac = MathUtils.clamp(frac, 0f, 1f);
        // eases from full amplitude down to zero
        offset = shake * (1.0F - ((6.0F - 4.0F * frac) * (frac * frac) - 1.0F));
        
        // Truncating to int means offsets under one pixel cause no shift.
        dx = (int)(offset * MathUtils.cos(angle));
        dy = (int)(offset * MathUtils.sin(angle));
        angle += (r2 + rand.nextFloat() * dAngle);
        update(getScreenWidth(), getScreenHeight(), true);
    }
    
    @Override
    public final void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // The shake offset becomes the screen origin, while the world size is recomputed from
        // units per pixel as in a plain screen viewport.
        setScreenBounds(dx, dy, screenWidth, screenHeight);
        float unitsPerPixel = getUnitsPerPixel();
        setWorldSize(screenWidth * unitsPerPixel, screenHeight * unitsPerPixel);
        apply(centerCamera);
    }
}
