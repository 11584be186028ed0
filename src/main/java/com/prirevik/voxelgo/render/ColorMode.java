package com.prirevik.voxelgo.render;

/** How ColorEffect draws colours: as they are, or in grey. */
public enum ColorMode {
    NORMAL,
    DESATURATED
}
