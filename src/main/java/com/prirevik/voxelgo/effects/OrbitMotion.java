/*
 * Steppable that moves a trail point around an entity in a spiral. The angle and radius change
 * linearly with time, while the height follows a power curve, all measured from the entity's
 * current position. Heights are given as fractions of the model's bound height. After the duration
 * ends it waits for the trail's points to age out, and startFade ends it early with a 0.25 second
 * opacity ramp.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public final class OrbitMotion implements Steppable {
    private Vector3 position = new Vector3();
    private BaseEntity entity;
    private float duration, remainingTime, fadeTime, elapsed;
    private float startY, endY;
    private float startRadius, endRadius;
    private float exponent;
    private float startPhase, endPhase;

    static {
        LogFactory.getLog(BoneFollowMotion.class);
    }

    public OrbitMotion(BaseEntity entity, float startY, float endY, float startRadius, float endRadius, float turns, float exponent, float startPhase, float duration) {
        this.entity = entity;
        this.duration = duration;
        this.remainingTime = duration;
        this.fadeTime = -1f;
        this.elapsed = 0f;

        // Fallback when the entity has no model, e.g. startY 0.5 becomes 5 units.
        float height = 10f;
        if (entity.getModel() != null) {
            height = entity.getModel().getBounds().getHeight();
        }

        this.startY = startY * height;
        this.endY = endY * height;

        this.startRadius = startRadius;
        this.endRadius = endRadius;

        this.exponent = exponent;

        this.startPhase = startPhase;
        // turns counts per second of duration: turns 1 with duration 2 gives 4π radians, two full
        // circles.
        this.endPhase = (startPhase + (turns * duration * 2f * MathUtils.PI));
    }

    /**
     * Once this is called, the trail will fade itself out over 0.25 seconds.
     */
    public final void startFade() {
        fadeTime = 0.25f;
    }

    @Override
    public final void step(TrailEffect trail, float deltaTime) {
        elapsed += deltaTime;
        // t is not clamped, so steps past the duration keep extending the same spiral.
        float t = elapsed / duration;

        float phase = MathUtils.lerp(startPhase, endPhase, t);
        // The radius is scaled each step by twice the entity's height, e.g. height 3 with a lerp
        // result of 0.5 gives 3.
        float radius = 2f * entity.getHeight() * MathUtils.lerp(startRadius, endRadius, t);

        float x = MathUtils.cos(phase) * radius;
        float z = MathUtils.sin(phase) * radius;

        // Exponents above 1 keep the point low early and raise it late, e.g. t 0.5 with exponent 2
        // moves it 0.25 of the way from startY to endY.
        float yT = (float) Math.pow(t, exponent);
        float y = MathUtils.lerp(startY, endY, yT);

        position.set(entity.getPosition());
        position.add(x, y, z);
        // A point is placed every step, before the fade and end checks run.
        trail.setPointFromVector(position);

        if (fadeTime > 0f) {
            fadeTime = Math.max(0f, fadeTime - deltaTime);
            trail.enableBlending(true);
            trail.setOpacity(fadeTime / 0.25f);
            if (fadeTime == 0f) {
                trail.markUsed(false);
                return;
            }
        }
        if ((duration == -1f || remainingTime > 0f)) {
            remainingTime -= deltaTime;
        } else {
            if (trail.getPointCount() > 0) {
                return;
            }
            trail.markUsed(false);
        }
    }

}
