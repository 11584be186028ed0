package com.prirevik.voxelgo.game.combat;

/**
 * FeatureFlags under the name the war screen uses for the war permissions; it adds nothing.
 */
public final class WarFeatureFlags extends FeatureFlags {
    private WarFeatureFlags() {
    }
}
