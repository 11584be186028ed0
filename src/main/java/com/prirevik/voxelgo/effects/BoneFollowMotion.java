/*
 * Steppable that gives a trail one point per step, either at an entity's position or at a model
 * bone carried into world space. It runs for a set duration, or without end when the duration is
 * -1. After that it waits for the trail's points to age out before marking the trail unused.
 * startFade cuts this short with a 0.25 second opacity ramp, after which the trail is released at
 * once.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;

public class BoneFollowMotion implements Steppable {
    private static Log log = LogFactory.getLog(BoneFollowMotion.class);

    /**
     * Reused every step, so following a target allocates nothing per frame.
     */
    private Vector3 position = new Vector3();
    private BaseEntity entity;
    private Node bone;
    /**
     * remaining counts down from duration. fadeTime stays -1 until startFade sets it, then counts
     * down to 0.
     */
    private float duration, remaining, fadeTime;

    private BoneFollowMotion(BaseEntity entity, Node bone, float duration) {
        this.entity = entity;
        this.bone = bone;
        this.duration = duration;
        this.remaining = duration;
        this.fadeTime = -1f;
    }

    /**
     * An unknown bone name or a model-less entity logs a warning and leaves the bone null, so the
     * motion follows the entity's position instead.
     */
    public BoneFollowMotion(BaseEntity entity, String boneName, float duration) {
        this(entity, resolveBone(entity, boneName), duration);
    }

    /**
     * With no bone and a duration of -1, this follows the entity's position until startFade is
     * called.
     */
    public BoneFollowMotion(BaseEntity entity) {
        this(entity, (Node) null, -1f);
    }

    /**
     * A null name returns null without logging anything.
     */
    private static Node resolveBone(BaseEntity entity, String boneName) {
        Node theBone = null;
        if (boneName != null) {
            if (entity.getModel() != null) {
                theBone = entity.getModel().getModelInstance().getNode(boneName);
                if (theBone == null) {
                    log.warn("Trying to attach to a bone that doesn't exist");
                }
            } else {
                log.warn("Trying to attach to an entity doesn't have an AnimationElement");
            }
        }
        return theBone;
    }

    /**
     * Once this is called, the trail will fade itself out over 0.25 seconds.
     */
    public final void startFade() {
        fadeTime = 0.25f;
    }

    @Override
    public final void step(TrailEffect trail, float deltaTime) {
        // Opacity falls linearly, e.g. 0.1 s left gives 0.4. At 0 the trail is released even if it
        // still has points.
        if (fadeTime > 0f) {
            fadeTime = Math.max(0f, fadeTime - deltaTime);
            trail.enableBlending(true);
            trail.setOpacity(fadeTime / 0.25f);
            if (fadeTime == 0f) {
                trail.markUsed(false);
                return;
            }
        }
        // A duration of -1 never expires; otherwise points are added until remaining drops to 0 or
        // below.
        if ((duration == -1f || remaining > 0f)) {
            if (bone == null) {
                position.set(entity.getPosition());
            } else {
                // The bone translation is in model space. It is scaled and rotated by the entity,
                // then offset by the entity's position to reach world space.
                bone.globalTransform.getTranslation(position);
                Matrix4 tmpMat = GdxPools.obtainMatrix4();
                tmpMat.scl(entity.getScale());
                tmpMat.rotate(entity.getRotation());
                position.mul(tmpMat);
                position.add(entity.getPosition());
                GdxPools.freeMatrix4(tmpMat);
            }
            trail.setPointFromVector(position);

            remaining -= deltaTime;
        } else {
            // Once following stops, the trail stays in use until aging has removed every point.
            if (trail.getPointCount() > 0) {
                return;
            }
            trail.markUsed(false);
        }
    }
}
