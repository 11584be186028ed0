/*
 * Uses the shared result layout unchanged, with no extra effects.
 */
package com.prirevik.voxelgo.go_ui.war;

public final class WarStandardResultPanel extends WarResultPanel {
    public WarStandardResultPanel(com.prirevik.voxelgo.network.messages.WarResult result) {
        super(result);
    }
}
