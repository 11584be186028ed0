package com.prirevik.voxelgo.go_ui.widgets;

import event.callback.EventListener2;

/**
 * Flashes the given {@link HeroPortrait} when the event fires.
 */
final class PanelFadeListener implements EventListener2 {

    private HeroPortrait panel;

    PanelFadeListener(FormationGrid grid, HeroPortrait panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int type) {
        // The event type is ignored; every event flashes the portrait the same way.
        panel.flashSelected(0.5f);
    }
}
