package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;

import android.support.a.a_2;

final class HeroSelectorTapHandler extends ClickTapListener {
    HeroSelectorTapHandler() {
    }

    @Override
    public final void onTap(InputEvent event) {
        // Plays the hero selector sound and does nothing else on tap.
        a_2.a.getSoundManager().play(SoundId.ui_hero_selector_button);
    }
}
