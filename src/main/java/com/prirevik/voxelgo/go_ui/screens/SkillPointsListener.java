/*
 * Refreshes the hero screen's skills panel in response to CounterAction events.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.events.CounterAction;

final class SkillPointsListener implements com.prirevik.voxelgo.game.events.Listener {
    private HeroDetailScreen screen;

    SkillPointsListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(com.prirevik.voxelgo.game.events.PooledEvent e) {
        CounterAction action = (CounterAction) e;
        // The case comes from HeroChangeSwitch with count minus one as the index, so a count of 1
        // gives case 1 and 21 gives case 2. getCount must be between 1 and the table length. Every
        // other slot is 0 and does nothing.
        switch (HeroChangeSwitch.TYPE_CASES[action.getCount() - 1]) {
            case 1:
                if (this.screen.skillsPanel != null) {
                    this.screen.skillsPanel.update(this.screen.currentHero);
                }
                break;
            case 2:
                // Case 2 refreshes only once the player's skill points are at or below zero.
                if (GameHolder.game.getPlayer().getCurrencyAmount(com.prirevik.voxelgo.network.messages.ResourceType.SKILL_POINTS) <= 0) {
                    this.screen.skillsPanel.update(this.screen.currentHero);
                }
                break;
            default:
                break;
        }

    }
}
