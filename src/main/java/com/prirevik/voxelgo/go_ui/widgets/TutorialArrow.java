/*
 * Draws a rotating, pulsing arrow beside a target actor, or, when only a tutorial step is set,
 * fades it in where it stands. attachTo stores the target and adds the arrow to the target's
 * stage. layout and reposition place it through computePosition, which resolves the side and
 * rotates the image. act keeps it hidden until the target's alpha and scale settle. remove undoes
 * the dismiss listener and the tweens.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.tutorial.ArrowSide;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

/**
 * Tutorial arrow that points at an actor.
 */
public final class TutorialArrow extends Container<Image> {
    /** The size of the arrow */
    private static float arrowWidth = UiHelper.scaleDp(81);
    private static float arrowHeight = UiHelper.scaleDp(69.600006f);
    /** The actor it's attached to */
    Actor target;
    /** When set and no target actor is attached, the arrow fades in over time on its own */
    private BaseEntity step;
    /**
     * An ArrowSide constant, with AUTO resolved on each placement; changing it moves nothing until
     * the next layout or reposition.
     */
    private int direction;

    /**
     * Ensures the endless tweens are added to the tween host only once per arrow.
     */
    private boolean introPlayed;
    boolean dismissOnClick;

    private Image arrowImage;

    /** Last sampled target values and how long they have stayed unchanged */
    private float lastRef, lastX, lastY, idleTime;

    /**
     * Kept as one instance, so remove can take off the same listener that attachTo added to the
     * target.
     */
    private ClickListener dismissListener = new DismissClickListener(this);

    /**
     * With a null skin no image or listener is built. The image ignores touches so the container
     * receives them for ForwardClickListener.
     */
    public TutorialArrow(AtlasSkin skin) {
        if (skin != null) {
            arrowImage = new Image(skin.getDrawable("base/tutorial/tutorial_arrow"));

            setActor(arrowImage);

            setSize(arrowWidth, arrowHeight);
            arrowImage.setBounds(0, 0, getWidth(), getHeight());
            arrowImage.setTouchable(Touchable.disabled);
            setTouchable(Touchable.enabled);
            addListener(new ForwardClickListener(this));

            setVisible(false);
        }
    }

    /**
     * Starts the pulse once, on the first call made while the arrow is visible. LEFT and RIGHT use
     * tween type 4 and the other sides type 5, each moving 10 scaled units and yoyoing forever. A
     * second endless yoyo runs type 3 toward 1 from a colour alpha of .65. The image is then
     * rotated about its centre: LEFT 90, RIGHT 270, BOTTOM 180, TOP and CENTER 0.
     */
    private void animateDirection(int newDirection) {
        int arg = 5;
        if (!introPlayed && isVisible()) {
            float startX = UiHelper.scaleDp(-10);
            switch (newDirection) {
                case ArrowSide.LEFT: arg = 4; startX = UiHelper.scaleDp(10); break;
                case ArrowSide.RIGHT: arg = 4; startX = UiHelper.scaleDp(-10); break;
                case ArrowSide.BOTTOM: startX = UiHelper.scaleDp(10); break;
                case ArrowSide.TOP:
                case ArrowSide.CENTER: startX = UiHelper.scaleDp(-10); break;
                default: break;
            }
            Timeline sequence = Timeline.createSequence();
            sequence.push(Tween.to(arrowImage, arg, 0.6f).target(startX));
            sequence.delay(0);
            sequence.repeatYoyo(-1, 0);
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getTweenHost().add(sequence);

            arrowImage.setColor(arrowImage.getColor().r, arrowImage.getColor().g, arrowImage.getColor().b, .65f);
            Timeline alphaFade = Timeline.createSequence();
            alphaFade.push(Tween.to(arrowImage, 3, 0.6f).target(1.0f));
            alphaFade.delay(0);
            alphaFade.repeatYoyo(-1, 0);
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getTweenHost().add(alphaFade);
            introPlayed = true;
        }
        arrowImage.setOrigin((getWidth() / 2), (getHeight() / 2));
        switch (newDirection) {
            case ArrowSide.LEFT:
                arrowImage.addAction(Actions.rotateTo(90.0f));
                break;
            case ArrowSide.RIGHT:
                arrowImage.addAction(Actions.rotateTo(270.0f));
                break;
            case ArrowSide.BOTTOM:
                arrowImage.addAction(Actions.rotateTo(180.0f));
                break;
            case ArrowSide.TOP:
            case ArrowSide.CENTER:
                arrowImage.addAction(Actions.rotateTo(0.0f));
                break;
            default:
                break;
        }
    }

    @Override
    public final void layout() {
        // With a target the arrow is re-placed on every layout; with only a step it just turns to
        // the set direction. The image then refills the container and pivots on its centre.
        if (this.target != null) {
            Vector2 vec = computePosition(this.target);
            setPosition(vec.x, vec.y);
        } else if (step != null) {
            animateDirection(direction);
        }
        arrowImage.setBounds(0, 0, getWidth(), getHeight());
        arrowImage.setOrigin((getWidth() / 2), (getHeight() / 2));
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public final void setBounds(float x, float y, float w, float h) {
        super.setBounds(x, y, w, h);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // Hidden until the target's alpha and scale have held still for more than 0.45 s, then
        // alpha is (idleTime - 0.45) / 0.5, so 0.7 s gives 0.5. The current screen's widgets are
        // refreshed on every frame the arrow shows.
        if (target != null) {
            // Restart the idle timer whenever the target's values change
            float alpha = UiHelper.getTotalAlpha(target);
            float scaleX = UiHelper.getTotalScaleX(target);
            float scaleY = UiHelper.getTotalScaleY(target);

            if (alpha != lastRef || scaleX != lastX || scaleY != lastY) {
                idleTime = 0;
                lastRef = alpha;
                lastX = scaleX;
                lastY = scaleY;
            } else {
                idleTime += delta;
            }

            // Wait until the target has settled and then fade in
            if (idleTime <= 0.45f) {
                setVisible(false);
            } else {
                setColor(1, 1, 1, (idleTime - 0.45f) / 0.5f);
                setVisible(true);
                if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() != null) {
                    com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
                }
            }
        } else if (step != null) {
            // Without a target, idleTime grows to 1 s and then stops. The arrow is hidden up to
            // 0.1 s, then alpha is (idleTime - 0.1) / 0.3, so 0.25 s gives 0.5. idleTime is shared
            // with target mode and is not reset by setStep.
            if (idleTime < 1) {
                idleTime += delta;

                if (idleTime <= .1f) {
                    setVisible(false);
                } else {
                    setColor(1, 1, 1, (idleTime - .1f) / .3f);
                    setVisible(true);
                    if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() != null) {
                        com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
                    }
                }
            } else {
                setVisible(true);
            }
        } else {
            // Neither a target nor a step is set
            setVisible(true);
        }
    }

    @Override
    public final boolean remove() {
        if (this.target != null) {
            this.target.removeListener(this.dismissListener);
        }

        com.prirevik.voxelgo.GameHolder.game.getScreenManager().getTweenHost().killTarget(this);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().getTweenHost().killTarget(arrowImage);
        return super.remove();
    }

    @Override
    public final void setScale(float scale) {
        // The image is scaled too, and layout is invalidated so its bounds and origin are reset.
        super.setScale(scale);
        getActor().setScale(scale);
        invalidate();
    }

    /**
     * A target without a stage is stored, but the arrow is neither added nor given the dismiss
     * listener. The first placement adds half the width difference and the target height to the
     * computed point; later placements use the computed point alone.
     */
    public final void attachTo(Actor actor) {
        this.target = actor;
        Stage stage = actor.getStage();
        if (stage != null) {
            stage.addActor(this);
            Vector2 vec = computePosition(this.target);
            setPosition(vec.x + (this.target.getWidth() - getWidth()) / 2, vec.y + this.target.getHeight());
            actor.addListener(this.dismissListener);
        }
    }

    public final void setStep(BaseEntity step) {
        this.step = step;
    }

    public final Actor getTarget() {
        return this.target;
    }

    public final BaseEntity getStep() {
        return this.step;
    }

    /**
     * Offsets the target's lower-left stage corner by the scaled target size and the arrow size
     * for the side. AUTO picks BOTTOM only when the arrow above would pass the screen height. With
     * a 1080 screen, a 70-high arrow and a 100-high target at y 900, the sum is 1070 and TOP is
     * used; at y 950 it is 1120 and BOTTOM is used.
     */
    private Vector2 computePosition(Actor currentTarget) {
        Vector2 vec = currentTarget.localToStageCoordinates(new Vector2());
        float screenHeight = Gdx.graphics.getHeight();
        float targetTop = currentTarget.getHeight() * currentTarget.getScaleY();
        float targetWidth = currentTarget.getWidth() * currentTarget.getScaleX();

        int side = direction;
        if (side == ArrowSide.AUTO) {
            side = vec.y + targetTop + getHeight() > screenHeight ? ArrowSide.BOTTOM : ArrowSide.TOP;
        }

        switch (side) {
        case ArrowSide.LEFT:
            vec.y += (currentTarget.getHeight() * currentTarget.getScaleY() - getHeight()) / 2;
            vec.x -= getWidth();
            break;
        case ArrowSide.RIGHT:
            vec.y += (currentTarget.getHeight() * currentTarget.getScaleY() - getHeight()) / 2;
            vec.x += targetWidth;
            break;
        case ArrowSide.BOTTOM:
            vec.y -= getHeight();
            vec.x += (currentTarget.getWidth() * currentTarget.getScaleX() - getWidth()) / 2;
            break;
        case ArrowSide.TOP:
            vec.y += targetTop;
            vec.x += (currentTarget.getWidth() * currentTarget.getScaleX() - getWidth()) / 2;
            break;
        case ArrowSide.CENTER:
            vec.y += targetTop*.5f;
            vec.x += (currentTarget.getWidth() * currentTarget.getScaleX() - getWidth()) / 2;
            break;
        default:
            break;
        }
        animateDirection(side);
        return vec;
    }

    /**
     * Returns false only when the target has left its stage; with no target nothing moves and the
     * result is true.
     */
    public final boolean reposition() {
        if (this.target != null) {
            if (this.target.getStage() == null) {
                return false;
            }

            Vector2 vec = computePosition(this.target);
            setPosition(vec.x, vec.y);
        }
        return true;
    }

    public final void setDirection(int newDirection) {
        this.direction = newDirection;
    }

    public final void setDismissOnClick(boolean value) {
        this.dismissOnClick = value;
    }
}
