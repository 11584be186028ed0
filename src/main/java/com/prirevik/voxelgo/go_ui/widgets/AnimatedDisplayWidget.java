/*
 * Plays a frame animation made through the game's asset manager, scales it to fit the widget's
 * bounds and draws it centred. The constructor packs its arguments into AnimatedDisplayData and
 * builds the animation from that object's fields. Each frame, act advances the animation and
 * latches a finished flag. draw then rescales through layout, copies the widget's colour and draws
 * at the centre. Leaving a stage hands the animation back to the asset manager for release.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.data.display.AnimatedDisplayData;

public class AnimatedDisplayWidget extends WidgetGroup {

    private float remainingDelay;
    protected AnimatedRegionActor animation;
    private boolean started;
    private boolean finished;

    private boolean clearOnRemove;

    private AnimatedDisplayWidget(final String atlasPath, final String regionPrefix, final int rotation, final float msPerFrame, final float delaySeconds) {
        this.remainingDelay = 0.0f;
        this.started = false;
        this.finished = false;
        this.clearOnRemove = true;
        AnimatedDisplayData normalData = new AnimatedDisplayData(atlasPath, regionPrefix, rotation, msPerFrame);
        this.remainingDelay = 0.0f;
        // PlayMode.NORMAL plays the frames once and holds the last one, so isFinished can become
        // true and stay true.
        this.animation = com.prirevik.voxelgo.GameHolder.game.getAssetManager().createAnimation(normalData.atlasPath, normalData.regionPrefix, normalData.rotation, normalData.frameDuration, Animation.PlayMode.NORMAL, ModeConstants.LEVEL_A);
    }

    public AnimatedDisplayWidget(final String atlasPath, final String regionPrefix, final int rotation, final float msPerFrame) {
        this(atlasPath, regionPrefix, rotation, msPerFrame, 0.0f);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // Layout runs on every draw, so the scale follows any size change without waiting for an
        // invalidate.
        this.layout();
        this.animation.setColor(this.getColor());
        // Centre of the widget's bounds; for example, a widget at (10, 20) sized 100x50 centres
        // the animation at (60, 45).
        final float offsetX = this.getX() + this.getWidth() / 2.0f;
        final float offsetY = this.getY() + this.getHeight() / 2.0f;
        this.animation.setCenter(offsetX, offsetY);
        this.animation.draw(batch);
    }

    @Override
    public void setStage(final Stage stage) {
        final Stage oldStage = this.getStage();
        super.setStage(stage);
        // Release happens only on a real removal: the new stage is null and there was a previous
        // stage. Being added to a stage, or being removed while never staged, keeps the animation.
        if (this.clearOnRemove && stage == null && oldStage != null) {
            this.animation.release(com.prirevik.voxelgo.GameHolder.game.getAssetManager());
        }
    }

    @Override
    public void layout() {
        final float boundsW = this.getWidth();
        final float boundsH = this.getHeight();
        // Taking the smaller ratio keeps the aspect ratio and fits both sides. For example, bounds
        // of 100x50 and a 20x20 animation give min(5, 2.5) = 2.5, so it is drawn at 50x50. A zero
        // width or height gives scale 0.
        final float scale = Math.min(boundsW / this.animation.getWidth(), boundsH / this.animation.getHeight());
        this.animation.setScale(scale);
    }

    /**
     * Zero preferred size means containers give this widget no natural size, so a cell or
     * setBounds must size it.
     */
    @Override
    public float getPrefWidth() {
        return 0.0f;
    }

    @Override
    public float getPrefHeight() {
        return 0.0f;
    }

    @Override
    public void act(final float delta) {
        if (this.remainingDelay > 0.0f) {
            this.remainingDelay -= delta;
        } else {
            this.animation.advance(delta);
            // The flag is latched the first time the animation reports it is finished and is never
            // cleared here.
            if (this.animation.isFinished() && !this.finished) {
                this.finished = true;
            }
        }
    }

}
