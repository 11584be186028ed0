/*
 * Flips the screen's npcAttackers flag on each change and relabels the button with the new value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class NpcAttackersListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;
    private LabeledButton label;

    NpcAttackersListener(RandomCombatSimulatorScreen screen, LabeledButton label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The label reads the field after the flip, so it shows the stored state: false becomes
        // true and the button reads "NPC Attackers: true".
        this.screen.npcAttackers = !this.screen.npcAttackers;
        this.label.setText("NPC Attackers: " + this.screen.npcAttackers);
    }
}
