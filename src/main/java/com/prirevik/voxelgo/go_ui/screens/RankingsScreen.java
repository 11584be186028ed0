/*
 * Rankings screen that lists top players or guilds for one ranking type, chosen through
 * RankingTypeMenu. setRankingType records the type, refreshes the pinned own row above the list,
 * and either requests that type from the server the first time or loads cached entries from
 * PowerRankings. Server replies arrive as ModeAction events handled by RankingsUpdateListener,
 * which stores the new list in playerRankings or guildRankings and calls onShowContent.
 * RankingsAdapter reads rankingType and those lists on every layout, so the type and the stored
 * list have to match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.virtuallist.VirtualListPane;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.events.ModeAction;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.RankingType;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class RankingsScreen extends com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen {

    /**
     * Virtual list of ranking rows; ScrollToSelfListener also scrolls it when the pinned player
     * card is tapped.
     */
    VirtualListPane pageList;

    /**
     * Current ranking type, read by the adapter, the menu and the update listener to decide what
     * to show and which replies to take.
     */
    PowerStatType rankingType = PowerStatType.PLAYER_TOTAL_POWER;

    @Override
    protected final ExpeditionTextSource getTopWidget() {
        return new RankingTypeMenu(this);
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    public RankingsScreen() {
        super("RankingsScreen", AboutLabels.rankingsTitle);
    }

    @Override
    public final void buildContent() {
        super.buildContent();

        // The adapter keeps a reference to this screen and reads rankingType and the ranking lists
        // whenever the list lays out.
        this.pageList = new VirtualListPane(new RankingsAdapter(this));
        this.pageList.setFooter(new Container<Actor>(WidgetFactory.contentLabelSized(AboutLabels.noRankingsText, 16)));
        // ModeAction events carry ranking replies; the listener copies them in only when they
        // match the current type.
        registerListener(ModeAction.class, new RankingsUpdateListener(this));

        // Add some extra space above the displayed rankings
        Table headerActor = new Table();
        headerActor.add().height(UiHelper.scaled30 + UiHelper.scaledNeg2Point5);
        this.pageList.setHeader(headerActor);

        // Holds whichever pinned row updateVisibleRow picks, or nothing; fillX stretches it across
        // the width.
        this.rowContainer = new Container<Actor>();
        this.rowContainer.fillX();

        // The player and guild pinned rows are built once here and swapped into rowContainer
        // later, each with a divider line stacked at its bottom.
        this.playerStack = new Stack();
        this.playerRow = new TeamPowerCard(this, this.skin);
        this.playerRow.setTouchable(Touchable.enabled);
        // Tapping the pinned player card scrolls the list to the player's own entry.
        this.playerRow.addListener(new ScrollToSelfListener(this));
        this.playerStack.add(this.playerRow);
        this.playerStack.add(new Container<Actor>(WidgetFactory.dividerLine(this.skin)).fillX().bottom());

        this.guildStack = new Stack();
        this.guildRow = new GuildRankRow(this, this.skin);
        this.guildRow.setTouchable(Touchable.enabled);
        // The pinned guild row gets a listener that ignores taps.
        this.guildRow.addListener(new EmptyClickListener(this));
        this.guildStack.add(this.guildRow);
        this.guildStack.add(new Container<Actor>(WidgetFactory.dividerLine(this.skin)).fillX().bottom());

        Table content = new Table();
        content.add(this.rowContainer).expandX().fillX();
        content.row();
        content.add(this.pageList).expand().fill();
        this.overlayTable.add(content).expand().fill();

        // The leaderboard button is added to the header only on iOS.
        if (Gdx.app.getType() == ApplicationType.iOS) {
            Button openLeaderboard = WidgetFactory.sizedColorButton(this.skin, AboutLabels.leaderboardButtonLabel, 12, StandardButtonTheme.BLUE);
            openLeaderboard.addListener(new LeaderboardClickListener(this));
            Table menuTable = new Table();
            menuTable.add(openLeaderboard).expand().right().padRight(UiHelper.scaleDp(5.0f));
            this.headerStack.add(menuTable);
        }

        // Call this so that we guarantee we request data
        setRankingType(this.rankingType);
    }

    /**
     * Collapses player and guild variants to the shared message type: GUILD_TOTAL_STARS and
     * PLAYER_TOTAL_STARS both give TOTAL_STARS, and any other value falls back to TEAM_POWER.
     */
    public static RankingType toRankMessageType(PowerStatType statType) {
        RankingType rankType;

        switch (statType) {
            case PLAYER_TEAM_POWER:
            case GUILD_TEAM_POWER:
                rankType = RankingType.TEAM_POWER;
                break;
            case PLAYER_TOTAL_POWER:
            case GUILD_TOTAL_POWER:
                rankType = RankingType.TOTAL_POWER;
                break;
            case PLAYER_TOTAL_STARS:
            case GUILD_TOTAL_STARS:
                rankType = RankingType.TOTAL_STARS;
                break;
            default:
                rankType = RankingType.TEAM_POWER;
                break;
        }

        return rankType;
    }

    /**
     * Builds the player's own profile for the pinned card. Name, avatar, title and guild info are
     * copied only when the object is first created; team level, the three scores and the three
     * ranks are refreshed from the session and PowerRankings on every call.
     */
    private GuildMemberProfile getPlayerRankRequest() {
        if (this.playerRankRequest == null) {
            this.playerRankRequest = new GuildMemberProfile();
            this.playerRankRequest.info.name = this.gameSession.getPlayerName();
            this.playerRankRequest.info.avatar = this.gameSession.getAccountState();
            this.playerRankRequest.info.title = this.gameSession.getTitle();
            this.playerRankRequest.guildInfo = GameHolder.game.getGuild().getData().basicInfo;
        }
        this.playerRankRequest.info.teamLevel = this.gameSession.getSize();
        this.playerRankRequest.teamPower = this.gameSession.getTeamPower();
        this.playerRankRequest.totalPower = this.gameSession.getTotalPower();
        this.playerRankRequest.totalStars = this.gameSession.getTotalStars();
        this.playerRankRequest.teamPowerRank = PowerRankings.getRank(RankingType.TEAM_POWER);
        this.playerRankRequest.totalPowerRank = PowerRankings.getRank(RankingType.TOTAL_POWER);
        this.playerRankRequest.totalStarsRank = PowerRankings.getRank(RankingType.TOTAL_STARS);
        return this.playerRankRequest;
    }

    /**
     * Reuses one GuildRow but replaces its guildInfo with the current guild data on each call.
     */
    private GuildRow getGuildRankRequest() {
        if (this.guildRankRequest == null) {
            this.guildRankRequest = new GuildRow();
        }
        this.guildRankRequest.guildInfo = GameHolder.game.getGuild().getData();
        return this.guildRankRequest;
    }

    /**
     * Guild types and any other value count as not a player type.
     */
    private static boolean isPlayerType(PowerStatType statType) {
        return statType == PowerStatType.PLAYER_TEAM_POWER || statType == PowerStatType.PLAYER_TOTAL_POWER || statType == PowerStatType.PLAYER_TOTAL_STARS;
    }

    /**
     * Refreshes the pinned row and lays the list out again, so newly stored entries and their
     * count are shown.
     */
    @Override
    public final void onShowContent() {
        updateVisibleRow();
        pageList.relayout();
    }

    //<editor-fold desc="Self rows">
    private GuildRow guildRankRequest;
    private GuildRankRow guildRow;
    private Stack guildStack;

    private GuildMemberProfile playerRankRequest;
    private TeamPowerCard playerRow;
    private Stack playerStack;

    private Container<Actor> rowContainer;

    /**
     * Chooses the pinned row. A player type shows the player card only when getSize() is at least
     * 10 and the player's rank for that type is above 4. Otherwise a guild type shows the guild
     * row only when getBonusTime() is positive and the guild's rank is above 4. For example rank 3
     * or rank 0 leaves the area empty, while rank 12 pins the row.
     */
    private void updateVisibleRow() {
        boolean useGuildRank = false;
        boolean usePlayerRank = false;

        // If enabled, check player's rank first
        if (isPlayerType(this.rankingType) && GameHolder.game.getPlayer().getSize() >= 10) {
            GuildMemberProfile playerRow = this.getPlayerRankRequest();
            int rank = 0;
            switch (this.rankingType) {
                case PLAYER_TEAM_POWER:
                    rank = playerRow.teamPowerRank;
                    break;
                case PLAYER_TOTAL_POWER:
                    rank = playerRow.totalPowerRank;
                    break;
                case PLAYER_TOTAL_STARS:
                    rank = playerRow.totalStarsRank;
                    break;
            }
            if (rank > 4) {
                usePlayerRank = true;
            }
        }
        if (usePlayerRank) {
            this.rowContainer.setActor(this.playerStack);
            this.playerRow.update(getPlayerRankRequest(), toRankMessageType(this.rankingType), 1);
        } else {
            // Player stack didn't work, but in a guild?
            if (!isPlayerType(this.rankingType) && GameHolder.game.getPlayer().getBonusTime() > 0) {
                GuildRow guildRow = this.getGuildRankRequest();
                int rank = 0;
                switch (this.rankingType) {
                    case GUILD_TEAM_POWER:
                        rank = guildRow.guildInfo.teamPowerRank;
                        break;
                    case GUILD_TOTAL_POWER:
                        rank = guildRow.guildInfo.totalPowerRank;
                        break;
                    case GUILD_TOTAL_STARS:
                        rank = guildRow.guildInfo.totalStarsRank;
                        break;
                }
                if (rank > 4) {
                    useGuildRank = true;
                }

            }
            if (useGuildRank) {
                this.rowContainer.setActor(this.guildStack);
                this.guildRow.bind(getGuildRankRequest(), toRankMessageType(this.rankingType), 1);
            } else {
                // Clearing the actor empties the pinned area, so no row from the previous type
                // stays shown.
                this.rowContainer.setActor(null);
            }
        }
    }

    /**
     * Needs pageList and rowContainer to exist, so it first runs at the end of buildContent; menu
     * picks call it later. Each type is fetched from the server once, and later picks of that type
     * load the cached entries and call onShowContent.
     */
    public final void setRankingType(PowerStatType powerStatType) {
        this.rankingType = powerStatType;
        // Always refresh visible row and make requests
        updateVisibleRow();
        switch (powerStatType) {
            case PLAYER_TEAM_POWER:
                requestPlayerRankings(RankingType.TEAM_POWER);
                break;
            case PLAYER_TOTAL_POWER:
                requestPlayerRankings(RankingType.TOTAL_POWER);
                break;
            case PLAYER_TOTAL_STARS:
                requestPlayerRankings(RankingType.TOTAL_STARS);
                break;
            case GUILD_TEAM_POWER:
                requestGuildRankings(RankingType.TEAM_POWER);
                break;
            case GUILD_TOTAL_POWER:
                requestGuildRankings(RankingType.TOTAL_POWER);
                break;
            case GUILD_TOTAL_STARS:
                requestGuildRankings(RankingType.TOTAL_STARS);
                break;
        }
        // Runs even while a server request is pending; until the reply arrives the adapter counts
        // whatever list is stored, which is zero when that list is still null.
        this.pageList.relayout();
    }
    //</editor-fold>

    //<editor-fold desc="Rankings">
    List<GuildMemberProfile> playerRankings;
    List<GuildRow> guildRankings;
    /**
     * Types already requested from the server during this screen's life, kept apart for player and
     * guild lists.
     */
    private Set<RankingType> requestedPlayerTypes = EnumSet.noneOf(RankingType.class);
    private Set<RankingType> requestedGuildTypes = EnumSet.noneOf(RankingType.class);

    private void requestGuildRankings(RankingType rankType) {
        // For example picking guild total power twice: the first call sends getGuildRankings and
        // marks TOTAL_POWER, the second finds it marked and reads getStatEntries at once. The mark
        // is set when the request is sent, not when the reply arrives.
        if (this.requestedGuildTypes.contains(rankType)) {
            this.guildRankings = PowerRankings.getStatEntries(rankType);
            onShowContent();
        } else {
            ServerRequests.getGuildRankings(rankType);
            this.requestedGuildTypes.add(rankType);
        }
    }

    private void requestPlayerRankings(RankingType rankType) {
        // Same pattern for player lists, using getUnitEntries and its own set of requested types.
        if (this.requestedPlayerTypes.contains(rankType)) {
            this.playerRankings = PowerRankings.getUnitEntries(rankType);
            onShowContent();
        } else {
            ServerRequests.getPlayerRankings(rankType);
            this.requestedPlayerTypes.add(rankType);
        }
    }

    /**
     * Label for the menu entries and its subtitle; RankingTypeMenu also uses the returned label as
     * its map key.
     */
    public static CharSequence getRankingLabel(PowerStatType powerStatType) {
        CharSequence title;
        switch (powerStatType) {
            case PLAYER_TEAM_POWER:
                title = AboutLabels.playerTeamPowerLabel;
                break;
            case PLAYER_TOTAL_POWER:
                title = AboutLabels.playerTotalPowerLabel;
                break;
            case PLAYER_TOTAL_STARS:
                title = AboutLabels.playerTotalStarsLabel;
                break;
            case GUILD_TEAM_POWER:
                title = AboutLabels.guildTeamPowerLabel;
                break;
            case GUILD_TOTAL_POWER:
                title = AboutLabels.guildTotalPowerLabel;
                break;
            case GUILD_TOTAL_STARS:
                title = AboutLabels.guildTotalStarsLabel;
                break;
            default:
                // Values outside the listed cases get an empty label.
                title = "";
                break;
        }
        return title;
    }
    //</editor-fold>
}
