/*
 * Clickable stack showing one gear slot of a hero at a given star level, with an
 * EquipItemClickListener that toggles the slot. It takes one of three looks: the slot's item
 * tinted by rarity when the hero has a skill slot there, the gear item dimmed at 0.75 alpha when
 * the hero can equip it, or dimmed at 0.25 alpha when it cannot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

public final class HeroSlotStack extends Stack {
    public HeroSlotStack(EditHeroesScreen screen, UnitData hero, StarLevel starLevel) {
        ItemType slotItem = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), starLevel);
        // This empty cell is always replaced by one of the branches below.
        ItemTypeCell slotContent = new ItemTypeCell(screen.skin);
        if (hero.findSkill(starLevel) != null) {
            slotContent = new HeroItemIcon(this, screen.skin, hero.findSkill(starLevel).getSelected(), screen);
        } else if(hero.getLevel() > 0 && (int) ItemStats.getValue(slotItem, ItemStat.REQUIRED_LEVEL) <= hero.getLevel()) {
            slotContent = new ItemTypeCell(screen.skin, slotItem);
            slotContent.setDimmed(true);
            slotContent.getColor().a = 0.75f;
        } else {
            slotContent = new ItemTypeCell(screen.skin, slotItem);
            slotContent.setDimmed(true);
            slotContent.getColor().a = 0.25f;
        }
        this.add(slotContent);
        this.setTouchable(Touchable.enabled);
        this.addListener(new EquipItemClickListener(this, screen, hero, starLevel));
    }
}
