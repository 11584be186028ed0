/*
 * Reacts to a gear selection change in the hero screen's equip panel. It re-lays out the panel and
 * the scroll pane, scrolls to a spot chosen from the tutorial state and the selected item, and
 * then refreshes the screen's widgets.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class GearChangeListener implements com.prirevik.voxelgo.go_ui.widgets.MessageHandler {
    private HeroDetailScreen screen;
    GearChangeListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handle(com.prirevik.voxelgo.game.dungeon.UnitData unit, com.prirevik.voxelgo.network.messages.StarLevel starLevel) {
        // Layout runs from the inside out (panel, scrolled widget, then pane) so that getHeight is
        // current before any scrollTo call.
        WidgetGroup widget = (WidgetGroup)this.screen.scrollPane.getWidget();
        this.screen.equipPanel.layout();
        widget.layout();
        this.screen.scrollPane.layout();
        // In scene2d's y-up coordinates, y 0 shows the bottom of the scrolled widget and its
        // height shows the top. Height minus 48 percent lands below the top, and only that branch
        // posts the tutorial event.
        if (TutorialManager.hasActAvailable(com.prirevik.voxelgo.game.tutorial.ActionId.EQUIP_GEAR)) {
            this.screen.scrollPane.scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (starLevel == null) {
            this.screen.scrollPane.scrollTo(0.0F, widget.getHeight(), 0.0F, 0.0F);
        } else {
            this.screen.scrollPane.scrollTo(0.0F, widget.getHeight() - UiHelper.percentOfHeight(48.0F), 0.0F, 0.0F);
            EventBus.post(EventFactory.newContextEvent(this.screen.gameSession, com.prirevik.voxelgo.game.tutorial.TutorialEvent.EQUIP_BUTTON_VISIBLE));
        }

        this.screen.refreshWidgets();
    }

}
