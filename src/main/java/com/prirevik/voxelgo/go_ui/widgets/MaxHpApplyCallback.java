package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.HirePickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.GameHolder;

/**
 * Builds a unit for the panel's mode with its expedition, crypt and endless dungeon values set to its max HP,
 * then hands it to the chooser screen
 */
final class MaxHpApplyCallback implements HirePickListener {

    /** The portrait we're handling applying stats */
    private HeroPortrait portrait;
    private SelectionCallback selection;

    MaxHpApplyCallback(SelectionCallback selection, HeroPortrait portrait) {
        this.selection = selection;
        this.portrait = portrait;
    }

    @Override
    public final void onPicked() {
        // Does nothing when the user has no hero for this mode, so no hero is selected.
        if (GameHolder.game.getPlayer().getOwnedItem(selection.owner.mode) != null) {
            UnitData unit = GameHelper.unitToState(GameHolder.game.getPlayer().getOwnedItem(selection.owner.mode).heroData);
            // The stat is cast to int, dropping any fraction; for example, 1250.7 becomes 1250.
            final int maxHp = (int)unit.getItemValue(ItemStat.MAX_HP);
            // The same max HP value is written for all three modes, and the unit is passed as
            // recruited.
            unit.setItemTotal(BattleMode.EXPEDITION, maxHp);
            unit.setItemTotal(BattleMode.CRYPT, maxHp);
            unit.setItemTotal(BattleMode.DUNGEON_ENDLESS, maxHp);
            ((HeroChooserPanel)selection.owner).screen.accepts(portrait, unit, selection.owner.currentTier, true);
        }
    }
}
