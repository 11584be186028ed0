/*
 * Turns a pooled particle effect into a scene2d widget. draw positions, advances and draws the
 * effect each frame, honouring the pause flag, a start delay and a speed multiplier. When the
 * effect completes, a looping widget restarts it between onLoopStart and onLoopEnd. A non-looping
 * widget hides itself, reports onFinished, frees the effect back to its pool and removes itself
 * from its parent. Every scale setter reduces to one uniform value, which is applied to the effect
 * relative to appliedScale.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public final class PooledEffectWidget extends Widget {
    /**
     * While paused, time stands still for the effect and the start delay does not count down.
     */
    private boolean paused = false;
    /**
     * Seconds left before the effect's time starts advancing again.
     */
    private float delay = 0.0f;
    private ParticleEffectPool.PooledEffect effect;
    private boolean loop;
    private EffectCallback callback;
    /** Multiplier on the time the effect advances each frame. */
    private float speed = 1.0f;
    /** The scale the effect has now; reset sets it back to 1. */
    private float appliedScale = 1.0f;

    /**
     * Touch is disabled, so the widget never takes input from the actors around it.
     */
    public PooledEffectWidget(ParticleEffectPool.PooledEffect effect, boolean loop) {
        this.effect = effect;
        this.loop = loop;
        setTouchable(Touchable.disabled);
    }

    public final void restart() {
        this.effect.reset();
        this.appliedScale = 1.0f;
        // Reapplies the widget's current uniform scale to the freshly reset effect.
        applyEffectScale(getEffectScale());
        this.effect.start();
    }

    @Override
    public final void setColor(Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        // Colours every emitter's tint with the RGB values only; alpha stays on the actor colour.
        int effectSize = this.effect.getEmitters().size;
        for (int i = 0; i < effectSize; i++) {
            ((ParticleEmitter) this.effect.getEmitters().get(i)).getTint().setColors(new float[]{r, g, b});
            // A tint holds one RGB triple per timeline point, so the single colour gets a single point.
            ((ParticleEmitter) this.effect.getEmitters().get(i)).getTint().setTimeline(new float[]{0f});
        }
    }

    @Override
    public final void layout() {
        super.layout();
        // Calls start on the effect on every layout pass.
        this.effect.start();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (this.effect.isComplete()) {
            if (this.loop) {
                if (this.callback != null) {
                    this.callback.onLoopStart();
                }
                // A paused looping effect is not reset, so it stays complete and both callbacks
                // fire on every frame until it is resumed.
                if (!this.paused) {
                    this.effect.reset();
                    this.appliedScale = 1.0f;
                    applyEffectScale(getEffectScale());
                    this.effect.start();
                }
                if (this.callback != null) {
                    this.callback.onLoopEnd();
                }
            } else {
                setVisible(false);
                if (this.callback != null) {
                    this.callback.onFinished();
                }
                // After free the effect belongs to its pool again, and the widget removes itself
                // so that it is not drawn again.
                this.effect.free();
                remove();
            }
        } else {
            // With a 0.5 s delay and 0.2 s frames, the delay drops to 0.3 and then 0.1 with time
            // frozen; the third frame reaches 0 and advances the full 0.2.
            float dt = Gdx.graphics.getDeltaTime();
            if (!this.paused) {
                this.delay = Math.max(0.0f, this.delay - dt);
                if (this.delay > 0.0f) {
                    dt = 0.0f;
                }
            }
            this.effect.setPosition(getX(), getY());
            // Speed multiplies the frame time; at speed 2 a 0.016 s frame advances the effect by
            // 0.032 s.
            this.effect.update(!this.paused ? dt * this.speed : 0.0f);
            this.effect.draw(batch);
        }
    }

    public final PooledEffectWidget setCallback(EffectCallback cb) {
        this.callback = cb;
        return this;
    }

    public final PooledEffectWidget pause() {
        this.paused = true;
        return this;
    }

    public final PooledEffectWidget setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Unpauses the effect, with time held still for the given number of seconds.
     */
    public final PooledEffectWidget resumeAfter(float seconds) {
        this.delay = seconds;
        this.paused = false;
        return this;
    }

    @Override
    public final float getPrefHeight() {
        // Reports no preferred height, so the widget takes no vertical space in layouts.
        return 0.0f;
    }

    /** The effect scales relative to its current size, so the scale it has is undone first. */
    private void applyEffectScale(float scale) {
        // For example, an appliedScale of 2 and a target of 3 scale the effect by 1.5.
        this.effect.scaleEffect(scale / this.appliedScale);
        this.appliedScale = scale;
    }

    private float getEffectScale() {
        // Uses the larger axis, since the effect is scaled uniformly.
        return Math.max(getScaleX(), getScaleY());
    }

    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        applyEffectScale(scale);
    }

    @Override
    @Deprecated
    public final void setScaleX(float scaleX) {
        super.setScale(scaleX, scaleX);
        // Sets both axes, so X and Y stay equal.
        applyEffectScale(scaleX);
    }

    @Override
    @Deprecated
    public final void setScaleY(float scaleY) {
        super.setScale(scaleY, scaleY);
        applyEffectScale(scaleY);
    }

    @Override
    @Deprecated
    public final void setScale(float scaleX, float scaleY) {
        // Both axes get the larger value; (1.5, 2) becomes 2 on each.
        float scale = Math.max(scaleX, scaleY);
        super.setScale(scale, scale);
        applyEffectScale(Math.max(scaleX, scaleY));
    }

    @Override
    public final void scaleBy(float scale) {
        // Adds to the current scale; 1 plus 0.5 gives a uniform 1.5.
        setScale(getScaleX() + scale);
    }

    @Override
    @Deprecated
    public final void scaleBy(float scaleX, float scaleY) {
        // Only the larger of the two deltas is applied, to both axes.
        scaleBy(Math.max(scaleX, scaleY));
    }

    public final ParticleEffectPool.PooledEffect getEffect() {
        return this.effect;
    }
}
