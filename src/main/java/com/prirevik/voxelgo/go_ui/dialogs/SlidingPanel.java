/*
 * Base for a modal panel that slides in from the left or right screen edge. Content starts one
 * screen width off-screen on its side; animateOpen tweens it to x 0 or flush with the right edge,
 * and animateClose tweens it back off-screen, restores content visibility at 0.1 s and removes the
 * panel from the stage at 0.2 s. The drag and click listeners registered in the constructor call
 * close and read dragStartX and state from this panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import com.prirevik.voxelgo.simulation.ai.Side;

public abstract class SlidingPanel extends ModalWindow {
    /**
     * Written by PanelDragListener.dragStart and compared against in its drag handler.
     */
    float dragStartX;
    private int side;
    protected OffsetTableGroup content;

    public SlidingPanel(int side) {
        this.side = side;
        this.content = new OffsetTableGroup();
        this.add(this.content).expand().fill();
        if (side == Side.LEFT) {
            this.content.setOffsetX(UiHelper.percentOfWidth(-100.0f));
        } else {
            this.content.setOffsetX(UiHelper.percentOfWidth(100.0f));
        }
        this.setTouchable(Touchable.enabled);
        this.addListener(new PanelDragListener(this, side));
        this.addListener(new PanelClickListener(this));
    }

    protected boolean isPastThreshold(float x) {
        // A left panel closes on clicks right of 72% of the width; a panel on any other side
        // closes on clicks left of 20%.
        if (this.side == Side.LEFT) {
            return x > UiHelper.percentOfWidth(72.0f);
        }
        return x < UiHelper.percentOfWidth(20.0f);
    }

    @Override
    protected final boolean shouldLayoutOnOpen() {
        return true;
    }

    @Override
    protected final boolean shouldAddBackground() {
        return false;
    }

    @Override
    protected void playOpenSound() {
        GameHolder.game.getSoundManager().play(SoundId.ui_chat_open);
    }

    @Override
    protected final boolean shouldAnimateOpen() {
        return true;
    }

    @Override
    protected final void animateOpen() {
        // Pending tweens on the content are killed first so an earlier slide does not run against
        // this one.
        GameHolder.game.getTweenManager().killTarget(this.content);
        float destX = 0.0f;
        if (this.side == Side.RIGHT) {
            // Right-side content stops flush with the right edge: its offset is screen width minus
            // its preferred width.
            destX = UiHelper.percentOfWidth(100.0f) - this.content.getPrefWidth();
        }
        Tween slide = Tween.to(this.content, 1, 0.2f).target(destX);
        GameHolder.game.getTweenManager().add(slide);
        // Content is hidden during the slide; the delayed PanelShowContent then calls notifyShown.
        this.setContentVisible(false);
        UiHelper.runAfterDelay(new PanelShowContent(this), 0.2f);
    }

    @Override
    public final void removeFromStage() {
        super.removeFromStage();
        // Content is made visible again after removal, whatever state the animations left it in.
        this.setContentVisible(true);
    }

    @Override
    protected void playCloseSound() {
        GameHolder.game.getSoundManager().play(SoundId.ui_chat_close);
    }

    @Override
    protected final void animateClose() {
        // Pending tweens on the content are killed first so an open slide still running does not
        // override the slide-out.
        GameHolder.game.getTweenManager().killTarget(this.content);
        float lowerX = UiHelper.percentOfWidth(-100.0f);
        float destX = lowerX;
        if (this.side == Side.RIGHT) {
            destX = UiHelper.percentOfWidth(100.0f);
        }
        Tween slide = Tween.to(this.content, 1, 0.2f).target(destX);
        GameHolder.game.getTweenManager().add(slide);
        // Content visibility is restored halfway through the 0.2 s slide, and the panel leaves the
        // stage once the slide has run its full duration.
        Tween show = Tween.call(new OpenAnimationCallback(this)).delay(0.1f);
        GameHolder.game.getTweenManager().add(show);
        Tween delay = Tween.call(new CloseAnimationCallback(this)).delay(0.2f);
        GameHolder.game.getTweenManager().add(delay);
    }

    protected abstract void setContentVisible(boolean visible);
}
