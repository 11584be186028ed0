/*
 * Tap handler for one gear slot of a hero on the hero editor. For a hero above level 0, it toggles
 * the slot: a filled slot is cleared, and an empty one gets the hero's gear item for that star
 * level if the hero meets the item's required level. The edited UnitData is then converted and
 * sent to the server in a DebugEditHeroes message. Heroes at level 0 are left alone, and nothing
 * is sent for them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

final class EquipItemClickListener extends ClickTapListener {
    private UnitData state;
    private StarLevel starLevel;

    EquipItemClickListener(HeroSlotStack stack, EditHeroesScreen screen, UnitData state, StarLevel starLevel) {
        this.state = state;
        this.starLevel = starLevel;
    }

    @Override
    public final void onTap(InputEvent waste) {
        if(this.state.getLevel() > 0) {
            ItemSlot skill = this.state.findSkill(this.starLevel);
            // A slot counts as filled only when it exists and holds something other than DEFAULT.
            if (skill != null && skill.getSelected() != ItemType.DEFAULT) {
                this.state.setSkill(this.starLevel, (ItemSlot)null);
            } else {
                ItemType slotItem = UnitStats.getGearStat(this.state.getKind(), this.state.getRarity(), this.starLevel);
                // Example: an item that requires level 12 on a level-10 hero leaves the slot
                // empty, but the message below is still sent.
                if ((int) ItemStats.getValue(slotItem, ItemStat.REQUIRED_LEVEL) <= this.state.getLevel()) {
                    this.state.setItemSlot(this.starLevel, slotItem);
                }
            }
            DebugEditHeroes message = new DebugEditHeroes();
            message.heroes.add(GameHelper.stateToUnit(this.state));
            GameHolder.sendToServer(message);
        }
    }
}
