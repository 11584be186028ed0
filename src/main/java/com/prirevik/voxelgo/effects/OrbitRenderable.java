/*
 * Moves an effect along a spiral around its target entity over a fixed duration, writing the
 * position into the inherited offset before the parent transform is applied.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public final class OrbitRenderable extends ModelTransform
{
    private float startHeight;
    private float endHeight;
    private float startRadius;
    private float endRadius;
    private float heightExponent;
    private float startAngle;
    private float duration;
    private float endAngle;
    private float elapsed;
    
    public OrbitRenderable(BaseEntity e, float maxScaleMultiplier, float startHeightPercent, float endHeightPercent, float startRadiusPercent, float endRadiusPercent, float orbits, float heightExponent, float endOrbits, float duration)
    {
        super(e);
        // Heights are stored as absolute values taken from fractions of the model's bounds height;
        // radii stay as fractions and are scaled in applyOrbit.
        float defaultHeight = e.getModel().getBounds().getHeight();
        this.target = e;
        this.scale = maxScaleMultiplier;
        this.startHeight = startHeightPercent * defaultHeight;
        this.endHeight = endHeightPercent * defaultHeight;
        this.startRadius = startRadiusPercent;
        this.endRadius = endRadiusPercent;
        this.heightExponent = heightExponent;
        this.startAngle = 0.0f;
        this.duration = duration;
        // orbits counts turns per second of duration: orbits 1.5 with duration 2 gives 3 turns, an
        // end angle of 6π.
        this.endAngle = (this.startAngle + 2.0f * (orbits * duration) * MathUtils.PI);
        this.elapsed = 0.0f;
    }

    public final void applyOrbit(Matrix4 combined, float deltaTime)
    {
        // A zero or negative delta keeps the last offset but still applies the parent transform.
        if (deltaTime > 0.0f)
        {
            this.elapsed += deltaTime;
            // t = elapsed / duration is not clamped, so after the duration the lerps go past their
            // end values.
            float percentDuration = this.elapsed / this.duration;
            float radians = MathUtils.lerp(this.startAngle, this.endAngle, percentDuration);
            // Radius is the lerped fraction times twice the target's current height: fraction 0.5
            // on a height-2 target gives radius 2.
            float radius = 2.0F * this.target.getHeight() * MathUtils.lerp(this.startRadius, this.endRadius, percentDuration);
            float xComponent = MathUtils.cos(radians) * radius;
            float zComponent = MathUtils.sin(radians) * radius;
            // Height progress is t raised to heightExponent: exponent 2 at t 0.5 covers a quarter
            // of the height change.
            float yComponent = (float) Math.pow(percentDuration, this.heightExponent);
            float height = MathUtils.lerp(this.startHeight, this.endHeight, yComponent);
            this.offset.set(xComponent, height, zComponent);
        }
        super.applyTransform(combined);
    }
}
