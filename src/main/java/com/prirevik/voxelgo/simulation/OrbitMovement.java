/*
 * Moves a SimEntity along a path around orbitCenter for duration seconds, interpolating angle,
 * radius and height between their start and end values. Each update converts dt to seconds, takes
 * alpha as the elapsed fraction and places the target relative to the center's current position,
 * so the orbit follows a moving center. The center must be set through setTarget before any
 * update.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;

public class OrbitMovement extends SimTask<SimEntity> {
    private BaseEntity orbitCenter;
    private float startHeight;
    private float endHeight;
    private float startRadius;
    private float endRadius;
    private float exponent;
    private float startAngle;
    private float endAngle;
    private float duration;
    private float elapsed;

    public OrbitMovement() {
        super(null);
    }

    @Override
    public final void update(long dt) {
        // A zero dt leaves the position unchanged, but the end check below still runs.
        if(dt > 0L) {
            elapsed += (float)dt / 1000.0F;
            // alpha is not clamped, so the last frame may lie slightly past the end values.
            float alpha = elapsed / duration;
            float angle = MathUtils.lerp(startAngle, endAngle, alpha);
            // The radius scales with twice the center's height: a height of 1.5 with a factor of 1
            // gives 3.
            float radius = orbitCenter.getHeight() * 2.0F * MathUtils.lerp(startRadius, endRadius, alpha);
            // Angles are in radians, as MathUtils.cos and MathUtils.sin expect.
            float xPos = radius * MathUtils.cos(angle);
            float zPos = radius * MathUtils.sin(angle);
            // exponent shapes only the height: alpha 0.5 with exponent 2 places the target 0.25 of
            // the way from startHeight to endHeight.
            float adjAlpha = (float)Math.pow(alpha, exponent);
            float yPos = MathUtils.lerp(startHeight, endHeight, adjAlpha);
            target.getPosition().set(xPos, yPos, zPos).add(orbitCenter.getPosition());
        }

        if(elapsed > duration) {
            finish((long)((duration - elapsed) * 1000.0F));
        }

    }

    @Override
    public final void resetState() {
        orbitCenter = null;
        startHeight = 0.0F;
        endHeight = 1.0F;
        startRadius = 1.0F;
        endRadius = 1.0F;
        exponent = 1.0F;
        startAngle = 0.0F;
        duration = 0.0F;
        endAngle = 0.0F;
        elapsed = 0.0F;
    }

    @Override
    public final void returnToPool() {
        super.returnToPool();
    }

    public final void setTarget(BaseEntity center) {
        orbitCenter = center;
    }

    public final void setStartHeight(float startHeight) {
        this.startHeight = startHeight;
    }

    public final void setEndHeight(float endHeight) {
        this.endHeight = endHeight;
    }

    public final void setStartRadius(float startRadius) {
        this.startRadius = startRadius;
    }

    public final void setEndRadius(float endRadius) {
        this.endRadius = endRadius;
    }

    public final void setExponent(float exponent) {
        this.exponent = exponent;
    }

    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public final void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    public final void setDuration(float duration) {
        this.duration = duration;
    }
}
