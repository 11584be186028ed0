/*
 * Predicate set for WarSpec subjects that registers filters keyed by team level, power level and
 * node. The no-argument constructor chains through the private one to require the single behavior
 * ROOT.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

public final class NodeBehaviorSet extends ContentPredicates<WarSpec> {
    public NodeBehaviorSet() {
        this((Class<? extends Enum<?>>) null);
    }

    /**
     * The enum class argument is not used; null is passed on in its place.
     */
    private NodeBehaviorSet(Class<? extends Enum<?>> enumClass) {
        this((Class<? extends Enum<?>>) null, "ROOT");
    }

    public NodeBehaviorSet(String... requiredBehaviors) {
        this((Class<? extends Enum<?>>) null, requiredBehaviors);
    }

    private NodeBehaviorSet(Class<? extends Enum<?>> enumClass, String... requiredBehaviors) {
        super(enumClass, requiredBehaviors);
        this.putFilter("TeamLevel", new NodeTeamLevelValues(this));
        this.putFilter("PowerLevel", new WarLevelValues(this));
        this.putFilter("Node", new WarTypeValues(this));
    }
}
