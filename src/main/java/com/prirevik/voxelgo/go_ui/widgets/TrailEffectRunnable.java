/*
 * Attaches a trail particle effect to one lifted gear slot; the promotion sequence schedules it
 * 0.75 s in.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.shake.EffectAtlas;

final class TrailEffectRunnable implements Runnable {
    private GearSlot slot;

    TrailEffectRunnable(HeroSummaryWindow heroSummaryWindow, GearSlot gearSlot) {
        this.slot = gearSlot;
    }

    @Override
    public final void run() {
        EffectContainer effectContainer = new EffectContainer(EffectAtlas.Trail_Cube);
        effectContainer.setFillParent(true);
        effectContainer.showScaled(0.4f);
        // Inserted at index 0 so the trail draws beneath the slot's other children while filling
        // the slot's area.
        this.slot.addActorAt(0, effectContainer);
    }
}
