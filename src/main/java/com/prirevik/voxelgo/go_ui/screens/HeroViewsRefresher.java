/*
 * Refresh hook for the hero chooser: it rebuilds the hero area and refreshes the lineup slots when
 * each exists, then shows the aspect button only while the aspect-sort preference is enabled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.localization.NotificationPref;

final class HeroViewsRefresher implements Refreshable {
    private HeroChooserScreen screen;

    HeroViewsRefresher(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void refresh() {
        if (this.screen.heroArea != null) {
            this.screen.heroArea.rebuild();
        }
        if (this.screen.slotsView != null) {
            this.screen.slotsView.refreshSlots();
        }
        this.screen.aspectButton.setVisible(NotificationPref.ASPECT_SORT_ON.isEnabled());
    }
}
