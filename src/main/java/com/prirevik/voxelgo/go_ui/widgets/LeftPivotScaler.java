/*
 * Pivots at the middle of the left edge, so scaling grows and shrinks toward the right.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class LeftPivotScaler extends PressableStack
{
	LeftPivotScaler(CombatHud combatHud) {
	}

	@Override
	protected void centerOrigin() {
		setOrigin(0.0f, getHeight() * 0.5f);
	}
}
