/*
 * A StatMatcher whose matches returns true for every object, so nothing is filtered out.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.StatMatcher;

/**
 * Accepts any object.
 */
class AcceptAllPredicate implements StatMatcher {
    AcceptAllPredicate(FormationGrid x0) {
    }

    @Override
    public final boolean matches(Object object) {
        return true;
    }
}
