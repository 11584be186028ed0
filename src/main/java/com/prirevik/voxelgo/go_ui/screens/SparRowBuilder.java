/*
 * Builds the portrait for each lineup slot of the spar hero chooser. createSlot picks the rank
 * display style from the screen's mode and fills the portrait from the unit's data, with aspect
 * and role icons. An empty slot, or a unit of the DEFAULT kind, instead gets a faded placeholder
 * with hidden bars.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupFormation;

public final class SparRowBuilder extends LineupTable {
    public SparRowBuilder(SparScreen screen, LineupFormation formation) {
        super(screen, formation);
    }

    @Override
    protected final HeroPortrait createSlot(final UnitData unitState2) {
		// The screen as LineupTable's constructor holds it: it draws the slots before this
		// constructor's body runs.
		final SparScreen owner = (SparScreen) screen;
		// CRYPT, EXPEDITION and CASTLE_WAR get HIGHLIGHT; any other mode, SPAR included, gets
		// NORMAL.
		final SparUnitActor actor = new SparUnitActor(owner,  owner.skin, owner.mode == BattleMode.CRYPT || owner.mode == BattleMode.EXPEDITION
                ? RankDisplayStyle.HIGHLIGHT
                : (owner.mode == BattleMode.CASTLE_WAR
                ? RankDisplayStyle.HIGHLIGHT
                : RankDisplayStyle.NORMAL));
		actor.setHealthBarHidden(false);

		if (unitState2 != null) {
			actor.setUnitData(unitState2, owner.mode, true);
			// A unit with no items in the current mode has its bars hidden.
			if (unitState2.getItemTotal(owner.mode) == 0) {
				actor.hideBars(true);
			}
			actor.setHealthBarHidden(false);

			// A DEFAULT-kind unit returns a new portrait in place of actor, styled like an empty
			// slot: bars hidden, info enabled and 45% opacity.
			if (unitState2.getKind().equals(CharacterType.DEFAULT)) {
				SparUnitActor unitActor = new SparUnitActor(owner,  owner.skin, RankDisplayStyle.NORMAL);
				unitActor.hideBars(true);
				unitActor.enableInfo(true);
				unitActor.getColor().a = 0.45f;
				unitActor.setBonusPending(false);
				return unitActor;
			}

			actor.setBonusPending(true);

			// The chooser's aspect-sort and role-sort flags are passed along with the hero's tag
			// and role to set the icons.
			actor.setAspectIcon(HeroChooserPanel.isAspectSortOn(), UnitStats.getHeroTag(unitState2.getKind()), 0, 0, 0);
			owner.mode.equals(BattleMode.EXPEDITION);
			actor.setTypeIcon(HeroChooserPanel.isRoleSortOn(), UnitStats.getRole(unitState2.getKind()));

			int itemTotal = unitState2.getItemTotal(owner.mode);

			if (itemTotal > 0 && !owner.mode.equals(BattleMode.CRYPT) && !owner.mode.equals(BattleMode.EXPEDITION)
					&& owner.mode.equals(BattleMode.CASTLE_WAR)) {
			}
		} else {
			// An empty slot keeps the portrait but hides its bars, clears the pending bonus,
			// enables info and fades it to 45% opacity.
			actor.hideBars(true);
			actor.setBonusPending(false);
			actor.enableInfo(true);
			actor.getColor().a = 0.45f;
		}
		return actor;
	}
}
