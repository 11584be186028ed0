/*
 * Drives a model's skeletal animation through a libGDX AnimationController and turns keyframe
 * times into named events for registered listeners. playAnimation starts an animation by id or
 * AnimState name through the controller, unless the same animation is already looping and another
 * endless loop is requested. update advances the controller and compares the animation time before
 * and after the step to fire each keyframe the step crossed, including across a loop wrap or a
 * switch to the next animation. Keyframes for every animation share one list and are filtered by
 * animation id.
 */
package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationListener;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.GameHolder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Class that handles animation playback.
 *
 *  It's a wrapper around an {@link AnimationController}.
 *  It handles looping, playback and keyframe events. */
public class AnimationPlayer {

    /** Logger */
    private static Log LOG = LogFactory.getLog(AnimationPlayer.class);

    /** Model instance driven by the controller */
    private final ModelInstance instance;

    /** Set of keyframes we monitor */
    private Array<Keyframe> keyframes = new Array<>();

    /** Controller that gets the job done */
    private final AnimationController controller;

    /** Listener passed to the controller when an animation is started. */
    private AnimationListener animationListener;

    /**
     * Toggled by update: set true after a skipped call and false after an advancing one, which
     * produces the alternation described below when idleOverride is on.
     */
    private boolean refresh = true;
    // when set, the animation is only advanced every other update
    private boolean idleOverride = false;

    /**
     * A private copy of the box passed in, filled by set in the constructor.
     */
    private final BoundingBox bounds = new BoundingBox();
    /**
     * Called in insertion order by fireEvent; holds duplicates if the same listener is added
     * twice.
     */
    Array<AnimationEventListener> listeners = new Array<>();

    public AnimationPlayer(AnimationController controller, BoundingBox bounds, Array<Keyframe> keyframes) {
        this.animationListener = new PlayerAnimationListener(this);
        this.controller = controller;
        // Lets controller.animate run even when asked for the animation already playing, which
        // playAnimation relies on to restart a non-looping or differently looped run of the same
        // id.
        controller.allowSameAnimation = true;
        this.instance = controller.target;

        // set copies the corners, so later changes to the caller's box do not move this player's
        // bounds.
        this.bounds.set(bounds);
        Math.max(
                Math.max(bounds.getHeight() / 2.0f, bounds.getWidth() / 2.0f), bounds.getDepth() / 2.0f);

        // A null list leaves the player with no keyframes, so update fires no events. The Keyframe
        // objects themselves are shared with the caller.
        if (keyframes != null) {
            this.keyframes.addAll(keyframes);
        }
    }

    public final void update(float delta) {
        // A negative delta returns before anything else, so refresh is not toggled either.
        if (delta < 0.0f) {
            return;
        }

        PerfStats.beginSection();

        AnimationController.AnimationDesc currentAnimation = this.controller.current;
        // With no current animation nothing advances. With idleOverride on, a call that finds
        // refresh false is skipped and sets it true, and the next call advances and sets it back
        // to false.
        if (currentAnimation == null || (idleOverride && !refresh)) {
            refresh = true;
        } else {
            // The controller updates this same AnimationDesc in place, so the time must be read
            // before update to know the range the step covered.
            float oldAnimationTime = currentAnimation.time;
            PerfStats.beginSection();
            this.controller.update(delta);
            PerfStats.getTime();

            // Event handling: fire the keyframes crossed during this update
            if (delta > 0.0f) {
                PerfStats.beginSection();
                float currentAnimationTime = currentAnimation.time;

                // The crossed range is half open, from the old time up to but not including the
                // new time. Example: old 0.2 and new 0.5 fire keyframes at 0.2 and 0.4, while one
                // at 0.5 fires on the next step, when 0.5 is the old time.
                if (oldAnimationTime < currentAnimationTime) {
                    int len = keyframes.size;
                    for (int i = 0; i < len; ++i) {
                        Keyframe keyframe = keyframes.get(i);
                        if (keyframe.time >= oldAnimationTime && keyframe.time < currentAnimationTime &&
                            keyframe.animation.equals(currentAnimation.animation.id)) {
                            fireEvent(keyframe);
                        }
                    }
                } else if (oldAnimationTime > currentAnimationTime) {
                    // The animation wrapped around: fire keyframes after the old time or before the new time.
                    int len = keyframes.size;
                    // Example: old 0.9 and new 0.1 fire keyframes at 0.95 and 0.05. Equal old and
                    // new times fire no keyframe.
                    for (int i = 0; i < len; ++i) {
                        Keyframe keyframe = keyframes.get(i);
                        if ((keyframe.time < currentAnimationTime || keyframe.time >= oldAnimationTime) &&
                            keyframe.animation.equals(currentAnimation.animation.id)) {
                            fireEvent(keyframe);
                        }
                    }
                }

                // The controller may have replaced current during update, for example with a
                // queued animation. Its keyframes before its starting time are fired here, because
                // the old time belongs to a different animation.
                AnimationController.AnimationDesc newCurrent = this.controller.current;
                // The animation changed during the update: fire the keyframes the new one already passed.
                if (newCurrent != null && newCurrent != currentAnimation) {
                    float newAnimationTime = newCurrent.time;
                    int len = keyframes.size;
                    for (int i = 0; i < len; ++i) {
                        Keyframe keyframe = keyframes.get(i);
                        if (keyframe.time < newAnimationTime &&
                            keyframe.animation.equals(newCurrent.animation.id)) {
                            fireEvent(keyframe);
                        }
                    }
                }
                PerfStats.getTime();
            }
            // Marks that this call advanced, so with idleOverride on the next call is skipped.
            refresh = false;
        }

        PerfStats.getTime();
    }

    /**
     * Passes the keyframe's name and data, which may be null, to every listener. A listener
     * removed during the loop can disturb the iteration over the libGDX Array.
     */
    private void fireEvent(Keyframe keyframe) {
        for (AnimationEventListener listener : listeners) {
            listener.onEvent(keyframe.name, keyframe.data);
        }
    }

    /** Plays an animation with optional looping. */
    public final void playAnimation(String animation, boolean loop) {
        // -1 asks the controller to loop without end. 0 plays the animation once.
        playAnimation(animation, loop ? -1 : 0);
    }

    /** Plays an animation with optional loop count. */
    public final void playAnimation(String animation, int loopCount) {
        AnimationController.AnimationDesc currentAnimation = this.controller.current;

        // The only case that does nothing is a request for endless looping when the same id is
        // already looping endlessly. Example: with walk looping, playAnimation("walk", true) is
        // ignored, while playAnimation("walk", false) restarts it once.
        if (!(currentAnimation != null && currentAnimation.animation != null &&
            currentAnimation.animation.id.equals(animation) &&
            currentAnimation.loopCount == -1 && loopCount == -1)) {
            Animation animationFromInstance = this.instance.getAnimation(animation);

            // An unknown id leaves the current animation untouched and is only logged outside
            // RELEASE builds.
            if (animationFromInstance == null) {
                if (GameConfig.logLevel != AppFlavor.RELEASE) {
                    LOG.debug("Animation " + animation + " doesn't exist on instance " + this.instance.nodes.get(0).id);
                }
            } else {
                // Cleared for every animation started. It is set again only for the idle animation
                // while the current screen is a CombatScreen and the log level is DEV.
                idleOverride = false;
                if (animationFromInstance.id.equals(AnimState.idle.name())) {
                	Object screen = GameHolder.game.getScreenManager().getCurrentScreen();
					if (screen instanceof CombatScreen) {
						if (GameConfig.logLevel == AppFlavor.DEV) {
							idleOverride = true;
						}
					}
                }
                // The new animation blends in over 0.1 seconds from whatever is playing.
                this.controller.animate(animation, loopCount, this.animationListener, 0.1f);
            }
        }
    }

    /** Plays the animation matching the state.*/
    public final void playAnimation(AnimState state, boolean looping) {
        this.playAnimation(state.name(), looping);
    }

    public final String getCurrentAnimation() {
        AnimationController.AnimationDesc current = this.controller.current;
        // Falls back to the idle name when nothing is playing, so callers see no difference
        // between "idle" and "no animation".
        return current != null && current.animation != null ? current.animation.id : AnimState.idle.name();
    }

    public final float getDuration(String animation) {
        Animation animationFromInstance = this.instance.getAnimation(animation);
        // An id missing from the instance gives 0 rather than an error.
        return animationFromInstance != null ? animationFromInstance.duration : 0.0f;
    }

    /** Returns the duration of the animation. */
    public final float getDuration(AnimState animation) {
        return getDuration(animation.name());
    }

    /** Does nothing. */
    public static void noop() {}

    public final ModelInstance getModelInstance() {
        return this.instance;
    }

    public final AnimationController getController() {
        return this.controller;
    }

    /**
     * Null is rejected with an IllegalArgumentException. Adding the same listener twice makes it
     * receive each event twice.
     */
    public final void addListener(AnimationEventListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        } else {
            throw new IllegalArgumentException("Animation listener can't be null");
        }
    }

    public final void removeListener(AnimationEventListener listener) {
        // Compares by reference and removes only the first matching entry.
        this.listeners.removeValue(listener, true);
    }

    public final BoundingBox getBounds() {
        // Returns the internal box itself, so changing it changes this player's bounds.
        return this.bounds;
    }

    /** Applies the changes made by an animation to this instance. */
    public final void applyTransforms() {
        this.instance.calculateTransforms();
    }

    public static float getAnimationDuration(BaseEntity entity, String myth) {
        // Gives 0 when the entity, its model or the named animation is missing.
        return entity != null && entity.getModel() != null ? entity.getModel().getDuration(myth) : 0.0f;
    }

    public static long getAnimationDurationMillis(BaseEntity entity, String myth) {
        // The cast truncates toward zero. Example: 1.2345 s becomes 1234 ms.
        return (long)(1000.0f * getAnimationDuration(entity, myth));
    }

    /** The model's height: its bounding box's, as the renderer measures units for attached UI. */
    public final float getHeight() {
        return this.bounds.getHeight();
    }
}
