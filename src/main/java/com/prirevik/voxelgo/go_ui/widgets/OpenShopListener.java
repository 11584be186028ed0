/*
 * Navigates to the royal tournament shop screen when the shop button on a card for an ended or
 * end-processing tournament is changed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class OpenShopListener extends ChangeListener {

    OpenShopListener(RoyalTournamentCard aThis) { }

    public final void changed(ChangeEvent event, Actor actor) {
        UINavHelper.navigateTo(ScreenType.ROYAL_TOURNAMENT_SHOP);
    }
}
