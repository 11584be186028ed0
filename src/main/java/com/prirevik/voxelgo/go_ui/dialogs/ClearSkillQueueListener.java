/*
 * If the unit has skills, builds an attack that ignores defense and runs it through
 * CombatHelper.calculateDamage with the unit as both parties and its first skill. It then closes
 * the debug window with result 2. A unit with no skills only gets the close.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

final class ClearSkillQueueListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;
	
	ClearSkillQueueListener(CombatDebugWindow panel, CombatUnit unit) {
		this.panel = panel;
		this.unit = unit;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Guards the first() call below, which on an empty libGDX Array throws instead of
		// returning null.
		if(unit.getSkills().size > 0) {
			// Hit the unit with its own first skill for half its health
			AttackInfo attack = AttackInfo.obtain();
			attack.setIgnoresDefense(true);
			// Computed from current health, so a unit at 80 health gets a 40 damage attack before
			// defense is skipped.
			attack.setDamage(unit.getHealth() / 2.0F);
			attack.setKnockbackable(true);
			attack.setNotStunnable(false);
			attack.setCategory(HitKind.NORMAL);
			
			// The cast requires the first skill to be a GenericSkill; any other type throws
			// ClassCastException here.
			CombatHelper.calculateDamage(unit, unit, attack, (GenericSkill) unit.getSkills().first());
		}
		panel.closeWithResult(2, true);
	}
}
