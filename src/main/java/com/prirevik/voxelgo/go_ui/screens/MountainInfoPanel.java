/*
 * Builds a resource dialog under the mountain screen title, then adds two pairs of rows, caves
 * first and summit second, each a mode name heading above its wrapped description.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * The mountain hub's info window: each mountain mode with its description.
 */
final class MountainInfoPanel extends ResourceDialog {
    MountainInfoPanel() {
        super(AboutLabels.mountainScreenTitle);
        // With no skin the loop is skipped, and the dialog keeps only what the superclass built.
        if (this.skin == null) {
            return;
        }
        for (BattleMode mode : new BattleMode[] {BattleMode.MOUNTAIN_CAVES, BattleMode.MOUNTAIN_SUMMIT}) {
            this.topContent.add(WidgetFactory.headingLabelSized(LocalizedStrings.getGameModeName(mode), 18)).left().padTop(UiHelper.scaleDp(5.0f));
            this.topContent.row();
            // Descriptions wrap within 75% of screen width, and the 10dp bottom pad separates one
            // mode's block from the next heading.
            this.topContent.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getGameModeDescription(mode), 14, 8)).width(UiHelper.percentOfWidth(75.0f)).padBottom(UiHelper.scaleDp(10.0f));
            this.topContent.row();
        }
    }
}
