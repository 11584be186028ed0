package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Hands the tapped slot's hero and star level to the slot's listener; with no listener a tap does
 * nothing. The tap is a button press for the tutorial (the slot's tutorial name, e.g.
 * HERO_DETAIL_GEAR_SLOT0).
 */
final class GearSlotTapListener extends ClickTapListener {
    private GearSlot slot;

    GearSlotTapListener(GearSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (this.slot.listener != null) {
            this.slot.listener.handle(this.slot.getUnit(), this.slot.getSlot());
        }
        TutorialEventBuilder.firePressButton(this.slot);
    }
}
