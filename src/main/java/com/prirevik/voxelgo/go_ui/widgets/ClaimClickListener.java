/*
 * Forwards a tap on a quest row's claim button to the row's listener with that row's quest id,
 * then reports the press to the tutorial event builder.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ClaimClickListener extends ClickTapListener {
    private QuestRow row;

    ClaimClickListener(QuestRow row) {
        this.row = row;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.row.listener.onClaim(row.questId);
        TutorialEventBuilder.firePressButton(event.getListenerActor());
    }
}
