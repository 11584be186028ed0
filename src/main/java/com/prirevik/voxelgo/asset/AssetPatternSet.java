/*
 * Mutable holder pairing an optional directory with regex path patterns.
 */
package com.prirevik.voxelgo.asset;

import java.util.Set;

public final class AssetPatternSet {
    public String directory;
    public Set<String> patterns;
}
