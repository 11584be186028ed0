/*
 * Info popup that shows the league explanation text.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public final class LeaguePopup extends InfoWidget {

    public LeaguePopup(HeroPortrait portrait, AtlasSkin uiContext, Vector2 clickedCoords) {
        // Passes true when the click's y is at or above half of the main stage height, so the
        // popup's placement depends on which half was tapped.
        super(uiContext, !(clickedCoords.y < com.prirevik.voxelgo.GameHolder.game.getMainStage().getHeight() / 2.0F));
        this.content.add(WidgetFactory.contentLabel(AboutLabels.leagueInfoText));
    }
}
