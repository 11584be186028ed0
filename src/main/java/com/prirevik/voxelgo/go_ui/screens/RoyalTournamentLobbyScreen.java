package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentCard;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

import com.prirevik.voxelgo.GameHolder;

/**
 * The royal tournament's own screen: the tournament the game holds now (its card in full) and the
 * fight button (TOURNAMENT_SCREEN_FIGHT), which opens the tournament's opponents
 * (BattleArenaScreen). The tournament is asked for again on each show.
 */
public class RoyalTournamentLobbyScreen extends ResourceBarScreen {
    RoyalTournamentInfo tournament;
    private RoyalTournamentCard card;

    public RoyalTournamentLobbyScreen() {
        this(GameHolder.game.getRoyalTournamentInfo());
    }

    public RoyalTournamentLobbyScreen(RoyalTournamentInfo tournament) {
        super("RoyalTournament-", AboutLabels.royalTournamentTitle);
        this.tournament = tournament;
    }

    /** Out of attack points: the prompt to get more, instead of the fight. */
    public static void openWithoutArena() {
        UINavHelper.showGetResourcePrompt(ResourceType.ROYAL_T_ATTACK_POINTS);
    }

    /** The tournament of a card, when there is one. */
    public static void tryOpen(RoyalTournamentInfo tournament) {
        if (tournament != null) {
            GameHolder.game.getScreenManager().showScreen(new RoyalTournamentLobbyScreen(tournament));
        }
    }

    @Override
    protected Table createTopBar() {
        card = new RoyalTournamentCard(skin);
        return card;
    }

    @Override
    public void buildContent() {
        super.buildContent();
        Button fight = WidgetFactory.blueButton(skin, AboutLabels.fight);
        ActorExtensions.setTutorialName(fight, ButtonId.TOURNAMENT_SCREEN_FIGHT.name());
        fight.addListener(new FightListener(this));
        overlayTable.top();
        overlayTable.add(fight).minWidth(UiHelper.percentOfWidth(35f)).padTop(UiHelper.scaleDp(20f));
    }

    @Override
    public void show() {
        super.show();
        ServerRequests.getRoyalTournament();
    }

    @Override
    public void onShowContent() {
        card.refresh(tournament, Boolean.FALSE);
    }

    @Override
    public boolean onKeyEvent(Message message) {
        if (message instanceof RoyalTournamentInfo) {
            tournament = (RoyalTournamentInfo) message;
            onShowContent();
            return true;
        }
        return false;
    }

    /** The fight button: the tournament's opponents, once the tournament is known. */
    static final class FightListener extends ClickTapListener {
        private final RoyalTournamentLobbyScreen screen;

        FightListener(RoyalTournamentLobbyScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onTap(InputEvent event) {
            if (screen.tournament != null) {
                GameHolder.game.getScreenManager().showScreen(new BattleArenaScreen(screen.tournament));
            }
        }
    }
}
