/*
 * Stack that animates while pressed, with its steps spread over several types. PressListener sets
 * pressed and starts a tween. act notices the touch ending and starts the return tween.
 * ReleaseCallback then switches the group transform off. Every tween goes through the game's
 * shared tween manager, keyed on this stack.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import aurelienribon.tweenengine.Tween;

public class PressableStack extends Stack {
    
    boolean pressed;
    protected boolean animated = true;

    public PressableStack() {
        setTouchable(Touchable.enabled);
        addListener(new PressListener(this));
    }
    
    protected static boolean isPressable() {
        return true;
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        // The release is detected by checking that no touch remains, not by a touchUp event.
        if (pressed && !Gdx.input.isTouched()) {
            // Cleared before the call so animatePress takes the release branch.
            pressed = false;
            animatePress();
        }
    }

    void animatePress() {
        Tween scaleDown;
        Tween scaleUp;
        // When animated is false, both press and release take the else branch, so only the return
        // tween to 1.0 runs.
        if (animated && pressed) {
            // shrink while held; wide stacks shrink less
            setTransform(true);
            centerOrigin();
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this);
            // A stack 400 wide on a 1080-wide screen gives a ratio of 0.37, which is above 0.3, so
            // the target is 0.95.
            scaleDown = Tween.to(this, 2, 0.07f).target((getWidth() / (float) Gdx.graphics.getWidth()) > 0.3f ? 0.95f : 0.9f);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(scaleDown);
        } else {
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this);
            scaleUp = Tween.to(this, 2, 0.15f).target(1.0f);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(scaleUp);
            // Its 0.15 second delay matches the return tween's duration, so the transform is
            // switched off only after that tween ends.
            Tween resetTransform = (Tween) Tween.call(new ReleaseCallback(this)).delay(0.15f);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(resetTransform);
        }
    }

    public final void setAnimated(boolean anim) {
        this.animated = anim;
    }
    
    protected void centerOrigin() {
        setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
    }
}
