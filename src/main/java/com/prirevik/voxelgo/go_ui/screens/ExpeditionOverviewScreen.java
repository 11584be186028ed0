/*
 * Shows the expedition as five pages of rounds with three nodes each. On show it asks for the
 * expedition state, either from the network or from cached data. Each reply is rebuilt into an
 * ExpeditionBracket in onMessage, and then the page for the active round is chosen and the
 * placeholder is swapped for the pager table. showNextPrompt then fires a tutorial event and, when
 * auto-continue is on, schedules the next battle or chest claim. The pager reads the shared
 * bracket to fill each page, and node views read expeditionStats for drop bonuses.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.BulletIndicator;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.widgets.PagedScroller;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoPanel;
import com.prirevik.voxelgo.network.messages.ExpeditionSquad;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.GetExpedition1Message;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.GameHolder;

public class ExpeditionOverviewScreen extends ResourceBarScreen {

    /**
     * Filled by buildContent; onMessage uses it, so buildContent must run before any expedition
     * reply arrives.
     */
    PagedScroller<ExpeditionPanel> pager;
    /**
     * Null until the first reply; the pager leaves pages unfilled while it is null.
     */
    ExpeditionBracket bracket;
    Container<Actor> container;

    private Table table;
    /**
     * Refreshed from the scheduled event snapshot in buildContent and again in onShowContent.
     */
    EventView expeditionStats;
    /**
     * Highest index of a round's third node among rounds that are fully claimed and completed; -1
     * means none. Only a reset reply sets it back to -1.
     */
    int maxNodeIndex = -1;
    /**
     * True until the first expedition reply has been handled.
     */
    boolean dataPending = true;
    /**
     * Round index to show once even though it is fully claimed; -1 means none, and findActiveIndex
     * clears it after use.
     */
    int pendingNodeIndex = -1;

    public ExpeditionOverviewScreen() {
        super("ExpeditionScreen", AboutLabels.expeditionTitle);
        requireSounds(SoundId.raid_result);
        requireSounds(SoundId.ui_expeditions_node_button);
    }

    @Override
    public void show() {
        super.show();
        GameHolder.game.getSoundManager().playMusic(SoundId.expeditions_music.getPath());
        requestExpeditionState();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Lets the asset manager load for up to 5 ms each frame.
        GameHolder.game.getAssetManager().update(5);
    }

    /**
     * Returns the page to show. Example: rounds 0 and 1 claimed with chests opened and round 2
     * with an unclaimed node gives 2. Needs at least five rounds of three nodes, which
     * buildBracket always produces.
     */
    private int findActiveIndex(ExpeditionBracket bracket) {
        int activeIndex = 0;
        for (int i = 0; i < bracket.rounds.size(); i++) {
            ExpeditionChapter chapter = bracket.rounds.get(i);
            boolean roundClaimed = true;

            // A round counts as claimed only if every one of its nodes is claimed.
            for (ExpeditionNode node : chapter.nodes) {
                if (!node.claimed) {
                    roundClaimed = false;
                }
            }

            if (roundClaimed) {
                if (chapter.completed) {
                    maxNodeIndex = Math.max(maxNodeIndex, chapter.nodes.get(2).index);
                }
            }

            // A fully claimed round that is still pending is shown once.
            if (roundClaimed && pendingNodeIndex == i) {
                pendingNodeIndex = -1;
                activeIndex = i;
                break;
            }

            // Stop at the first round with an unclaimed node or an unopened chest.
            if (!roundClaimed || !chapter.completed) {
                activeIndex = i;
                break;
            }
        }

        // Stay on the last round once its final node is claimed.
        if (bracket.rounds.get(4).nodes.get(2).claimed) {
            bracket.rounds.get(4);
            activeIndex = 4;
        }

        return activeIndex;
    }

    private void showNextPrompt() {
        EventBus.post(EventFactory.newContextEvent(appContext.getPlayer(), TutorialEvent.EXPEDITION_DATA_RECEIVED));
        refreshWidgets();
        // Looks for the first unclaimed node in round order. The wait is 2.5 s for a round's first
        // node and 1.5 s for the others. If a round has no unclaimed node but its chest is still
        // unopened, rewards are claimed after 0.5 s instead.
        if (GameHolder.game.autoContinueExpedition) {
            // Continue with the first unclaimed node, or the first round whose chest is unopened.
            for (int i = 0; i < bracket.rounds.size(); i++) {
                ExpeditionChapter chapter = bracket.rounds.get(i);
                for (int j = 0; j < chapter.nodes.size(); j++) {
                    ExpeditionNode node = chapter.nodes.get(j);
                    if (!node.claimed) {
                        UiHelper.runAfterDelay(new ExpeditionNodeAction(this, node), j == 0 ? 2.5f : 1.5f);
                        return;
                    }
                }
                if (!chapter.completed) {
                    UiHelper.runAfterDelay(new ExpeditionSelectAction(this), 0.5f);
                    return;
                }
            }
        }
    }

    @Override
    public final boolean onMessage(Message message) {
        // All three replies rebuild the bracket, pick the page, replace the placeholder and prompt
        // in the same order. Only a reset also clears maxNodeIndex. Handled messages return true,
        // and others go to the superclass.
        if (message instanceof ResetExpeditionResponse) {
            maxNodeIndex = -1;
            bracket = buildBracket(((ResetExpeditionResponse)message).currentExpedition);
            pager.showPage(findActiveIndex(bracket));
            container.fill().setActor(table);
            dataPending = false;
            showNextPrompt();
            return true;
        } else if (message instanceof GetExpeditionResponse) {
            bracket = buildBracket(((GetExpeditionResponse)message).currentExpedition);
            pager.showPage(findActiveIndex(bracket));
            container.fill().setActor(table);
            dataPending = false;
            showNextPrompt();
            return true;
        } else if (message instanceof ExpeditionRunData) {
            bracket = buildBracket((ExpeditionRunData)message);
            pager.showPage(findActiveIndex(bracket));
            container.fill().setActor(table);
            dataPending = false;
            showNextPrompt();
            return true;
        }
        return super.onMessage(message);
    }

    final void requestExpeditionState() {
        // Without an active trial, a reset is sent with first-ever reset and difficulty 1.
        if (!appContext.getPlayer().isTrialActive()) {
            ResetExpedition resetExpedition = new ResetExpedition();
            resetExpedition.firstEverReset = true;
            resetExpedition.difficulty = 1;
            appContext.getNetwork().send(resetExpedition);
        }
        else if (appContext.getExpeditionData() == null) {
            appContext.getNetwork().send(new GetExpedition1Message());
        }
        else {
            // Cached data is queued as a message instead of being fetched again.
            appContext.queueMessage(appContext.getExpeditionData());
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();

        expeditionStats = EventManager.getScheduledSnapshot();

        // The pager spans the full screen width.
        this.pager = new ExpeditionPager(UiHelper.percentOfWidth(100.0f));
        this.pager.clearListeners();

        BulletIndicator bulletIndicator = new BulletIndicator(this.skin, this.pager.getPageCount());
        this.pager.setPageListener(bulletIndicator);
        this.pager.setPageListener(new ExpeditionPagerListener(this, bulletIndicator));

        Stack indicatorStack = new Stack();
        indicatorStack.add(bulletIndicator);

        StaminaMeter tokenMeter = new StaminaMeter(this.skin, ResourceType.EXPEDITION_TOKENS, false);
        tokenMeter.setTouchable(Touchable.enabled);
        tokenMeter.setStateProvider(new UnitInfoPanel(this.skin, AboutLabels.expeditionTokensInfo, true));

        this.table = new Table();
        this.table.add(this.pager).expand().fill();

        Table overlayTable = new Table();
        overlayTable.add(indicatorStack).expand().bottom();
        overlayTable.add(tokenMeter).bottom().right();
        // overlayTable is added with addActor rather than as a cell, so it overlays the content and pins the
        // indicator to the bottom without taking layout space.
        overlayTable.setFillParent(true);

        // Placeholder label shown until the expedition data arrives.
        this.container = new Container<>(WidgetFactory.contentLabel(AboutLabels.expeditionEmptyText));

        this.contentTable.add(container).expand().fill();
        this.contentTable.padBottom(0);
        this.contentTable.addActor(overlayTable);
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.EXPEDITION;
    }

    private ExpeditionBracket buildBracket(ExpeditionRunData runData) {
        // Consumes 15 defenders in order, three per round, through a running index, so
        // runData.defenders needs at least 15 entries.
        ExpeditionBracket bracket = new ExpeditionBracket();
        int index = 0;
        for (int j = 0; j < 5; j++) {
            ExpeditionChapter round = new ExpeditionChapter();
            round.name = (((j == 0) ? AboutLabels.roundOne : (j == 1) ? AboutLabels.roundTwo : (j == 2) ? AboutLabels.roundThree : (j == 3) ?
                    AboutLabels.roundFour : (j == 4) ? AboutLabels.roundFive : "Round " + j)).toString();
            // chestsOpened counts opened round chests; e.g. 2 marks rounds 0 and 1 completed.
            round.completed = (runData.chestsOpened > j);
            bracket.rounds.add(round);

            for (int k = 0; k < 3; k++) {
                ExpeditionSquad defender = runData.defenders.get(index);
                ExpeditionNode node = new ExpeditionNode();
                round.nodes.add(node);

                for(HeroData hero : defender.lineup) {
                    node.rewards.add(GameHelper.unitToState(hero));
                }

                // nodesDefeated counts nodes in order; e.g. 4 claims all of round 0 and the first
                // node of round 1.
                node.claimed = (runData.nodesDefeated > index);
                node.index = index++;
            }
        }
        return bracket;
    }

    @Override
    public final void onShowContent() {
        expeditionStats = EventManager.getScheduledSnapshot();
    }

    /**
     * Always five pages, one per round of the screen's bracket. An inner class: PagedScroller's
     * constructor asks for its pages before a subclass's own fields are set, and the screen is
     * already there as the outer instance.
     */
    final class ExpeditionPager extends PagedScroller {

        ExpeditionPager(float width) {
            super(width);
        }

        @Override
        public final void setPageContent(int index, WidgetGroup page) {
            ExpeditionPanel panel = (ExpeditionPanel)page;

            // Pages stay empty until a bracket exists. Page 0 is always unlockable, and every
            // later page unlocks once the previous round's third node is claimed.
            if (bracket != null) {
                boolean canUnlock = true;

                if (index > 0) {
                    ExpeditionChapter previous = bracket.rounds.get(index-1);
                    canUnlock = previous.nodes.get(2).claimed;
                }

                ExpeditionChapter chapter = bracket.rounds.get(index);
                panel.showChapter(chapter, index, canUnlock);
            }
        }

        @Override
        public final WidgetGroup createPage() {
            return new ExpeditionPanel(ExpeditionOverviewScreen.this, skin);
        }

        @Override
        public final int getPageCount() {
            return 5;
        }
    }
}
