package com.prirevik.voxelgo.simulation.panel;

import com.prirevik.voxelgo.simulation.ai.Side;

/**
 * The side a sliding panel slides in from (Side), under the name the chat and reward panels use.
 */
public final class PanelStyle {
    public static final int DEFAULT = Side.LEFT;

    private PanelStyle() {
    }
}
