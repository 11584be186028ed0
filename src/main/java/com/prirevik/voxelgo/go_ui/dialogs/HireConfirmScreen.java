/*
 * Shows an arena demotion notice: the trophy for the given tier, the league name for that tier and
 * rank, and a wrapped message. Opening it calls clearBattleArenaDemotion with the stored
 * ArenaPromotionType, plays the demotion sound and then shows the window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;

public final class HireConfirmScreen extends ResourceDialog {
    /**
     * Passed unchanged to clearBattleArenaDemotion each time show runs.
     */
    private ArenaPromotionType hireRequest;

    public HireConfirmScreen(ArenaTier tier, int rank, ArenaPromotionType hireRequest) {
        super(AboutLabels.ARENA_DEMOTION_TITLE);
        this.hireRequest = hireRequest;
        Image trophy = new Image(this.skin.getDrawable(UiHelper.getTrophyIconPath(tier)), Scaling.fit);
        Stack trophyStack = new Stack();
        trophyStack.add(trophy);
        Table leagueTable = new Table();
        leagueTable.add(trophyStack).size(UiHelper.percentOfWidth(60.0f));
        leagueTable.row();
        // The negative top pad of 5 percent of width pulls the league name up toward the trophy,
        // which is sized at 60 percent of width.
        leagueTable.add(WidgetFactory.headingLabelSized(LocalizedStrings.getLeagueName(tier, rank), 24)).padTop(UiHelper.percentOfWidth(-5.0f));
        TextLabel message = WidgetFactory.wrappedContentLabel(AboutLabels.ARENA_DEMOTION_MESSAGE, 1);
        this.topContent.add(leagueTable).expandX();
        this.topContent.row();
        this.topContent.add(message).width(UiHelper.percentOfWidth(80.0f)).expandX().padTop(UiHelper.scaleDp(5.0f));
    }

    @Override
    protected final boolean shouldPlaySoundOnOpen() {
        // Returning false declines the base dialog's open sound; show plays the demotion sound
        // itself.
        return false;
    }

    @Override
    public final ModalWindow show() {
        // The server call and the sound both run before super.show, and they run again on every
        // call to show.
        ServerRequests.clearBattleArenaDemotion(this.hireRequest);
        GameHolder.game.getSoundManager().play(SoundId.arena_demote);
        return super.show();
    }
}
