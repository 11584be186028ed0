/*
 * Steps the shared attack limit up to the following entry of CryptHeroRevive.MAX_ATTACK_STEPS when
 * a hold on the plus button ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.CryptHeroRevive;
import com.prirevik.voxelgo.go_ui.HoldClickListener;

final class DifficultyIncrementListener extends HoldClickListener {
	private DifficultySelector selector;

	DifficultyIncrementListener(DifficultySelector s, Button c, CryptScreen p) {
		super(c);
		selector = s;
	}

	@Override
	protected void onHoldStart(Object context) { }

	@Override
	protected void onHoldTick(Object context, int count) { }

	@Override
	protected boolean onHoldEnd(Object context, int repeats, int cycle) {
		int current = selector.level;
		// A limit already at 20 returns false and leaves level and label untouched.
		if (current == 20) {
			return false;
		}
		// Find the step after the current value; 20 if there is none.
		int next = 20;
		boolean foundCurrent = false;
		// With current at index 4, the match sets foundCurrent and index 5 is taken on the next
		// pass. A match at index 11 counts as having no next step.
		for (int i = 0; i < 12; i++) {
			if (foundCurrent) {
				next = CryptHeroRevive.MAX_ATTACK_STEPS[i];
				break;
			}
			if (CryptHeroRevive.MAX_ATTACK_STEPS[i] == current) {
				foundCurrent = true;
			}
		}
		int num = MathUtils.clamp(next, 0, 100);
		// The label is rewritten only on a real change, but true is returned even when the value
		// stays the same.
		if (selector.level != num) {
			selector.level = num;
			selector.updateLabel();
		}
		return true;
	}

	@Override
	protected int getMaxHoldCount() {
		return 15;
	}

	@Override
	protected int getHoldTicks() {
		return 20;
	}

	@Override
	protected int getStepCap() {
		return 25;
	}
}
