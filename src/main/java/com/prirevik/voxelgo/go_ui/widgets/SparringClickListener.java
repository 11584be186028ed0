/*
 * Tap handler on the sparring button that passes its stored lineup to the challenge listener's
 * onAccept. With a null listener the tap does nothing, and the two owner arguments are not kept.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.LineupMessage;

final class SparringClickListener extends ClickTapListener {
    private ChallengeListener invite;
    private LineupMessage sparringRequest;
    
    SparringClickListener(SparringDialog owner, LineupPanel owner2, ChallengeListener invite, LineupMessage sparringRequest) {
        this.invite = invite;
        this.sparringRequest = sparringRequest;
    }
    
    @Override
    public final void onTap(InputEvent event) {
        if (invite != null) {
            invite.onAccept(sparringRequest);
        }
    }
}
