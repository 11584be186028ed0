/*
 * On a click, writes a new item count for every rarity except NONE on the unit attached to the
 * clicked button, each count computed by SkillStats.passThrough from that unit's level.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.Rarity;

final class MaxSkillsChangeListener extends ChangeListener {

    MaxSkillsChangeListener(MaxOutSkillsDialog dlog) {
        //no-op
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The clicked actor must be a Button whose user object is a UnitData, or the casts
        // throw.
        Button maxSkillsClick = (Button)actor;
        // passThrough is called again for each rarity and reads the level each time; NONE gets no
        // count.
        for (Rarity rare : Rarity.values()) {
            if (rare != Rarity.NONE) {
                ((UnitData)maxSkillsClick.getUserObject()).setItemCount(rare, SkillStats.passThrough(((UnitData)maxSkillsClick.getUserObject()).getLevel()));
            }
        }
    }
}
