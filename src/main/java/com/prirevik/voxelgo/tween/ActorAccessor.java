/*
 * Maps integer tween types to properties of a scene2d Actor so the Universal Tween Engine can
 * animate it. getValues copies the current property values into the engine's array and returns how
 * many it filled. setValues writes interpolated values back on each update, reading as many
 * entries as getValues filled for that type. A target that is not an Actor throws
 * ClassCastException at the cast.
 */
package com.prirevik.voxelgo.tween;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * {@link TweenAccessor} implementation for {@link Actor} values.
 */
public class ActorAccessor implements TweenAccessor {

    @Override
    public final int getValues (Object target, int tweenType, float[] returnValues) {
        Actor actor = (Actor)target;
        switch (tweenType) {
            case COLOR_ALPHA: {
                returnValues[0] = actor.getColor().a;
                return 1;
            }
            // Fills four slots, alpha included, so a COLOR_RGB tween needs four target values,
            // e.g. (1, 0, 0, 1) for opaque red.
            case COLOR_RGB: {
                returnValues[0] = actor.getColor().r;
                returnValues[1] = actor.getColor().g;
                returnValues[2] = actor.getColor().b;
                returnValues[3] = actor.getColor().a;
                return 4;
            }
            case LOC_X: {
                returnValues[0] = actor.getX();
                return 1;
            }
            case LOC_Y: {
                returnValues[0] = actor.getY();
                return 1;
            }
            case LOC_XY: {
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                return 2;
            }
            case HEIGHT: {
                returnValues[0] = actor.getHeight();
                return 1;
            }
            // SCALE reports only scaleX as its start value, while setValues applies the single
            // value to both axes; from scaleX=2, scaleY=1 both axes follow a value that starts at
            // 2.
            case SCALE: {
                returnValues[0] = actor.getScaleX();
                return 1;
            }
            case SCALE_X: {
                returnValues[0] = actor.getScaleX();
                return 1;
            }
            case SCALE_Y: {
                returnValues[0] = actor.getScaleY();
                return 1;
            }
            case ROTATION: {
                returnValues[0] = actor.getRotation();
                return 1;
            }
            // The assertion fires only when assertions are enabled; otherwise -1 is returned to
            // the engine.
            default: {
                assert (false);
                return -1;
            }
        }
    }

    @Override
    public final void setValues (Object target, int tweenType, float[] newValues) {
        Actor actor = (Actor)target;
        switch (tweenType) {
            case COLOR_ALPHA: {
                // Only alpha changes; the current r, g and b are read back and passed through
                // unchanged.
                actor.setColor(actor.getColor().r, actor.getColor().g, actor.getColor().b, newValues[0]);
                break;
            }
            case COLOR_RGB: {
                actor.setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;
            }
            case LOC_X: {
                actor.setX(newValues[0]);
                break;
            }
            case LOC_Y: {
                actor.setY(newValues[0]);
                break;
            }
            case LOC_XY: {
                actor.setX(newValues[0]);
                actor.setY(newValues[1]);
                break;
            }
            case HEIGHT: {
                actor.setHeight(newValues[0]);
                // Invalidating a WidgetGroup parent makes it redo its layout on the next validate,
                // so siblings are placed against the new height.
                if(actor.getParent() instanceof WidgetGroup) {
                	((WidgetGroup)actor.getParent()).invalidate();
                }
                break;
            }
            case SCALE: {
                actor.setScale(newValues[0]);
                break;
            }
            case SCALE_X: {
                actor.setScaleX(newValues[0]);
                break;
            }
            case SCALE_Y: {
                actor.setScaleY(newValues[0]);
                break;
            }
            case ROTATION: {
                actor.setRotation(newValues[0]);
                break;
            }
            // With assertions off, an unknown type leaves the actor untouched.
            default: {
                assert (false);
                break;
            }
        }
    }

    /**
     * Tween type ids; the values are distinct integers, not bit flags, so they cannot be combined.
     */
    public static final int COLOR_ALPHA = 3, COLOR_RGB = 7, LOC_X = 4, LOC_Y = 5, LOC_XY = 8, HEIGHT = 10, SCALE = 2, SCALE_X = 9, SCALE_Y = 6, ROTATION = 1;
}
