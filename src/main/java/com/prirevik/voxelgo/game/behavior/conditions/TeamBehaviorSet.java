/*
 * Predicate set for team subjects that registers team filters, behaviors and the
 * SECOND_GOLD_CHEST_HERO action under the names content uses. Every entry is built with this set
 * as its owner. The no-argument constructor chains through the private one to require only the
 * behavior ROOT.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ParamType;

public class TeamBehaviorSet<C extends TeamBehaviorContext> extends ContentPredicates<C> {
    /**
     * Lowest level listed in the TeamLevel filter's default names; TeamLevelValues reads it at the
     * time those names are built.
     */
    protected int minLevel = 1;

    public TeamBehaviorSet() {
        this((Class<? extends Enum<?>>) null);
    }

    private TeamBehaviorSet(Class<? extends Enum<?>> enumClass) {
        this((Class<? extends Enum<?>>) null, "ROOT");
    }

    public TeamBehaviorSet(String... requiredBehaviors) {
        this((Class<? extends Enum<?>>) null, requiredBehaviors);
    }

    public TeamBehaviorSet(Class<? extends Enum<?>> enumClass, String... requiredBehaviors) {
        super(enumClass, requiredBehaviors);
        this.putFilter("TeamLevel", new TeamLevelValues(this));
        this.putBehavior("TeamLevelTest", new TeamLevelTestBehavior(this));
        this.putBehavior("HasUnlockable", new HasUnlockableBehavior(this));
        this.putFilter("Shard", new ShardBehavior(this, ParamType.INTEGER));
        this.putFilter("AtMaxTeamLevel", new AtMaxTeamLevelBehavior(this, ParamType.BOOLEAN));
        this.putFilter("WelcomeWeekRewardsClaimed", new WelcomeWeekRewardsClaimedBehavior(this));
        this.putBehavior("SymmetricLootOdds", new SymmetricLootOddsBehavior(this));
        this.putBehavior("ContainsHeroYouOwn", new ContainsOwnedHeroBehavior(this));
        this.putBehavior("MinSoulStone", new MinSoulStoneBehavior(this));
        this.putBehavior("ScaleByTeamLevel", new ScaleByTeamLevelBehavior(this));
        this.putBehavior("HasTutorial", new HasTutorialBehavior(this));
        this.putAction("SECOND_GOLD_CHEST_HERO", new SecondGoldChestHeroBehavior(this));
    }
}
