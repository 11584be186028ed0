/*
 * Applies an accepted challenge lineup to a LineupPanel by writing the panel's fields directly;
 * cancelling leaves the panel unchanged.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.simulation.formation.Formations;

final class ChallengeListenerImpl implements ChallengeListener {
    private LineupPanel owner;
    
    ChallengeListenerImpl(LineupPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAccept(LineupMessage lineup) {
        // The cached lineup map is cleared and the formation is reset along with the new data, and
        // only then is the first tab checked.
        owner.lineupMap = null;
        owner.lineupData = lineup;
        owner.formation = Formations.getDefaultFormation();
        owner.firstTab.setChecked(true);
    }

    @Override
    public final void onCancel() {
    }
}
