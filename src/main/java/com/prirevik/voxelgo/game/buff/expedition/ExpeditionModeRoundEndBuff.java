/*
 * Keeps a combat unit's health and energy at the values it had when the buff was built, then
 * raises them toward capped targets over the buff's duration. The constructor records both
 * starting values and computes both targets. Each tick writes values between start and target in
 * proportion to the time that has passed. Health goes through modifyHealth; energy is set
 * directly.
 */
package com.prirevik.voxelgo.game.buff.expedition;

import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;

public class ExpeditionModeRoundEndBuff extends SimpleIntervalBuff {
    private float baseValue;
    private float maxValue;
    private float basePercent;
    private float maxPercent;

    public ExpeditionModeRoundEndBuff(CombatUnit unit, ExpeditionRunData runData) {
        this.setInterval(30, false);
        this.setDuration(1000L);

        this.basePercent = unit.getEnergy();
        this.baseValue = unit.getHealth();

        // The health target is a rate-scaled share of getFraction, capped by the gap between
        // getFraction and current health, added to the starting health. Example: fraction 1000,
        // rate 0.2, health 900 gives min(200, 100) + 900 = 1000.
        this.maxValue = Math.min(unit.getFraction() * ExpeditionStats.getHpRegenRate(runData.difficulty, unit.getUnitData().getLevel()), unit.getFraction() - unit.getHealth()) + this.baseValue;
        // Energy uses the same rule with a cap of 100. Example: rate 30 and energy 80 give min(30,
        // 20) + 80 = 100.
        this.maxPercent = Math.min(ExpeditionStats.getEnergyRegenRate(runData.difficulty, unit.getUnitData().getLevel()), 100.0F - unit.getEnergy()) + this.basePercent;
    }

    // Moves health and energy from their starting values toward the targets as the buff runs out.
    @Override
    protected final void onTick(BaseEntity entity) {
        // Progress is 0 at the start and rises as the remaining time shrinks. With a total of 1000
        // and 250 remaining, progress is 0.75, so health sits three quarters of the way from start
        // to target.
        float progress = 1.0F - (float) this.getRemainingDuration() / (float) this.getTotalDuration();
        entity.modifyHealth(this.baseValue + (this.maxValue - this.baseValue) * progress, "ExpeditionEasyModeRoundEndBuff", true);
        entity.setEnergy(this.basePercent + (this.maxPercent - this.basePercent) * progress);
    }
}
