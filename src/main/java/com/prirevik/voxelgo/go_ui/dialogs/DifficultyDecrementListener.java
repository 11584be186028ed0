/*
 * Steps the shared attack limit down to the previous entry of CryptHeroRevive.MAX_ATTACK_STEPS
 * when a hold on the minus button ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.CryptHeroRevive;
import com.prirevik.voxelgo.go_ui.HoldClickListener;

final class DifficultyDecrementListener extends HoldClickListener {
	private DifficultySelector selector;

	DifficultyDecrementListener(DifficultySelector s, Button c, CryptScreen p) {
		super(c);
		selector = s;
	}

	@Override
	protected void onHoldStart(Object context) { }

	@Override
	protected void onHoldTick(Object context, int count) { }

	@Override
	protected boolean onHoldEnd(Object context, int repeats, int cycle) {
		// Returns false with no change when already at the first step. Otherwise indices 11 down
		// to 0 are scanned, and the index visited right after the match is the lower neighbour:
		// current at index 4 gives index 3. A value not in the table leaves next at 20.
		int current = selector.level;
		if (current == CryptHeroRevive.MAX_ATTACK_STEPS[0]) {
			return false;
		}
		int next = 20;
		boolean foundCurrent = false;
		// Go backwards through the loop and find the next lowest number.
		for (int i = 11; i >= 0; i--) {
			if (foundCurrent) {
				next = CryptHeroRevive.MAX_ATTACK_STEPS[i];
				break;
			}
			if (CryptHeroRevive.MAX_ATTACK_STEPS[i] == current) {
				foundCurrent = true;
			}
		}
		int num = MathUtils.clamp(next, 0, 100);
		// Values are clamped to 0..100, and the label is rewritten only on a real change. True is
		// returned either way.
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
