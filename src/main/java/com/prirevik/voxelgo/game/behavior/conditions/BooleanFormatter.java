/*
 * Filter key function that ignores the object it is given.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ParamType;
import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.combat.GameFlags;

/**
 * Formats the current GameFlags state as a boolean string.
 */
final class BooleanFormatter extends NameSetFilter {

    BooleanFormatter(ContentPredicates predicates, ParamType parameterType) {
        super(parameterType);
    }

    @Override
    public final String keyOf(Object o) {
        // At a given moment every object gets the same key, "true" or "false" from
        // GameFlags.isEnabled, so keys change only when that flag does.
        return Boolean.toString(GameFlags.isEnabled());
    }
}
