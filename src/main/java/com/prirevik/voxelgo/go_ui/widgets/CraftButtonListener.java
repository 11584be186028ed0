/*
 * Handles a tap on a craft button by checking the requirements and, if they are met, playing the
 * craft animation before the craft is committed. Each ingredient cell gets a copy that flies from
 * its stage position to the hero cell over half a second and is removed at 0.5 s. The flash fires
 * at 0.4 s, and CraftConfirmCallback commits at 0.5 s, so the commit lands as the copies arrive.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.ItemType;

import aurelienribon.tweenengine.Tween;

final class CraftButtonListener extends ClickTapListener {
    private CraftWidget widget;
    private CountBadge button;

    CraftButtonListener(CraftWidget widget, CountBadge button) {
        this.widget = widget;
        this.button = button;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Passing true makes canCraft show the missing currency or part as an error, so the tap
        // ends with no sound and no animation.
        if (!CraftWidget.canCraft(true, this.widget.hero)) {
            return;
        }
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.hero_craft);
        for (ItemTypeCell row : widget.ingredientRows) {
            ItemTypeCell flyer = new ItemTypeCell(widget.uiContext, (ItemType) row.getItem());
            // Both positions are stage coordinates because the flying copy is added to the main
            // stage, not to the widget.
            Vector2 startPos = row.localToStageCoordinates(new Vector2());
            Vector2 endPosStart = widget.heroRow.localToStageCoordinates(new Vector2());
            if (com.prirevik.voxelgo.GameHolder.game.getMainStage() != null) {
                com.prirevik.voxelgo.GameHolder.game.getMainStage().addActor(flyer);
            }
            flyer.setBounds(startPos.x, startPos.y, row.getWidth(), row.getHeight());
            Tween t = Tween.to(flyer, 8, 0.5f).target(endPosStart.x, endPosStart.y);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(t);
            Tween removeAfter = (Tween) Tween.call(new CraftRemoveCallback(this.widget, flyer)).delay(0.5f);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(removeAfter);
        }

        Tween delayNext = (Tween) Tween.call(new CraftFlashCallback(this.widget)).delay(0.4f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(delayNext);

        Tween delayNext2 = (Tween) Tween.call(new CraftConfirmCallback(this.widget)).delay(0.5f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(delayNext2);
        TutorialEventBuilder.firePressButton(this.button);
    }
}
