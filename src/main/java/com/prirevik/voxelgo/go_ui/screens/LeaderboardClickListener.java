/*
 * Change handler for the leaderboard button, which is added only on iOS; it opens the leaderboard
 * of the getGameCenter social service and does nothing when that service is null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.social.SocialService;

final class LeaderboardClickListener extends ChangeListener {

    LeaderboardClickListener(RankingsScreen owner) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SocialService gc = GameHolder.game.getSocialServices().getGameCenter();
        if (gc != null) {
            gc.showLeaderboard();
        }
    }
}
