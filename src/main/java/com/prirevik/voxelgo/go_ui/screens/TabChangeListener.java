/*
 * Tab change handler for the hero screen. It plays the tab sound, pushes the current hero into the
 * checked tab's panel and swaps that panel into tabContentTable. It then posts the TAB_CHANGE
 * tutorial event and refreshes the screen's widgets.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;

final class TabChangeListener extends ChangeListener {
    private HeroDetailScreen screen;

    TabChangeListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.screen.gearTab.isChecked()) {
            GameHolder.game.getSoundManager().play(com.prirevik.voxelgo.asset.SoundId.ui_tab_button);
            // The gear panel is refreshed rather than given the hero again, because setHero has
            // already set its unit.
            this.screen.equipPanel.refresh();
            this.screen.tabContentTable.clearChildren();
            this.screen.tabContentTable.add(this.screen.equipPanel).expand().fill();
        } else if (this.screen.statsTab.isChecked()) {
            GameHolder.game.getSoundManager().play(com.prirevik.voxelgo.asset.SoundId.ui_tab_button);
            if (this.screen.statsInfoTable != null) {
                this.screen.statsInfoTable.setVisible(false);
            }

            this.screen.tabContentTable.clearChildren();
            this.screen.statsPanel.setUnit(this.screen.currentHero);
            this.screen.tabContentTable.add(this.screen.statsPanel).expand().fill();
            // Layout is forced first so the evolve button's position is current. Its position is
            // then converted into contentTable coordinates, and the pane scrolls to center the
            // button both ways.
            if (com.prirevik.voxelgo.game.tutorial.TutorialManager.hasActAvailable(com.prirevik.voxelgo.game.tutorial.ActionId.EVOLVE_HERO)) {
                this.screen.scrollPane.layout();
                this.screen.contentTable.layout();

                CountBadge evolveStatsButton = this.screen.statsPanel.getEvolveButton();
                Vector2 evolveButtonCoords = evolveStatsButton.localToAscendantCoordinates(this.screen.contentTable, new Vector2());
                this.screen.scrollPane.scrollTo(evolveButtonCoords.x, evolveButtonCoords.y, 0.0f, evolveStatsButton.getHeight(), true, true);
            }

        } else if (this.screen.skillsTab.isChecked()) {
            GameHolder.game.getSoundManager().play(com.prirevik.voxelgo.asset.SoundId.ui_tab_button);
            this.screen.tabContentTable.clearChildren();
            this.screen.skillsPanel.update(this.screen.currentHero);
            this.screen.tabContentTable.add(this.screen.skillsPanel).expand().fill();
        } else if (this.screen.promoteTab.isChecked()) {
            GameHolder.game.getSoundManager().play(com.prirevik.voxelgo.asset.SoundId.ui_tab_button);
            this.screen.evolvePanel.setUnit(this.screen.currentHero);
            this.screen.tabContentTable.clearChildren();
            this.screen.tabContentTable.add(this.screen.evolvePanel).expand().fill();
        }

        EventBus.post(EventFactory.newContextEvent(this.screen.appContext.getPlayer(), com.prirevik.voxelgo.game.tutorial.TutorialEvent.TAB_CHANGE));
        this.screen.refreshWidgets();
    }
}
