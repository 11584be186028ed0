package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.go_ui.widgets.MeterView;

/**
 * The battle controls of the combat hud, acting on the attack screen: speed (refresh cycles it,
 * getAlpha shows it), pause (setAnimated), fast forward (setLocked), retreat (resetValue), auto
 * skills (setVisibleFlag / isActive) and the debug kill buttons (setValue 1 kills the attackers,
 * any other value the defenders).
 */
final class ScreenControlListener implements MeterView {
    private AttackScreen screen;

    ScreenControlListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void refresh() {
        CombatScreen.cycleSpeed();
        this.screen.setSpeed(CombatScreen.getSpeedMultiplier());
    }

    @Override
    public final void setValue(int newValue) {
        for (CombatUnit unit : newValue == 1 ? this.screen.gameState.heroes : this.screen.gameState.enemies) {
            unit.applyHealthChangeFrom(0.0f, "debug");
        }
    }

    @Override
    public final void setAnimated(boolean animate) {
        if (animate) {
            this.screen.pauseBattle();
        } else {
            this.screen.resumeBattle();
        }
    }

    @Override
    public final float getAlpha() {
        return CombatScreen.getSpeedMultiplier();
    }

    @Override
    public final void setLocked(boolean lock) {
        this.screen.setFastForward(lock);
    }

    @Override
    public final void resetValue() {
        if (!this.screen.isRetreatAllowed()) {
            return;
        }
        this.screen.resumeBattle();
        this.screen.endBattle(false, true);
    }

    @Override
    public final void setVisibleFlag(boolean visible) {
        this.screen.setAutoSkills(visible);
    }

    @Override
    public final boolean isActive() {
        return this.screen.isAutoSkills();
    }
}
