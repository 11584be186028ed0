/*
 * Toggles gear-slot selection when a slot reports a tap, then forwards the event to the window's
 * selection listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.Map;

final class GearSlotToggleHandler implements MessageHandler {
    private HeroSummaryWindow owner;

    GearSlotToggleHandler(HeroSummaryWindow window) {
        this.owner = window;
    }

    @Override
    public final void handle(UnitData hero, StarLevel type) {
        for (Map.Entry entry : this.owner.slots.entrySet()) {
            Object obj;
            // Only the tapped slot can end up selected, and only if it was not selected already,
            // so tapping a selected slot leaves none selected.
            if (type == entry.getKey()) {
                obj = 1;
            } else {
                obj = null;
            }
            if (((GearSlot) entry.getValue()).isSelected()) {
                obj = null;
            }
            ((GearSlot) entry.getValue()).setSelected(obj != null);
        }
        // The listener still gets the tapped type even when the tap cleared the selection.
        if (this.owner.selectionListener != null) {
            this.owner.selectionListener.handle(hero, type);
        }
    }
}
