/*
 * Wraps a single PooledEffectWidget in a scene2d Container, building it from a pooled UI particle
 * that the asset manager supplies for the given atlas key. Most methods return this, so calls can
 * be chained. hide both hides the container and pauses the effect. show makes it visible and
 * resumes the effect after a delay. restart rewinds the effect but leaves it hidden and paused.
 * The showScaled variants restart at a size multiplied by the UI scale, and show the effect again
 * only if it was not paused before the call.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.shake.EffectAtlas;

public final class EffectContainer extends Container<PooledEffectWidget> {
    private PooledEffectWidget effectWidget;

    public EffectContainer(EffectAtlas effectAtlas) {
        this(effectAtlas, false);
    }

    public EffectContainer(EffectAtlas effectAtlas, boolean forever) {
        this(effectAtlas, forever, null);
    }

    public EffectContainer(EffectAtlas effectAtlas, boolean forever, EffectCallback listener) {
        // The forever flag becomes the widget's loop flag. A looping effect restarts when it
        // completes, while a non-looping one frees itself and removes itself.
        this.effectWidget = new PooledEffectWidget(com.prirevik.voxelgo.GameHolder.game.getAssetManager().obtainUiParticle(effectAtlas), forever);
        this.effectWidget.setCallback(listener);
        setActor(this.effectWidget);
    }

    @Override
    public final void layout() {
        super.layout();
    }

    public final PooledEffectWidget getEffectWidget() {
        return this.effectWidget;
    }

    public final EffectContainer restart() {
        this.effectWidget.restart();
        // After a restart the effect is hidden and paused, so it stays invisible until show or
        // showNow is called.
        hide();
        return this;
    }

    public final EffectContainer hide() {
        setVisible(false);
        this.effectWidget.pause();
        return this;
    }

    public final EffectContainer show(float delay) {
        // Does nothing when the container is already visible, so a second call neither applies the
        // new delay nor restarts the countdown.
        if (!isVisible()) {
            setVisible(true);
            this.effectWidget.resumeAfter(delay);
        }
        return this;
    }

    /** Plays the effect faster (above 1) or slower (below 1). */
    public final EffectContainer setSpeed(float speed) {
        this.effectWidget.setSpeed(speed);
        return this;
    }

    public final EffectContainer showNow() {
        return show(0.0f);
    }

    public final EffectContainer showScaled(float scale) {
        // The paused state is read before restart, because restart always pauses through hide.
        boolean isPaused = this.effectWidget.isPaused();
        restart();
        // The requested scale is multiplied by the UI scale; for example, a UI scale of 2 and a
        // scale of 0.5 give 1.
        float scale2 = UiHelper.getUiScale() * scale;
        this.effectWidget.restart();
        // The widget's setScale passes the scale on to the particle effect relative to the scale
        // it already has.
        this.effectWidget.setScale(scale2);
        if (!isPaused) {
            show(0.0f);
        }
        return this;
    }

    public final EffectContainer showScaledXY(float x, float y) {
        boolean isPaused = this.effectWidget.isPaused();
        restart();
        this.effectWidget.restart();
        float scaleX = x * UiHelper.getUiScale();
        float scaleY = y * UiHelper.getUiScale();
        // The scale goes on the container, and the effect is scaled directly by the same two
        // factors rather than through the widget's uniform setScale.
        setScale(scaleX, scaleY);
        this.effectWidget.getEffect().scaleEffect(scaleX, scaleY);
        if (!isPaused) {
            show(0.0f);
        }
        return this;
    }

    public final EffectContainer alignBottom() {
        // Same as bottom, but typed as EffectContainer so it can be chained with the other methods
        // here.
        super.bottom();
        return this;
    }

    @Override
    public final Container bottom() {
        super.bottom();
        return this;
    }
}
