/*
 * Plays the hero selector button sound on each tap that passes ClickTapListener's visibility and
 * disabled-button checks.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;

import com.prirevik.voxelgo.GameHolder;

final class HeroSelectorTapHandler extends ClickTapListener {
    HeroSelectorTapHandler() {
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getSoundManager().play(SoundId.ui_hero_selector_button);
    }
}
