/*
 * Shows the log of one guild war. The constructor sends a RequestWarLog, and until the reply
 * arrives onShowContent shows only a loading label. Once the updater sets warLog and calls
 * onShowContent, the top bar is rebuilt with both guilds' names, crowns, towers and stat columns
 * around a floating versus badge, and rebuildEntries fills entryTable for currentTab. Tab switches
 * go through WarLogTabs, which sets currentTab and calls rebuildEntries directly, so the summary
 * is not rebuilt on a tab change. The battle tabs filter the log by guild ID in reverse of its
 * stored order, and the guild tabs list members by war score.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLog;

import java.util.Collections;
import java.util.List;

public final class WarLogScreen extends ResourceBarScreen {
    /**
     * Both filters read warLog only when evaluated, so creating them before the log arrives needs
     * no data.
     */
    private Predicate<WarBattle> attackerFilter = new AttackerFilter(this);
    private Predicate<WarBattle> defenderFilter = new DefenderFilter(this);
    private Table entryTable;
    /**
     * Starts as ATTACKS but is overwritten when the reply is applied, with YOUR_GUILD if the war
     * asks for the guild tab.
     */
    WarLogTab currentTab = WarLogTab.ATTACKS;
    /**
     * Supplies the WarLogTabs model that lists the tab titles and switches tabs when a title is
     * chosen.
     */
    @Override
    protected final ExpeditionTextSource getTopWidget() {
        return this.tabModel;
    }

    private ExpeditionTextSource tabModel = new WarLogTabs(this);
    /**
     * Null until the updater stores the reply on the UI thread; onShowContent checks for null,
     * while rebuildEntries and statsColumn assume it is set.
     */
    WarLog warLog;
    /**
     * Created in createTopBar and cleared and refilled on each onShowContent once data exists.
     */
    private Table summaryTable;

    /**
     * Maps a tab to its localized label; WarLogTabs also uses these labels as map keys to find the
     * tab again, so two tabs with the same label would map to one entry.
     */
    public static CharSequence tabTitle(WarLogTab tabType) {
        CharSequence tabTitle;
        switch (tabType) {
            case ATTACKS:
                tabTitle = AboutLabels.warLogAttacks;
                break;
            case DEFENSES:
                tabTitle = AboutLabels.warLogDefenses;
                break;
            case YOUR_GUILD:
                tabTitle = AboutLabels.warLogYourGuild;
                break;
            case ENEMY_GUILD:
                tabTitle = AboutLabels.warLogEnemyGuild;
                break;
            default:
                tabTitle = "";
                break;
        }
        return tabTitle;
    }

    /**
     * The request is sent at once and its reply is handled asynchronously; the subtitle shows
     * timeStamp formatted as month and day.
     */
    public WarLogScreen(long warId, long timeStamp) {
        super("WarLogScreen", UiHelper.formatMonthDay(timeStamp));
        RequestWarLog message = new RequestWarLog();
        message.warId = warId;
        message.addResponseListener(WarLog.class, new WarLogListener(this, message));
        GameHolder.game.getNetwork().send(message);
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // entryTable is only created here; onShowContent places it into contentTable after a log
        // has been loaded.
        this.entryTable = new Table();
    }

    @Override
    protected final Table createSubtitleRow() {
        return super.createSubtitleRow();
    }

    /**
     * The returned table is kept so that onShowContent can fill it after the log arrives.
     */
    @Override
    protected final Table createTopBar() {
        this.summaryTable = new Table();
        return this.summaryTable;
    }

    @Override
    public final void onShowContent() {
        // Both tables are cleared because this runs once while loading and again after the reply,
        // and the widgets would otherwise pile up.
        this.contentTable.clearChildren();
        this.overlayTable.clearChildren();
        // Without a log only the loading label is shown, since everything below reads warLog.
        if (this.warLog == null) {
            this.contentTable.add(WidgetFactory.headingLabelSized(AboutLabels.loading, 14)).expand();
            return;
        }
        this.contentTable.add(this.entryTable).expand().fill();
        this.summaryTable.clearChildren();
        Table summaryTableWidget = this.summaryTable;
        Table statTable = new Table();
        Table teamTable = new Table();
        Table enemyTable = new Table();
        Stack teamStack = new Stack();
        Stack enemyStack = new Stack();
        teamStack.add(WidgetFactory.borderFrame(this.skin));
        enemyStack.add(WidgetFactory.borderFrame(this.skin));
        Table teamLeftNameTable = new Table();
        Table teamRightNameTable = new Table();
        Table enemyLeftNameTable = new Table();
        Table enemyRightNameTable = new Table();
        Table teamLeftStatTable = new Table();
        Table enemyLeftStatTable = new Table();
        // Your guild's name comes from the local game state, while the enemy's name below comes
        // from the war log.
        teamLeftNameTable.add(WidgetFactory.headingLabelSized(GameHolder.game.getGuild().getGuildName(), 16)).expandX().left().padLeft(UiHelper.scaleDp(10.0f));
        teamLeftNameTable.row();
        teamRightNameTable.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiHelper.scaleDp(30.0f)).padLeft(UiHelper.scaleDp(10.0f));
        teamRightNameTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(this.warLog.war.yourGuild.crownsSnapshot), 14));
        // Crown changes appear only once the war's end time has passed on the server clock; before
        // that only the snapshot totals are shown.
        if (this.warLog.war.endTime <= TimeUtil.serverNow()) {
            teamRightNameTable.add(deltaLabel(this.warLog.war.yourGuild.crownsDelta)).padLeft(UiHelper.scaleDp(3.0f));
        }
        teamLeftNameTable.add(teamRightNameTable).left();
        enemyLeftNameTable.add(WidgetFactory.headingLabelSized(this.warLog.war.enemyGuild.info.name, 16)).expandX().right().padRight(UiHelper.scaleDp(10.0f));
        enemyLeftNameTable.row();
        enemyRightNameTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(this.warLog.war.enemyGuild.crownsSnapshot), 14));
        if (this.warLog.war.endTime <= TimeUtil.serverNow()) {
            enemyRightNameTable.add(deltaLabel(this.warLog.war.enemyGuild.crownsDelta)).padLeft(UiHelper.scaleDp(3.0f));
        }
        // The enemy side mirrors the left: number first, then the crown icon, so that it reads
        // from the right edge.
        enemyRightNameTable.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiHelper.scaleDp(30.0f));
        enemyLeftNameTable.add(enemyRightNameTable).right().padRight(UiHelper.scaleDp(10.0f));
        // towerImage and statsColumn take true for your guild's left panel and false for the
        // enemy's right panel.
        teamLeftStatTable.add(towerImage(true, this.warLog.war.yourGuild.keepDestroyed)).size(UiHelper.scaleDp(75.0f)).left();
        teamLeftStatTable.add(statsColumn(true)).expandX().left();
        enemyLeftStatTable.add(statsColumn(false)).expandX().right();
        enemyLeftStatTable.add(towerImage(false, this.warLog.war.enemyGuild.keepDestroyed)).size(UiHelper.scaleDp(75.0f)).right();
        teamTable.add(teamLeftNameTable).left().padTop(UiHelper.scaleDp(5.0f)).padLeft(UiHelper.scaleDp(5.0f));
        teamTable.row();
        teamTable.add(teamLeftStatTable).expandX().fillX().padRight(UiHelper.scaleDp(5.0f));
        teamStack.add(teamTable);
        enemyTable.add(enemyLeftNameTable).right().padTop(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f));
        enemyTable.row();
        enemyTable.add(enemyLeftStatTable).expandX().fillX().padLeft(UiHelper.scaleDp(5.0f));
        enemyStack.add(enemyTable);
        Table vsTable = new Table();
        vsTable.add(new Image(this.skin.getDrawable("base/War/war_vs_container"), Scaling.fit)).size(UiHelper.scaleDp(70.0f));
        Table vsLabelTable = new Table();
        vsLabelTable.add(WidgetFactory.headingLabel(AboutLabels.versus)).center().padBottom(UiHelper.scaleDp(2.0f));
        Stack stack = new Stack();
        stack.add(vsTable);
        stack.add(vsLabelTable);
        // The versus badge stacks the frame image and its label inside a fill-parent container
        // that is added as a free actor, so it floats at the top centre over the spacer instead of
        // taking a cell.
        Container<Stack> container = new Container<>(stack);
        container.top().padTop(UiHelper.scaleDp(5.0f)).setFillParent(true);
        statTable.addActor(container);
        // uniform() keeps both guild panels the same width on either side of the 10dp spacer.
        statTable.add(teamStack).fillX().expandX().uniform();
        statTable.add().width(UiHelper.scaleDp(10.0f));
        statTable.add(enemyStack).fillX().expandX().uniform();
        // The container was added before the cell actors, so it is moved to the front to draw over
        // the panels.
        container.toFront();
        summaryTableWidget.add(statTable).expandX().fillX();
        // Entries are rebuilt last, for whichever tab is current at this point.
        rebuildEntries();
    }

    /**
     * Clears entryTable and refills it for currentTab. It reads warLog without a null check, so it
     * must only run after the log is set. Each added row takes the next running index. When no row
     * is added, reset() also clears the defaults set here, and a single placeholder label replaces
     * the trailing filler cell.
     */
    final void rebuildEntries() {
        int entryIndex = 0;
        this.entryTable.clearChildren();
        this.entryTable.defaults().expandX().fillX();
        switch (this.currentTab) {
            case ATTACKS:
                // The battles are copied into a libGDX Array so they can be reversed without
                // reordering warLog.battles; select then yields only your guild's attacks.
                Array<WarBattle> battles = new Array<>();
                battles.addAll(this.warLog.battles.toArray(new WarBattle[0]));
                battles.reverse();
                Iterable<WarBattle> attackerBattles = battles.select(this.attackerFilter);
                for (WarBattle battle : attackerBattles) {
                    // a summary row goes before each battle whose attempt index is 0
                    if (battle.nodeLineupsRemaining == 0) {
                        // The summary row also uses up an index, so the battle row after it gets
                        // the next one: one triggering battle gives indices 0 and 1.
                        int nextIndex = entryIndex + 1;
                        // Attack summaries use the enemy guild's rank tier snapshot and pass true;
                        // the defense branch uses your guild's snapshot and passes false.
                        WarLogEntryRow summary = new WarLogEntryRow(this.skin, entryIndex, this.warLog.war.enemyGuild.rankTierSnapshot);
                        summary.populateEntry(battle, true);
                        this.entryTable.add(summary);
                        this.entryTable.row();
                        entryIndex = nextIndex;
                    }
                    int nextIndex = entryIndex + 1;
                    AttackRow row = new AttackRow(this.skin, entryIndex);
                    row.populate(battle);
                    this.entryTable.add(row);
                    this.entryTable.row();
                    entryIndex = nextIndex;
                }
                // entryIndex is still 0 only when no battle passed the filter.
                if (entryIndex == 0) {
                    this.entryTable.reset();
                    this.entryTable.add(WidgetFactory.contentLabel(AboutLabels.noAttacks));
                    return;
                }
                // An empty cell that grows vertically pushes the rows up to the top of the table.
                this.entryTable.add().expandY();
                return;
            case DEFENSES:
                Array<WarBattle> allBattles = new Array<>();
                allBattles.addAll(this.warLog.battles.toArray(new WarBattle[0]));
                allBattles.reverse();
                int defenseIndex = 0;
                // Same flow as the attack branch, but keeps battles in which your guild defended,
                // uses ShieldRow, and counts with its own index.
                for (WarBattle battle : allBattles.select(this.defenderFilter)) {
                    if (battle.nodeLineupsRemaining == 0) {
                        int nextIndex = defenseIndex + 1;
                        WarLogEntryRow summary = new WarLogEntryRow(this.skin, defenseIndex, this.warLog.war.yourGuild.rankTierSnapshot);
                        summary.populateEntry(battle, false);
                        this.entryTable.add(summary);
                        this.entryTable.row();
                        defenseIndex = nextIndex;
                    }
                    int nextIndex = defenseIndex + 1;
                    ShieldRow row = new ShieldRow(this.skin, defenseIndex);
                    row.populate(battle);
                    this.entryTable.add(row);
                    this.entryTable.row();
                    defenseIndex = nextIndex;
                }
                if (defenseIndex == 0) {
                    this.entryTable.reset();
                    this.entryTable.add(WidgetFactory.contentLabel(AboutLabels.noDefenses));
                    return;
                }
                this.entryTable.add().expandY();
                return;
            case YOUR_GUILD:
                // Both guild tabs share addGuildEntries, which sorts the given list in place.
                addGuildEntries(this.warLog.yourGuildMembers);
                return;
            case ENEMY_GUILD:
                addGuildEntries(this.warLog.enemyGuildMembers);
                return;
            default:
                return;
        }
    }

    /**
     * Sorts the member list in place by descending war score, so the war log's own lists are
     * reordered on each call. It then adds one TeamSummaryRow per member, indexed from 0, or a
     * placeholder label when the list is empty.
     */
    private void addGuildEntries(List<GuildMember> members) {
        Collections.sort(members, new EntryComparator(this));
        int entryIndex = 0;
        for (GuildMember mem : members) {
            TeamSummaryRow row = new TeamSummaryRow(this.skin, entryIndex);
            row.populate(mem);
            this.entryTable.add(row);
            this.entryTable.row();
            entryIndex++;
        }
        if (entryIndex == 0) {
            this.entryTable.reset();
            this.entryTable.add(WidgetFactory.contentLabel(AboutLabels.noGuildMembers));
            return;
        }
        this.entryTable.add().expandY();
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    /**
     * Picks the color by sign, for example +5 green, -3 red and 0 white; the text is the signed,
     * abbreviated number.
     */
    private static Label deltaLabel(int delta) {
        String color = delta > 0 ? "green" : delta < 0 ? "red" : "white";
        return WidgetFactory.contentLabelColored(LocalizedStrings.formatSignedAbbreviated(delta), 14, color);
    }

    /**
     * Picks one of four tower drawables by side and destroyed state; 8 and 16 are libGDX
     * Align.left and Align.right, so each tower sits against its panel's outer edge.
     */
    private Image towerImage(boolean left, boolean destroyed) {
        Image towerImage;
        if (left) {
            if (destroyed) {
                towerImage = new Image(this.skin.getDrawable("external_war/external_war/postgame_tower_left_destroyed"), Scaling.fit);
            } else {
                towerImage = new Image(this.skin.getDrawable("external_war/external_war/postgame_guild_tower_left"), Scaling.fit);
            }
            towerImage.setAlign(8);
        } else {
            if (destroyed) {
                towerImage = new Image(this.skin.getDrawable("external_war/external_war/postgame_tower_right_destroyed_red"), Scaling.fit);
            } else {
                towerImage = new Image(this.skin.getDrawable("external_war/external_war/postgame_tower_right_in_tact"), Scaling.fit);
            }
            towerImage.setAlign(16);
        }
        return towerImage;
    }

    /**
     * Builds three icon rows for one side: defensive teams, attacks and attack points. true takes
     * your guild's numbers with left alignment, false the enemy's with right alignment, and !left
     * is passed on to createIconLabel.
     */
    private Table statsColumn(boolean left) {
        Table statsColumn = new Table();
        if (left) {
            statsColumn.defaults().left();
        } else {
            statsColumn.defaults().right();
        }
        String ap = UiHelper.formatCompactInt(left ? this.warLog.war.yourGuild.staminaAvailable : this.warLog.war.enemyGuild.staminaAvailable);
        String attacksUsed = UiHelper.formatCompactInt(left ? this.warLog.war.yourGuild.attacksUsed : this.warLog.war.enemyGuild.attacksUsed);
        // The total is used plus remaining: 3 used and 2 remaining are passed to countOfTotal as 3
        // and 5.
        String attacksTotal = UiHelper.formatCompactInt(left ? this.warLog.war.yourGuild.attacksUsed + this.warLog.war.yourGuild.attacksRemaining : this.warLog.war.enemyGuild.attacksUsed + this.warLog.war.enemyGuild.attacksRemaining);
        String attacks = AboutLabels.countOfTotal.format(attacksUsed, attacksTotal);
        // The defensive-teams line puts lineupsRemaining over totalLineups.
        String shieldsUsed = UiHelper.formatCompactInt(left ? this.warLog.war.yourGuild.lineupsRemaining : this.warLog.war.enemyGuild.lineupsRemaining);
        String shieldsTotal = UiHelper.formatCompactInt(left ? this.warLog.war.yourGuild.totalLineups : this.warLog.war.enemyGuild.totalLineups);
        String shields = AboutLabels.countOfTotal.format(shieldsUsed, shieldsTotal);
        statsColumn.add(UiHelper.createIconLabel(this.skin, "external_war/external_war/defensive_teams", WidgetFactory.contentLabelSized(shields, 16), !left)).padBottom(UiHelper.scaleDp(3.0f));
        statsColumn.row();
        statsColumn.add(UiHelper.createIconLabel(this.skin, "external_war/external_war/attacks", WidgetFactory.contentLabelSized(attacks, 16), !left)).padBottom(UiHelper.scaleDp(3.0f));
        statsColumn.row();
        statsColumn.add(UiHelper.createIconLabel(this.skin, "base/War/Resource_AttackPoints", WidgetFactory.contentLabelSized(ap, 16), !left)).padBottom(UiHelper.scaleDp(3.0f));
        return statsColumn;
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.WAR_LOG;
    }
}
