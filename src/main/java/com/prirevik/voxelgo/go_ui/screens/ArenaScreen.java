/*
 * Shows one arena's league table, either the coliseum or the battle arena depending on the type
 * passed in, together with a rank panel. The screen requests arena data when shown and again on a
 * throttled timer. onKeyEvent stores each ArenaInfo or ArenaUpdate for its type, rewrites row
 * timers in linkRows, and decides whether to show the challenger section. It then redraws through
 * onShowContent. ArenaListAdapter and ArenaRowListener read the package-private fields directly.
 * Promotion and demotion dialogs are queued in fields and shown on the next render, so each is
 * shown at most once.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.virtuallist.VirtualListPane;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.arena.ArenaStat;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.events.ClearAction;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ArenaRankPanel;
import com.prirevik.voxelgo.go_ui.widgets.DisplayCallback;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromotionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.HireConfirmScreen;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ArenaDemotion;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotion;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.concurrent.TimeUnit;

public class ArenaScreen extends ResourceBarScreen {
    private VirtualListPane scrollPane;
    private ArenaRankPanel arenaTable;
    /**
     * Latest arena data from the server; it is null until the first reply, and onShowContent and
     * getItemCount guard on that.
     */
    ArenaInfo arenaData;
    
    /**
     * True only when the player is platinum division 1 at rank 1; list positions then include the
     * challenger rows and a header before the league rows.
     */
    boolean hasChallengerRow = false;
    
    /**
     * Time of the last timer-driven arena request, used to limit automatic refreshes to one per
     * minute.
     */
    private long lastRequestTime = 0L;
    /**
     * Time of the last cooldown scan in render, so the scan runs about once per second.
     */
    private long lastTickTime = 0L;
    /**
     * Last remaining-reset count seen by refreshRank. It starts at -1, so the first refresh
     * redraws for any non-negative count.
     */
    private long currentRank = -1L;
    /**
     * Dialogs queued by maybeShowPromotion and maybeShowDemotion; render shows them and clears the
     * fields, and a non-null field blocks queuing another.
     */
    private ArenaPromotionDialog promotionPopup = null;
    private HireConfirmScreen demotionPopup = null;
    /**
     * Set by a full ArenaInfo so the next onShowContent scrolls to the player's row once.
     */
    private boolean needsScroll = false;
    
    private static boolean isLoaded = false;
    
    ArenaPromotionType arenaType;
    DisplayCallback rowListener;
    
    /**
     * Decides whether a list position gets promotion styling. Challenger rows always do. Other
     * rows do when the position is below yourRank, when both the player and that opponent can
     * attack, or when the position is below the configured PROMOTION_POSITIONS. The comparisons
     * use the list position itself, so with the challenger section they include the challenger and
     * header offset.
     */
    boolean isPromotionRow(int index) {
        boolean isEnd;
        ArenaOpponentInfo compareOpponent;
        boolean fromChallengers = false;
        if (hasChallengerRow) {
            // Challenger rows come first, then a header row, then the league rows.
            if (index < arenaData.challengerLeagueData.size()) {
                compareOpponent = arenaData.challengerLeagueData.get(index);
                fromChallengers = true;
            } else {
                compareOpponent = arenaData.leagueData.get(index - arenaData.challengerLeagueData.size() - 1);
            }
        } else {
            compareOpponent = arenaData.leagueData.get(index);
        }
        isEnd = index < arenaData.yourRank;
        isEnd = isEnd || (arenaData.yourInfo.canAttack && compareOpponent.canAttack);
        isEnd = isEnd || index < ArenaStats.getValue(ArenaStat.PROMOTION_POSITIONS, arenaType);
        return hasChallengerRow && fromChallengers ? true : isEnd;
    }
    
    /** Sets the rows' cooldownEnd/lastChallengeTime/canAttack from the promotion timer they carry. */
    private void linkRows() {
        // The player's own entry is included so its canAttack is set the same way as the
        // opponents', which isPromotionRow relies on.
        java.util.List<ArenaOpponentInfo> rows = new java.util.ArrayList<ArenaOpponentInfo>(this.arenaData.leagueData);
        rows.addAll(this.arenaData.challengerLeagueData);
        rows.add(this.arenaData.yourInfo);
        for (ArenaOpponentInfo row : rows) {
            row.cooldownEnd = row.promotionEndTime;
            row.lastChallengeTime = row.promotionFreezeTime;
            // canAttack is true only once the copied end time is strictly in the past on the
            // server clock.
            row.canAttack = row.cooldownEnd < TimeUtil.serverNow();
        }
    }

    /**
     * Returns whether the row after a position can be attacked, and false when there is no such
     * row. Example with 3 challengers: position 1 looks at challenger 2, and position 2 finds
     * nothing and returns false. Position 3 (the header) looks at league row 0, and position 4
     * (league row 0) looks at league row 1.
     */
    boolean isNextRowFlagged(int index) {
        ArenaOpponentInfo opponent = null;
        if (hasChallengerRow) {
            if (index + 1 < arenaData.challengerLeagueData.size()) {
                opponent = arenaData.challengerLeagueData.get(index + 1);
            } else if (index >= arenaData.challengerLeagueData.size() && index - arenaData.challengerLeagueData.size() < arenaData.leagueData.size()) {
                opponent = arenaData.leagueData.get(index - arenaData.challengerLeagueData.size());
            }
        } else if (index + 1 < arenaData.leagueData.size()){
            opponent = arenaData.leagueData.get(index + 1);
        }
        return opponent == null ? false : opponent.canAttack;
    }
    
    /**
     * Builds the header between the challenger and league sections: a challenger-tier colour block
     * stacked under a title flanked by two arrow images.
     */
    WidgetGroup createChallengerHeader() {
        Stack holder = new Stack();
        holder.add(WidgetFactory.colorSquare(skin, UiHelper.getTrophyColor(ArenaTier.CHALLENGER)));
        Table header = new Table();
        Image left = new Image(this.skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        Image right = new Image(this.skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        TextLabel label = WidgetFactory.headingLabelSized(AboutLabels.challengerLeagueTitle, 16);
        header.add(left).size(UiHelper.scaleDp(12.0F));
        header.add(label).expandX().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        header.add(right).size(UiHelper.scaleDp(12.0F));
        holder.add(header);
        return holder;
    }
    
    /**
     * The screen id includes the arena type name, so each arena type gets its own id; the title
     * depends on whether the type is COLISEUM.
     */
    public ArenaScreen(ArenaPromotionType rankType) {
        super("BattleArena-" + rankType.name(), (rankType == ArenaPromotionType.COLISEUM ? AboutLabels.coliseumTitle.toString()
                : AboutLabels.battleArenaTitle.toString()));
        arenaType = rankType;
        
        requireSounds(SoundId.arena_promote);
        requireSounds(SoundId.arena_demote);
        registerListener(ClearAction.class, new ArenaRankRefreshListener(this));
        // The row listener keeps this config for the attack, reset and VIP checks made when a row
        // is tapped.
        MerchantTrader arenaInfo = ArenaRules.getConfig(arenaType);
        this.rowListener = new ArenaRowListener(this, arenaInfo);
    }
    
    @Override
    protected final boolean wantsInputFocus() {
        return true;
    }
    
    /**
     * Redraws only once data has arrived. It refreshes the rank panel and relays out the list.
     * After a full ArenaInfo it also scrolls to the player's league row, validating the stack
     * first so row positions are current. The loop keeps the last match, and with 3 challengers a
     * player at league row 4 scrolls to position 8. It then calls refreshRank, which can call back
     * here.
     */
    @Override
    public final void onShowContent() {
        if (this.arenaData != null) {
            this.arenaTable.setRankData(this.arenaData);
            this.scrollPane.relayout();
            if (this.needsScroll) {
                this.foregroundStack.validate();
                int targetRow = 0;
                for (int i = 0; i < this.arenaData.leagueData.size(); ++i) {
                    if (this.arenaData.leagueData.get(i).playerRow.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getLastUpdate()) {
                        targetRow = i;
                    }
                }
                // Skip past the challenger rows and their header row.
                targetRow = this.hasChallengerRow ? targetRow + (1 + this.arenaData.challengerLeagueData.size()) : targetRow;
                this.scrollPane.scrollToRow(targetRow);
                this.scrollPane.updateVisualScroll();
            }
            this.needsScroll = false;
            this.refreshRank();
        }
    }
    
    /**
     * Runs the daily reset check, refreshes the panel, and redraws only when the remaining-reset
     * count changed. currentRank is updated before calling onShowContent, so the nested
     * refreshRank sees an equal count and the recursion stops after one round.
     */
    final void refreshRank() {
        ArenaUtils.checkDailyReset(com.prirevik.voxelgo.GameHolder.game.getPlayer());
        this.arenaTable.refresh();
        final MerchantTrader arenaInfo = ArenaRules.getConfig(this.arenaType);
        final int refreshRank = ArenaUtils.getRemainingResets(com.prirevik.voxelgo.GameHolder.game.getPlayer(), arenaInfo.title);
        if (refreshRank != this.currentRank) {
            this.currentRank = refreshRank;
            this.onShowContent();
        }
    }
    
    @Override
    protected final ClickTapListener getInfoAction() {
        return new ArenaInfoPopupListener(this);
    }
    
    /**
     * The footer shows a loading label below the virtual list.
     */
    @Override
    public final void buildContent() {
        super.buildContent();
        
        
        scrollPane = new VirtualListPane(new ArenaListAdapter(this));
        scrollPane.setFooter(new Container<TextLabel>(WidgetFactory.contentLabelSized(AboutLabels.loadingText, 16)));
        
        this.overlayTable.add(scrollPane).expand().fill();
    }
    
    /**
     * Creates the rank panel returned to the base screen; arenaTable is assigned only here, and
     * onShowContent and refreshRank use it.
     */
    @Override
    protected final Table unregisterListeners() {
        this.arenaTable = new ArenaRankPanel(skin);
        return this.arenaTable;
    }
    
    /**
     * Offers to buy back arena attempts. The diamond price comes from getSkipCost of the used
     * attempts, the reset limit minus the remaining count, so a limit of 5 with 2 remaining prices
     * 3. Players below the VIP level with the unlockStat perk get an upsell instead, and accepting
     * the popup runs ArenaEntryPurchaseCallback.
     */
    public static void showEntryPurchase(ArenaPromotionType arenaType) {
        MerchantTrader arenaInfo = ArenaRules.getConfig(arenaType);
        
        int maxRank = ArenaUtils.getResetLimit(com.prirevik.voxelgo.GameHolder.game.getPlayer(), arenaInfo.label);
        int currentRank = ArenaUtils.getRemainingResets(com.prirevik.voxelgo.GameHolder.game.getPlayer(), arenaInfo.label);
        int levelsToGo = maxRank - currentRank;
        int skipCost = ArenaStats.getSkipCost(levelsToGo);
        
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() >= VIPStats.getFirstLevelWithPerk(arenaInfo.unlockStat)) {
            PopupDialog popup = new PopupDialog(new ArenaEntryPurchaseCallback(arenaType), 
                    AboutLabels.resetChancesTitle, skipCost,
                    ResourceType.DIAMONDS, (arenaType == ArenaPromotionType.COLISEUM ? AboutLabels.resetColiseumChancesText : AboutLabels.resetArenaChancesText));
            popup.show();
            return;
        }
        VipUpsellWindow upsell = new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(arenaInfo.unlockStat),
                arenaInfo.getPriceText().toString());
        upsell.show();
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);
        
        // Queued dialogs are shown here rather than where they are created, and the fields are
        // cleared so each is shown once; a demotion queued in the same frame shows before a
        // promotion.
        if (this.demotionPopup != null) {
            this.demotionPopup.show();
            this.demotionPopup = null;
        }
        if (this.promotionPopup != null) {
            this.promotionPopup.show();
            this.promotionPopup = null;
        }
        
        // About once per second, league rows are checked for a cooldown that has ended with
        // lastChallengeTime still 0. If one is found, fresh data is requested, but at most once
        // per minute.
        if (System.currentTimeMillis() - this.lastTickTime >= TimeUnit.SECONDS.toMillis(1L)) {
            if (this.arenaData != null) {
                boolean needRefresh = false;
                for (ArenaOpponentInfo opponent : this.arenaData.leagueData) {
                    if (opponent.cooldownEnd != 0L && opponent.lastChallengeTime == 0L
                            && opponent.cooldownEnd < TimeUtil.serverNow()) {
                        needRefresh = true;
                        break;
                    }
                }
                if (needRefresh) {
                    if (System.currentTimeMillis() - this.lastRequestTime >= TimeUnit.MINUTES.toMillis(1L)) {
                        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(this.createArenaRequest());
                        this.lastRequestTime = System.currentTimeMillis();
                    }
                }
            }
            this.lastTickTime = System.currentTimeMillis();
        }
    }
    
    @Override
    public void show() {
        super.show();
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().playMusic(SoundId.main_screen_music.getPath());
        // Each time the screen is shown it asks for fresh arena data; the reply arrives as an
        // ArenaInfo in onKeyEvent.
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(this.createArenaRequest());
    }
    
    /**
     * Lets other code hand a promotion to the first open arena screen of that type on the screen
     * stack; it returns false when there is none or nothing was queued.
     */
    public static boolean maybeShowPromotion(ArenaPromotionType type) {
        // The open arena screen of that type, if any, shows the player's pending promotion.
        for (BaseScreen screen : com.prirevik.voxelgo.GameHolder.game.getScreenManager().getScreenStack()) {
            if (screen instanceof ArenaScreen && ((ArenaScreen) screen).arenaType == type) {
                return ((ArenaScreen) screen).maybeShowPromotion(com.prirevik.voxelgo.GameHolder.game.getPlayer());
            }
        }
        return false;
    }

    /**
     * Queues a promotion dialog when the player's state for this arena has a current tier other
     * than DEFAULT and none is pending; it returns true only when it queued one.
     */
    private boolean maybeShowPromotion(PlayerData player) {
        ArenaTier promotedTo = player.getArenaState(this.arenaType).getCurrentKind();
        if (promotedTo != ArenaTier.DEFAULT && this.promotionPopup == null) {
            this.promotionPopup = new ArenaPromotionDialog(promotedTo,
                    player.getArenaState(this.arenaType).getCurrentCount(), this.arenaType);
            return true;
        }
        return false;
    }
    
    /**
     * Same as the promotion check but uses the root tier and count and queues a HireConfirmScreen;
     * it returns true only when it queued one.
     */
    private boolean maybeShowDemotion(PlayerData player) {
        ArenaTier demotedTo = player.getArenaState(this.arenaType).getRootKind();
        if (demotedTo != ArenaTier.DEFAULT && this.demotionPopup == null) {
            this.demotionPopup = new HireConfirmScreen(demotedTo,
                    player.getArenaState(this.arenaType).getRootCount(), this.arenaType);
            return true;
        }
        return false;
    }
    
    private GetArenaInfo createArenaRequest() {
        GetArenaInfo retVal = new GetArenaInfo();
        retVal.type = arenaType;
        return retVal;
    }
    
    /**
     * Handles only messages for this arena type and returns true for those. Updates and full info
     * both replace arenaData, relink row timers and recompute the challenger section before
     * redrawing, and only full info requests the scroll to the player. Promotion and demotion
     * notices request fresh data only when a dialog was actually queued.
     */
    @Override
    public final boolean onKeyEvent(Message event) {
        boolean retVal = false;
        if (event instanceof ArenaUpdate) {
            ArenaUpdate update = (ArenaUpdate)event;
            if (update.updateInfo.type == this.arenaType) {
                retVal = true;
                this.arenaData = update.updateInfo;
                linkRows();
                this.hasChallengerRow = (this.arenaData.yourTier == ArenaTier.PLATINUM && this.arenaData.yourDivision == 1
                        && this.arenaData.yourRank == 1);
                onShowContent();
                maybeShowDemotion(appContext.getPlayer());
                maybeShowPromotion(com.prirevik.voxelgo.GameHolder.game.getPlayer());
            }
        } else if (event instanceof ArenaPromotion) {
            ArenaPromotion p = (ArenaPromotion)event;
            if (p.type == this.arenaType) {
                retVal = true;
                if (maybeShowPromotion(com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                    com.prirevik.voxelgo.GameHolder.game.getNetwork().send(this.createArenaRequest());
                }
            }
        } else if (event instanceof ArenaDemotion) {
            ArenaDemotion d = (ArenaDemotion)event;
            if (d.type == this.arenaType) {
                retVal = true;
                if (maybeShowDemotion(com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                    com.prirevik.voxelgo.GameHolder.game.getNetwork().send(this.createArenaRequest());
                }
            }
        } else if (event instanceof ArenaInfo) {
            ArenaInfo info = (ArenaInfo)event;
            if (info.type == this.arenaType) {
                retVal = true;
                this.arenaData = (ArenaInfo)event;
                linkRows();
                this.hasChallengerRow = this.arenaData.yourTier == ArenaTier.PLATINUM && this.arenaData.yourDivision == 1
                        && this.arenaData.yourRank == 1;
                this.needsScroll = true;
                onShowContent();
                maybeShowDemotion(com.prirevik.voxelgo.GameHolder.game.getPlayer());
                maybeShowPromotion(com.prirevik.voxelgo.GameHolder.game.getPlayer());
            }
        }
        return retVal;
    }
    
    @Override
    protected final boolean showHeaderButton() {
        return false;
    }
    
    @Override
    public final boolean isLocked() {
        return true;
    }
    
    public final ArenaPromotionType getArenaType() {
        return this.arenaType;
    }
}
