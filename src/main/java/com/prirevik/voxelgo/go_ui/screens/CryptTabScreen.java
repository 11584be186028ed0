/*
 * Crypt tab that lists the opponents, guild members or attack log of the current crypt, depending
 * on tab. Crypt data is read from the game holder and re-read whenever a crypt-related message
 * arrives. GetCrypt requests go through refreshIfStale, which sends at most one per minute unless
 * show resets the timer. While waitingForResult is set, refreshes are queued and replayed by
 * flushPending, which hide also calls. render rebuilds the list when the finished state flips,
 * polls once nextStartTime has passed, and shows the results popup while the player's viewed flag
 * is unset; pickBestEntry chooses which opponent panel starts selected.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.logic.CryptResultKind;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.CryptInfoPanel;
import com.prirevik.voxelgo.go_ui.widgets.CryptRankPanel;
import com.prirevik.voxelgo.go_ui.widgets.CryptResultPopup;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.network.messages.AddInProgressCryptAttack;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.CryptStartTimeUpdate;
import com.prirevik.voxelgo.network.messages.CryptUpdate;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttackMessage;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CryptTabScreen extends ResourceBarScreen {
    private Table entryTable;
    /**
     * Top bar from createTopBar; onShowContent fills it from the crypt data in every tab.
     */
    CryptInfoPanel cryptView;
    /**
     * Picks which branch onShowContent builds; any value other than ENEMIES and GUILD shows the
     * log.
     */
    ScreenTab tab = ScreenTab.ENEMIES;
    CryptData cryptInfo;
    /**
     * A value of 0 makes the next refreshIfStale send at once, since the current time is always
     * more than a minute past it.
     */
    private long lastRefreshMillis = 0L;
    /**
     * Last isFinished value that render acted on; it starts false, so a crypt already finished on
     * the first frame triggers a rebuild.
     */
    private boolean wasComplete;
    /** One of the CryptResultKind values */
    int pendingState = CryptResultKind.DEFAULT;
    /** While set, content refreshes are queued until flushPending */
    boolean waitingForResult = false;
    /**
     * Set when a refresh arrives while waiting; queuedResult keeps that refresh's CryptData flag
     * for flushPending.
     */
    private boolean queuedRefresh = false;
    private boolean queuedResult = false;
    private Label titleLabel;
    private Table headerTable;

    public CryptTabScreen() {
        super("CryptScreen", AboutLabels.cryptScreenTitle);
        this.cryptInfo = com.prirevik.voxelgo.GameHolder.game.getCryptData();
        // Only requests data when none is cached; show resets the timer and requests again anyway.
        if (this.cryptInfo == null) {
            this.refreshIfStale();
        }
    }

    @Override
    protected final boolean hasHeaderSection() {
        return true;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        this.entryTable = new Table();
        Table table = new Table();
        table.add().expand();
        TextLabel hintLabel = WidgetFactory.contentLabel(AboutLabels.cryptHint);
        Table hintTable = new Table();
        hintTable.setFillParent(true);
        hintTable.add(hintLabel).expand();
        table.addActor(hintTable);
        boolean hideOpponentsOnly = this.cryptInfo == null;
        // A -1, whether from missing data or from no eligible opponent, matches no index, so no
        // panel starts selected.
        int selectedEntry = this.cryptInfo != null ? pickBestEntry(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.cryptInfo.opponents) : -1;
        if(!hideOpponentsOnly) {
            for (int index = 0; index < this.cryptInfo.opponents.size(); ++index) {
                CryptRankPanel rankPanel = new CryptRankPanel(this.skin, this.cryptInfo.opponents.get(index), this.cryptInfo, index, index == selectedEntry);
                this.entryTable.add(rankPanel).expandX().fillX();
                this.entryTable.row();
            }
        }
        else {
            // Without crypt data, show the hint instead
            this.entryTable.add(table).expand().fill().top();
        }
        this.contentTable.add(this.entryTable).expand().fill();
    }

    @Override
    protected final Table createTopBar() {
        this.cryptView = new CryptInfoPanel(this.skin);
        return this.cryptView;
    }

    @Override
    public final void onShowContent() {
        // Without crypt data nothing is rebuilt, so the hint from buildContent stays.
        if (this.cryptInfo != null) {
            int row;
            if (this.tab == ScreenTab.ENEMIES) {
                // Show the title header
                if (this.headerTable != null) {
                    this.headerTable.setVisible(true);
                }
                this.cryptView.populate(this.cryptInfo);
                // Needs titleLabel from createSubtitleRow, so that row must be built before this
                // runs.
                this.titleLabel.setText(AboutLabels.cryptDifficultyTitle.format(this.cryptInfo != null ? LocalizedStrings.getDifficultyName(StarLevel.fromLevel(this.cryptInfo.difficulty)) : ""));
                this.entryTable.top();
                // Panels are rebuilt from scratch each time so the selection follows the latest
                // pickBestEntry result.
                this.entryTable.clearChildren();
                int selectedEntry = pickBestEntry(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.cryptInfo.opponents);
                for (row = 0; row < this.cryptInfo.opponents.size(); ++row) {
                    CryptRankPanel rankPanel = new CryptRankPanel(this.skin, this.cryptInfo.opponents.get(row), this.cryptInfo, row, row == selectedEntry);
                    this.entryTable.add(rankPanel).expandX().fillX();
                    rankPanel.refresh(row, this.cryptInfo.opponents.get(row), false);
                    this.entryTable.row();
                }
                this.entryTable.padBottom(UiHelper.scaleDp(40.0F));
            } else if (this.tab == ScreenTab.GUILD) {
                this.cryptView.populate(this.cryptInfo);

                this.entryTable.clearChildren();
                List<CryptMemberSummary> sorted = new ArrayList();
                // sorted then refers to the crypt data's own members list, so the sort reorders
                // that list in place.
                sorted = cryptInfo.members;
                Collections.sort(sorted, UnitComparators.byEntry);
                for (row = 0; row < sorted.size(); ++row) {
                    // Displayed ranks start at 1.
                    LogEntryRow sorter = new LogEntryRow(this, sorted.get(row), row + 1);
                    this.entryTable.add(sorter).expandX().fillX();
                    this.entryTable.row();
                    sorted.get(row);
                }

                this.entryTable.padBottom(UiHelper.scaleDp(50.0F));
            } else {
                this.cryptView.populate(this.cryptInfo);
                this.entryTable.clearChildren();
                List<CryptLogData> logEntries = this.cryptInfo.log;
                for (row = 0; row < logEntries.size(); ++row) {
                    CryptEventRow eventRow = new CryptEventRow(this, logEntries.get(row), row);
                    this.entryTable.add(eventRow).expandX().fillX();
                    this.entryTable.row();
                }
                this.entryTable.padBottom(UiHelper.scaleDp(40.0F));
            }
        }
    }

    private void refreshIfStale() {
        // Example: a call 30 s after the last request sends nothing; a call at 60 s or later sends
        // GetCrypt and restarts the minute.
        if (System.currentTimeMillis() - this.lastRefreshMillis >= TimeUnit.MINUTES.toMillis(1L)) {
            GetCrypt getCrypt = new GetCrypt();
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(getCrypt);
            this.lastRefreshMillis = System.currentTimeMillis();
        }
    }

    @Override
    public final boolean onMessage(Message message) {
        // Each of these only triggers a reload from the game's crypt data; the instanceof
        // CryptData flag matters only when the refresh is queued.
        boolean isCryptMsg = (message instanceof CryptData) || (message instanceof AddInProgressCryptAttack) || (message instanceof RemoveInProgressCryptAttackMessage)
                            || (message instanceof CryptUpdate) || (message instanceof CryptStartTimeUpdate) || (message instanceof CryptMemberSummary);
        if (isCryptMsg) {
            this.applyPendingRefresh(message instanceof CryptData);
            return true;
        }
        else if(message instanceof GuildInfo) {
            // GuildInfo is attached only when crypt data exists, but it is consumed either way.
            if(cryptInfo != null)
                this.cryptInfo.guildDetail = (GuildInfo) message;
            return true;
        }
        return super.onMessage(message);
    }

    @Override
    protected final Table createSubtitleRow() {
        Table subtitleTable = super.createSubtitleRow();
        Button toolbarButton = WidgetFactory.iconButton(this.skin, UiHelper.scaleDp(35.0F), "common/common/icon_settings", CircularButtonTheme.BLUE);
        toolbarButton.addListener(new CryptSettingsListener(this));
        // The settings button is always built but is only visible when the feature flag is enabled
        // for the player's display mode.
        boolean showToolbar = FeatureFlags.isEnabled(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
        toolbarButton.setVisible(showToolbar);
        subtitleTable.add(toolbarButton).size(UiHelper.scaleDp(35.0F),
                UiHelper.getScaledHeight(toolbarButton.getStyle().up, UiHelper.scaleDp(35.0F))).right().padRight(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(-7.0F));

        // onShowContent rewrites this text as well; while no crypt data is loaded, no difficulty
        // name is inserted.
        this.titleLabel = WidgetFactory.headingLabelSized(AboutLabels.cryptDifficultyTitle.format(this.cryptInfo != null ? LocalizedStrings.getDifficultyName(StarLevel.fromLevel(this.cryptInfo.difficulty)) : ""), 15);

        // Difficulty title on its own row, spanning the row's columns
        this.headerTable = new Table();
        this.headerTable.add(this.titleLabel).expandX();
        subtitleTable.row();
        // Negative top padding pulls the title closer to the row above it.
        subtitleTable.add(this.headerTable).colspan(5).padTop(UiHelper.scaleDp(-10.0F)).padBottom(UiHelper.scaleDp(8.0F));
        return subtitleTable;
    }

    private boolean allAttemptsUsed() {
        if (cryptInfo != null) {
            for (CryptOpponentSummary opponent : cryptInfo.opponents) {
                // An opponent with fewer than 3 skulls still has attempts left; an empty opponent
                // list returns true, which isFinished and render guard against.
                if (opponent.skullCount < 3) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean isFinished() {
        if(this.cryptInfo == null || this.cryptInfo.opponents.size() == 0) return false;
        // Past endTime the crypt counts as finished even if attempts remain.
        if(this.cryptInfo.endTime < TimeUtil.serverNow()) return true;
        return allAttemptsUsed();
    }

    @Override
    public void render(float deltaTime) {
        super.render(deltaTime);

        // Rebuild the content when the finished state changes
        if (isFinished() != this.wasComplete) {
            this.onShowContent();
            this.wasComplete = this.isFinished();
        }
        // The next start time has passed, so refresh
        if(cryptInfo != null && cryptInfo.nextStartTime > 0 && cryptInfo.nextStartTime < TimeUtil.serverNow()) {
            // This runs every frame once nextStartTime has passed; refreshIfStale keeps it to one
            // request per minute.
            this.refreshIfStale();
        }

        // Show the results popup unless it was already viewed
        if(!waitingForResult && isFinished() && !com.prirevik.voxelgo.GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.VIEWED_CRYPT_RESULTS)) {
            ServerRequests.viewedCryptResults();
            // A crypt that ended by time with attempts remaining reports ATTEMPTS_LEFT.
            int cryptState = allAttemptsUsed() && cryptInfo.opponents.size() > 0 ? CryptResultKind.ALL_ATTEMPTS_USED : CryptResultKind.ATTEMPTS_LEFT;
            new CryptResultPopup(this.skin, this.cryptInfo, null, cryptState).show();
        }
    }

    /**
     * Only records the state; waitingForResult is left unchanged, and flushPending resets the
     * state to DEFAULT.
     */
    public final void setState(int state) {
        this.pendingState = state;
    }

    final void flushPending() {
        // Apply any refresh that arrived while waiting
        if(this.waitingForResult && this.cryptInfo != null) {
            this.waitingForResult = false;
            this.pendingState = CryptResultKind.DEFAULT;
            if(this.queuedRefresh) {
                this.queuedRefresh = false;
                // waitingForResult is already cleared, so this call applies the refresh instead of
                // queuing it again.
                this.applyPendingRefresh(this.queuedResult);
            }
            else {
                this.onShowContent();
            }
        }
    }

    void applyPendingRefresh(boolean hasNew) {
        // Only the latest queued flag is kept, so several refreshes that arrive while waiting
        // collapse into one.
        if(this.waitingForResult) {
            this.queuedRefresh = true;
            this.queuedResult = hasNew;
        } else {
            // Reads the game's crypt data rather than the message, so hasNew has no effect here.
            this.cryptInfo = com.prirevik.voxelgo.GameHolder.game.getCryptData();
            this.onShowContent();
        }
    }

    @Override
    public void show() {
        super.show();
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().playMusic(SoundId.main_screen_music.getPath());
        // Runs the flag popup on the application's main loop before the next frame.
        Gdx.app.postRunnable(new CryptFlagPopupRunnable(this));
        // When tab is opened, refresh info
        this.lastRefreshMillis = 0L;
        this.refreshIfStale();
    }

    @Override
    public void hide() {
        super.hide();
        // Applies any refresh queued while waiting, so it is not left pending when the tab is
        // left.
        this.flushPending();
    }

    @Override
    protected final ExpeditionTextSource getTopWidget() {
        return new TabSelector(this);
    }

    static CharSequence tabTitle(ScreenTab type) {
        CharSequence pinnedText = "";
        switch (type) {
            case ENEMIES:
                pinnedText = AboutLabels.enemiesTabTitle;
                break;
            case GUILD:
                pinnedText = AboutLabels.guildTabTitle;
                break;
            case LOG:
                pinnedText = AboutLabels.logTabTitle;
                break;
        }
        return pinnedText;
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.CRYPT;
    }

    private static int pickBestEntry(PlayerData playerData, List<CryptOpponentSummary> opponents) {
        // Holds the five highest crypt-usable powers in descending order.
        int[] bestSquads = new int[5];
        // Sum the five highest values among heroes usable in the crypt
        int powerThreshold = 0;
        for(UnitData u : playerData.getInventories()) {
           // Units with a crypt total of 0 are left out; a total of -1 counts as usable.
           if(u.getItemTotal(BattleMode.CRYPT) == 0) continue;
           int size = u.getPower();
           // Insertion step: a larger power takes the slot and pushes the old value down. Powers
           // 100, 300, 200 leave [300, 200, 100, 0, 0].
           for(int i = 0; i < 5; i += 1) {
               if(size > bestSquads[i]) {
                   int oldSize = bestSquads[i];
                   bestSquads[i] = size;
                   size = oldSize;
               }
           }
        }
        for(int thresh : bestSquads) powerThreshold += thresh;
        // The compound assignment truncates back to int: a sum of 600 gives 480.
        powerThreshold *= .8f;

        int recommended = -1;
        int recommendedVal = 0;
        int weakest = -1;
        int weakestVal = Integer.MAX_VALUE;
        for(int i = 0; i < opponents.size(); i+= 1) {
            CryptOpponentSummary oSum = opponents.get(i);
            // The skull count is capped at 2 to pick the lineup, so 3 skulls still read
            // lineups[2]; a missing lineup gives power 0.
            int skulls = Math.min(2, oSum.skullCount);
            int power = oSum.lineups.size() > skulls ? oSum.lineups.get(skulls).power : 0;
            boolean isDead = true;
            LineupSummary lineup = oSum.lineups.size() > skulls ? oSum.lineups.get(skulls) : null;
            // With no lineup, or an empty one, isDead stays true.
            if(lineup != null) for(ExtendedHeroSummary h : lineup.lineup) isDead = isDead && h.health <= 0;
            // Skip opponents without a living hero in the lineup or with an attack in progress
            if(isDead || oSum.attackInProgress) continue;
            // Track the weakest opponent as a fallback
            if(power < weakestVal) {
                weakestVal = power;
                weakest = i;
            }
            // Picks the strongest opponent below 80% of the summed power: with a threshold of 480
            // and powers 300, 450 and 600, the 450 opponent wins. A power of 0 never qualifies.
            if(power < powerThreshold && power > recommendedVal) {
                recommendedVal = power;
                recommended = i;
            }
        }

        // If nothing is under the threshold, this falls back to the weakest eligible opponent, and
        // returns -1 if none is eligible.
        if(recommended < 0) recommended = weakest;
        return recommended;
    }
}
