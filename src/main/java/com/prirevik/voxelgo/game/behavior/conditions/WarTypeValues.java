/*
 * Matches a WarSpec by the constant name of its Tier. By default it accepts every cached Tier
 * except DEFAULT.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of valid war types.
 */
final class WarTypeValues extends NameSetFilter {
    WarTypeValues(NodeBehaviorSet context) {
    }

    @Override
    public String keyOf(Object condition) {
        WarSpec spec = (WarSpec)condition;
        // Keys by enum name, the same form the default set uses.
        return spec.type.name();
    }

    @Override
    protected Set<String> createDefaultNames() {
        Set<String> names = new HashSet<String>();
        for (Tier node : Tier.getCachedValues()) {
            // DEFAULT is left out of the defaults, so a spec with that type matches only if a
            // script lists it explicitly.
            if (node != Tier.DEFAULT) {
                names.add(node.name());
            }
        }
        return names;
    }
}
