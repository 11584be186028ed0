/*
 * Rebuilds the guild perk panel owned by the given ReopenPanelClickListener when executed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.Callback;

final class PerkPanelRebuildCallback implements Callback
{
    private ReopenPanelClickListener listener;
    
    PerkPanelRebuildCallback(final ReopenPanelClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void execute() {
        // Reaches the panel through the listener's field; rebuild re-reads the guild's current
        // state.
        this.listener.panel.rebuild();
    }
}
