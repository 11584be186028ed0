package com.prirevik.voxelgo.go_ui.about;

/**
 * The text bundles that the keys of this package are read from; TextKey takes a bundle's name
 * from the constant's name.
 */
public enum TextCategory {
    generic,
    dungeonmisc;
}
