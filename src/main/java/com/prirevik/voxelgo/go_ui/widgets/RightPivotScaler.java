/*
 * Pivots at the middle of the right edge, so scaling grows and shrinks toward the left.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class RightPivotScaler extends PressableStack
{
	RightPivotScaler(CombatHud combatHud) {
	}

	@Override
	protected void centerOrigin() {
		setOrigin(getWidth(), getHeight() * 0.5f);
	}
}
