/*
 * Starts a simulator run: mutes sound effects and music, asks the screen to run battles, records
 * the start time and unregisters the screen's listeners.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.localization.SoundManager;

final class StartRunListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;

    StartRunListener(RandomCombatSimulatorScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SoundManager audioService = com.prirevik.voxelgo.GameHolder.game.getSoundManager();
        audioService.setEffectVolume(0.0F);
        audioService.setMusicVolume(0.0F);
        this.screen.runBattles(1);
        // startTime is stamped after runBattles returns, so any work runBattles does before
        // returning falls outside the timed span.
        this.screen.startTime = System.currentTimeMillis();
        System.out.println("");
        this.screen.unregisterListeners();
    }
}
