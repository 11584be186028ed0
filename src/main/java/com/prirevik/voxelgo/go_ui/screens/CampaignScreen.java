/*
 * Builds and refreshes the campaign map screen: a basic tab and an elite tab, a horizontally
 * scrolling map of level nodes for one stage at a time, arrow buttons to move between stages, and
 * a header naming the current chapter. The constructors pick the active mode, each tab's stage and
 * a node to scroll to. buildContent creates the widgets once, onShowContent rebuilds the node map
 * for the active tab and stage, and show() plays the music and scrolls to the queued or current
 * node. Each tab keeps its own stage index and horizontal scroll offset in a TabState, chosen
 * through campaignMode. setCampaign switches tab, stage, node and filter and then calls
 * onShowContent, so buildContent must run before either, because both use widgets it creates.
 * applyNodeLayout is a static table of node positions for stages 1 to 9 and hands every other
 * stage to GameHolder.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ProgressDialog;
import com.prirevik.voxelgo.go_ui.widgets.CampaignLevelNode;
import com.prirevik.voxelgo.go_ui.widgets.CampaignStageTable;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.GameHolder;

import java.util.EnumSet;

/**
 * Inherited members used here include skin, gameSession, overlayTable and foregroundStack. The
 * scrolling map goes into overlayTable, the tab and arrow row into foregroundStack, and the
 * chapter header floats over overlayTable.
 */
public class CampaignScreen extends ResourceBarScreen {
    /**
     * State for the basic tab: count is the stage index shown on that tab and scrollPosition is
     * the last horizontal scroll offset saved by saveScrollPosition. Both TabStates get a
     * reference to this screen.
     */
    TabState basicState = new TabState(this);
    /**
     * State for the elite tab, with the same meaning as basicState. It is chosen whenever
     * campaignMode is anything other than CAMPAIGN_BASIC.
     */
    TabState eliteState = new TabState(this);
    /**
     * Highest basic stage index this screen has taken from the player's dungeon step.
     * onShowContent compares the live step with it to spot progress. For example, a stored value
     * of 2 and a live index of 3 move the basic tab to stage 3 and raise this field to 3.
     */
    private int highestBasicStage = 0;
    /**
     * Level number of the node to scroll to on the next show(), or -1 for none. show() resets it
     * to -1 after scrolling, and onShowContent resets it when the stage of the last built list
     * differs from the active stage.
     */
    int pendingNodeIndex = -1;
    /**
     * Node number exposed through getPendingNode. Only the second constructor sets it, and only
     * when autoScroll is true; -1 means nothing is pending.
     */
    private int pendingNode = -1;
    /**
     * Flag exposed through isAutoScroll. It is set from the second constructor and cleared by
     * resetAutoScroll.
     */
    private boolean autoScroll = false;
    /**
     * True until the first show() finishes. With a non-null filter, only that first show scrolls
     * to a node.
     */
    private boolean firstShow = true;
    /**
     * Selects the active tab. CAMPAIGN_BASIC means the basic tab, and every other value is treated
     * as the elite tab by getCurrentStage, getCurrentState and saveScrollPosition.
     */
    BattleMode campaignMode;
    /**
     * Item filter passed to every CampaignStageTable built in onShowContent. When it is null,
     * show() repeats its scroll-to-node step on every show, not only the first.
     */
    ItemType campaignFilter;
    /**
     * Horizontal-only scroll pane around nodeTable. Its scrollX is what saveScrollPosition stores
     * per tab.
     */
    ScrollPane nodeScrollPane;
    /**
     * Holds exactly one cell, the current nodeList. onShowContent clears it before adding a fresh
     * list.
     */
    private Table nodeTable;
    /**
     * Node map of the most recent onShowContent. It stays null until the first build, and its
     * stage index decides whether a queued node survives a rebuild.
     */
    private CampaignStageTable nodeList;
    private Label basicLabel;
    private Label eliteLabel;
    /**
     * Wrapping, centered heading that shows the group title and chapter name of the current stage.
     */
    private Label infoLabel;
    private Button scrollLeftButton;
    private Button scrollRightButton;
    /**
     * Lock icon layered over the right arrow. It is hidden at build time and shown by
     * onShowContent when the next stage is still locked for the player.
     */
    private Table lockOverlay;
    /**
     * Stack of the right arrow and lockOverlay. onShowContent hides the whole stack on the last
     * stage.
     */
    private Stack nextButtonStack;

    /**
     * Opens on the basic tab at the player's current basic stage and queues the player's current
     * basic node for the first show().
     */
    public CampaignScreen() {
        super("CampaignScreen", AboutLabels.aboutCampaignScreen);
        requireSounds(SoundId.ui_campaign_node_button);
        // One dungeon step supplies both values used below: index is the stage and count is the
        // node within that stage.
        DungeonStep basic = GameContext.getDungeonStep(gameSession, BattleMode.CAMPAIGN_BASIC);
        this.campaignMode = BattleMode.CAMPAIGN_BASIC;
        this.basicState.count = basic.index;
        // The elite tab starts on the player's current elite stage, even though the basic tab is
        // the active one.
        this.eliteState.count = GameContext.getDungeonStep(gameSession, BattleMode.CAMPAIGN_ELITE).index;
        // Queued so that the first show() scrolls the map to the player's current basic node.
        this.pendingNodeIndex = basic.count;
        this.highestBasicStage = basic.index;
    }

    /**
     * Opens on the requested tab and stage with nodeNumber queued. The other tab starts at the
     * player's current stage for that mode, and autoScroll also publishes the node through
     * getPendingNode.
     */
    public CampaignScreen(BattleMode campaign, int stageNumber, int nodeNumber, ItemType filter, boolean autoScroll) {
        super("CampaignScreen", AboutLabels.aboutCampaignScreen);
        requireSounds(SoundId.ui_campaign_node_button);
        this.campaignMode = campaign;
        // The requested stage goes only to the tab of the requested mode. For example,
        // CAMPAIGN_ELITE with stageNumber 4 sets eliteState.count to 4 and leaves the basic tab on
        // the player's current basic stage.
        if (this.campaignMode == BattleMode.CAMPAIGN_BASIC) {
            this.basicState.count = stageNumber;
            this.eliteState.count = GameContext.getDungeonStep(gameSession, BattleMode.CAMPAIGN_ELITE).index;
        } else {
            this.basicState.count = GameContext.getDungeonStep(gameSession, BattleMode.CAMPAIGN_BASIC).index;
            this.eliteState.count = stageNumber;
        }
        this.autoScroll = autoScroll;
        // Always queued, whether or not autoScroll is on. show() consumes it on the first show.
        this.pendingNodeIndex = nodeNumber;
        // Only an auto-scroll request mirrors the node into pendingNode. Without it,
        // getPendingNode keeps returning -1.
        if (autoScroll) {
            this.pendingNode = this.pendingNodeIndex;
        }
        this.campaignFilter = filter;
        // Taken from the live basic step even when the requested stage is elite or an earlier
        // basic stage. This means onShowContent only moves the basic tab once the player actually
        // advances beyond the current step.
        this.highestBasicStage = GameContext.getDungeonStep(gameSession, BattleMode.CAMPAIGN_BASIC).index;
    }

    /**
     * Fixed answers given to ResourceBarScreen: the screen always reports itself as locked and as
     * having a header section. What these flags change is decided by the superclass.
     */
    @Override
    public final boolean isLocked() {
        return true;
    }

    @Override
    protected final boolean hasHeaderSection() {
        return true;
    }

    // Relative (x, y) position of a node on the stage map; stages without their own table use the default layout.
    public static void applyNodeLayout(int stage, int node, Pair<Float, Float> locationPair) {
        // Stages 1 through 9 each list positions for nodes 0 to 18. A node outside that range in
        // one of these stages gets (0, 0) and returns without reaching the GameHolder fallback.
        // The result is written into the caller's pair rather than returned.
        switch(stage) {
            // For example, stage 1 node 4 sets first to 0.282 and second to 0.55.
            case 1: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.02f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.125f));
                        locationPair.setSecond(Float.valueOf(0.34f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.18f));
                        locationPair.setSecond(Float.valueOf(0.37f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.2f));
                        locationPair.setSecond(Float.valueOf(0.43f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.282f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.325f));
                        locationPair.setSecond(Float.valueOf(0.61f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.355f));
                        locationPair.setSecond(Float.valueOf(0.65f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.455f));
                        locationPair.setSecond(Float.valueOf(0.665f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.52f));
                        locationPair.setSecond(Float.valueOf(0.64f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.57f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.58f));
                        locationPair.setSecond(Float.valueOf(0.5f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.552f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.48f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.572f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.63f));
                        locationPair.setSecond(Float.valueOf(0.24f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.69f));
                        locationPair.setSecond(Float.valueOf(0.16f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.77f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.82f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.87f));
                        locationPair.setSecond(Float.valueOf(0.34f));
                        break;
                    default: 
                        // An unknown node in a listed stage lands at the map origin (0, 0).
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                // Returning here keeps listed stages from falling through to the GameHolder
                // fallback at the end of the method.
                return;
            }
            case 2: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.02f));
                        locationPair.setSecond(Float.valueOf(0.56f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.115f));
                        locationPair.setSecond(Float.valueOf(0.54f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.14f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.08f));
                        locationPair.setSecond(Float.valueOf(0.34f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.15f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.21f));
                        locationPair.setSecond(Float.valueOf(0.26f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.25f));
                        locationPair.setSecond(Float.valueOf(0.2f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.34f));
                        locationPair.setSecond(Float.valueOf(0.2f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.39f));
                        locationPair.setSecond(Float.valueOf(0.24f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.39f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.48f));
                        locationPair.setSecond(Float.valueOf(0.43f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.51f));
                        locationPair.setSecond(Float.valueOf(0.49f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.54f));
                        locationPair.setSecond(Float.valueOf(0.54f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.64f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.69f));
                        locationPair.setSecond(Float.valueOf(0.52f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.735f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.81f));
                        locationPair.setSecond(Float.valueOf(0.61f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.84f));
                        locationPair.setSecond(Float.valueOf(0.67f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.86f));
                        locationPair.setSecond(Float.valueOf(0.74f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            case 3: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.01f));
                        locationPair.setSecond(Float.valueOf(0.32f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.12f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.18f));
                        locationPair.setSecond(Float.valueOf(0.37f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.2f));
                        locationPair.setSecond(Float.valueOf(0.43f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.28f));
                        locationPair.setSecond(Float.valueOf(0.54f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.32f));
                        locationPair.setSecond(Float.valueOf(0.605f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.37f));
                        locationPair.setSecond(Float.valueOf(0.62f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.46f));
                        locationPair.setSecond(Float.valueOf(0.65f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.52f));
                        locationPair.setSecond(Float.valueOf(0.63f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.55f));
                        locationPair.setSecond(Float.valueOf(0.41f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.48f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.63f));
                        locationPair.setSecond(Float.valueOf(0.23f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.68f));
                        locationPair.setSecond(Float.valueOf(0.16f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.77f));
                        locationPair.setSecond(Float.valueOf(0.26f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.81f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.86f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            case 4: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.01f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.11f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.14f));
                        locationPair.setSecond(Float.valueOf(0.36f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.19f));
                        locationPair.setSecond(Float.valueOf(0.3f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.28f));
                        locationPair.setSecond(Float.valueOf(0.3f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.33f));
                        locationPair.setSecond(Float.valueOf(0.29f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.37f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.47f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.52f));
                        locationPair.setSecond(Float.valueOf(0.29f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.53f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.6f));
                        locationPair.setSecond(Float.valueOf(0.49f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.63f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.66f));
                        locationPair.setSecond(Float.valueOf(0.62f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.76f));
                        locationPair.setSecond(Float.valueOf(0.63f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.81f));
                        locationPair.setSecond(Float.valueOf(0.61f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.85f));
                        locationPair.setSecond(Float.valueOf(0.58f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.86f));
                        locationPair.setSecond(Float.valueOf(0.5f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.85f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.89f));
                        locationPair.setSecond(Float.valueOf(0.34f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            case 5: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.018f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.12f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.18f));
                        locationPair.setSecond(Float.valueOf(0.38f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.19f));
                        locationPair.setSecond(Float.valueOf(0.44f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.28f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.32f));
                        locationPair.setSecond(Float.valueOf(0.6f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.36f));
                        locationPair.setSecond(Float.valueOf(0.65f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.47f));
                        locationPair.setSecond(Float.valueOf(0.65f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.52f));
                        locationPair.setSecond(Float.valueOf(0.62f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.56f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.55f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.47f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.62f));
                        locationPair.setSecond(Float.valueOf(0.24f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.68f));
                        locationPair.setSecond(Float.valueOf(0.18f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.77f));
                        locationPair.setSecond(Float.valueOf(0.29f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.8f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.84f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            case 6: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.02f));
                        locationPair.setSecond(Float.valueOf(0.45f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.12f));
                        locationPair.setSecond(Float.valueOf(0.47f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.165f));
                        locationPair.setSecond(Float.valueOf(0.54f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.19f));
                        locationPair.setSecond(Float.valueOf(0.58f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.28f));
                        locationPair.setSecond(Float.valueOf(0.56f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.3f));
                        locationPair.setSecond(Float.valueOf(0.49f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.25f));
                        locationPair.setSecond(Float.valueOf(0.34f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.33f));
                        locationPair.setSecond(Float.valueOf(0.295f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.38f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.42f));
                        locationPair.setSecond(Float.valueOf(0.2f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.52f));
                        locationPair.setSecond(Float.valueOf(0.22f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.24f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.62f));
                        locationPair.setSecond(Float.valueOf(0.25f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.71f));
                        locationPair.setSecond(Float.valueOf(0.39f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.75f));
                        locationPair.setSecond(Float.valueOf(0.46f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.76f));
                        locationPair.setSecond(Float.valueOf(0.52f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.84f));
                        locationPair.setSecond(Float.valueOf(0.63f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.87f));
                        locationPair.setSecond(Float.valueOf(0.69f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.9f));
                        locationPair.setSecond(Float.valueOf(0.7f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            // Stage 7 holds the same values as stage 5, node for node, in a separate table.
            // Editing one stage's positions leaves the other unchanged.
            case 7: {
                switch(node) {
                    case 0: 
                        locationPair.setFirst(Float.valueOf(0.018f));
                        locationPair.setSecond(Float.valueOf(0.33f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.12f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.18f));
                        locationPair.setSecond(Float.valueOf(0.38f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.19f));
                        locationPair.setSecond(Float.valueOf(0.44f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.28f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.32f));
                        locationPair.setSecond(Float.valueOf(0.6f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.36f));
                        locationPair.setSecond(Float.valueOf(0.65f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.47f));
                        locationPair.setSecond(Float.valueOf(0.65f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.52f));
                        locationPair.setSecond(Float.valueOf(0.62f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.56f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.55f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.47f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.57f));
                        locationPair.setSecond(Float.valueOf(0.27f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.62f));
                        locationPair.setSecond(Float.valueOf(0.24f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.68f));
                        locationPair.setSecond(Float.valueOf(0.18f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.77f));
                        locationPair.setSecond(Float.valueOf(0.29f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.8f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.84f));
                        locationPair.setSecond(Float.valueOf(0.35f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            case 8: {
                switch(node) {
                    case 0: 
                        // Negative first value, so node 0 of stage 8 sits slightly before the
                        // map's left edge.
                        locationPair.setFirst(Float.valueOf(-0.01f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.09f));
                        locationPair.setSecond(Float.valueOf(0.47f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.095f));
                        locationPair.setSecond(Float.valueOf(0.39f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.13f));
                        locationPair.setSecond(Float.valueOf(0.3f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.22f));
                        locationPair.setSecond(Float.valueOf(0.3f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.265f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.305f));
                        locationPair.setSecond(Float.valueOf(0.22f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.4f));
                        locationPair.setSecond(Float.valueOf(0.22f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.43f));
                        locationPair.setSecond(Float.valueOf(0.28f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.45f));
                        locationPair.setSecond(Float.valueOf(0.34f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.525f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.55f));
                        locationPair.setSecond(Float.valueOf(0.55f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.54f));
                        locationPair.setSecond(Float.valueOf(0.62f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.64f));
                        locationPair.setSecond(Float.valueOf(0.63f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.68f));
                        locationPair.setSecond(Float.valueOf(0.61f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.72f));
                        locationPair.setSecond(Float.valueOf(0.56f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.81f));
                        locationPair.setSecond(Float.valueOf(0.57f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.86f));
                        locationPair.setSecond(Float.valueOf(0.57f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.9f));
                        locationPair.setSecond(Float.valueOf(0.49f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
            case 9: {
                switch(node) {
                    case 0: 
                        // Node 0 of stage 9 starts exactly on the left edge, at first value 0.0.
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.32f));
                        break;
                    case 1: 
                        locationPair.setFirst(Float.valueOf(0.1f));
                        locationPair.setSecond(Float.valueOf(0.4f));
                        break;
                    case 2: 
                        locationPair.setFirst(Float.valueOf(0.13f));
                        locationPair.setSecond(Float.valueOf(0.46f));
                        break;
                    case 3: 
                        locationPair.setFirst(Float.valueOf(0.15f));
                        locationPair.setSecond(Float.valueOf(0.5f));
                        break;
                    case 4: 
                        locationPair.setFirst(Float.valueOf(0.22f));
                        locationPair.setSecond(Float.valueOf(0.64f));
                        break;
                    case 5: 
                        locationPair.setFirst(Float.valueOf(0.27f));
                        locationPair.setSecond(Float.valueOf(0.62f));
                        break;
                    case 6: 
                        locationPair.setFirst(Float.valueOf(0.32f));
                        locationPair.setSecond(Float.valueOf(0.56f));
                        break;
                    case 7: 
                        locationPair.setFirst(Float.valueOf(0.35f));
                        locationPair.setSecond(Float.valueOf(0.49f));
                        break;
                    case 8: 
                        locationPair.setFirst(Float.valueOf(0.4f));
                        locationPair.setSecond(Float.valueOf(0.47f));
                        break;
                    case 9: 
                        locationPair.setFirst(Float.valueOf(0.46f));
                        locationPair.setSecond(Float.valueOf(0.45f));
                        break;
                    case 10: 
                        locationPair.setFirst(Float.valueOf(0.56f));
                        locationPair.setSecond(Float.valueOf(0.44f));
                        break;
                    case 11: 
                        locationPair.setFirst(Float.valueOf(0.61f));
                        locationPair.setSecond(Float.valueOf(0.4f));
                        break;
                    case 12: 
                        locationPair.setFirst(Float.valueOf(0.66f));
                        locationPair.setSecond(Float.valueOf(0.3f));
                        break;
                    case 13: 
                        locationPair.setFirst(Float.valueOf(0.7f));
                        locationPair.setSecond(Float.valueOf(0.46f));
                        break;
                    case 14: 
                        locationPair.setFirst(Float.valueOf(0.72f));
                        locationPair.setSecond(Float.valueOf(0.52f));
                        break;
                    case 15: 
                        locationPair.setFirst(Float.valueOf(0.76f));
                        locationPair.setSecond(Float.valueOf(0.48f));
                        break;
                    case 16: 
                        locationPair.setFirst(Float.valueOf(0.83f));
                        locationPair.setSecond(Float.valueOf(0.43f));
                        break;
                    case 17: 
                        locationPair.setFirst(Float.valueOf(0.87f));
                        locationPair.setSecond(Float.valueOf(0.39f));
                        break;
                    case 18: 
                        locationPair.setFirst(Float.valueOf(0.9f));
                        locationPair.setSecond(Float.valueOf(0.42f));
                        break;
                    default: 
                        locationPair.setFirst(Float.valueOf(0.0f));
                        locationPair.setSecond(Float.valueOf(0.0f));
                        return;
                }
                return;
            }
        }
        // Reached only for stages not listed above, such as 0, 10 or a negative stage. Their
        // positions come from GameHolder instead.
        GameHolder.applyNodeLayout(node, locationPair);
    }

    @Override
    public final void buildContent() {
        // The superclass content is built first, because overlayTable and foregroundStack are
        // filled further down.
        super.buildContent();
        // Left arrow with a normal and a pressed drawable. Its DecreaseCountListener is
        // constructed with this screen.
        this.scrollLeftButton = new Button(skin.getDrawable("base/campaign/scroll_left"), skin.getDrawable("base/campaign/scroll_left_on"));
        this.scrollLeftButton.setTouchable(Touchable.enabled);
        this.scrollLeftButton.addListener(new DecreaseCountListener(this));
        // Right arrow, built the same way with an IncreaseCountListener. It is later wrapped in
        // nextButtonStack so the lock icon can overlay it.
        this.scrollRightButton = new Button(skin.getDrawable("base/campaign/scroll_right"), skin.getDrawable("base/campaign/scroll_right_on"));
        this.scrollRightButton.setTouchable(Touchable.enabled);
        this.scrollRightButton.addListener(new IncreaseCountListener(this));
        // Basic tab: a stack of panel images with the label on top. Origin x 1.0 puts the actor's
        // origin on its right edge, so scaling or rotation pivots there.
        Stack basicBox = new RightPivotActor(this);
        basicBox.setOriginX(1.0f);
        basicBox.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_left")));
        basicBox.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_left")));
        basicBox.add(new Image(skin.getDrawable("base/campaign/panel_mode_selector_selected_left")));
        this.basicLabel = WidgetFactory.titleLabelSized(AboutLabels.campaignBasicTab, 14);
        // Alignment 1 is libGDX's Align.center.
        this.basicLabel.setAlignment(1);
        basicBox.add(WidgetFactory.paddedCell(this.basicLabel, UiHelper.scaleDp(8.0f)));
        basicBox.addListener(new BasicModeListener(this));
        // Elite tab, mirroring the basic tab with the origin on its left edge. Its tutorial name
        // lets tutorial code find it by the CAMPAIGN_ELITE_BUTTON identifier.
        Stack eliteBox = new LeftPivotActor(this);
        ActorExtensions.setTutorialName(eliteBox, ButtonId.CAMPAIGN_ELITE_BUTTON.name());
        eliteBox.setOriginX(0.0f);
        eliteBox.add(new Image(this.skin.getDrawable("base/campaign/panel_mode_selector_selected_right")));
        eliteBox.add(new Image(this.skin.getDrawable("base/campaign/panel_mode_selector_selected_right")));
        eliteBox.add(new Image(this.skin.getDrawable("base/campaign/panel_mode_selector_selected_right")));
        this.eliteLabel = WidgetFactory.titleLabelSized(AboutLabels.campaignEliteTab, 14);
        this.eliteLabel.setAlignment(1);
        eliteBox.add(WidgetFactory.paddedCell(this.eliteLabel, UiHelper.scaleDp(8.0f)));
        // EliteModeListener also receives the eliteBox actor itself, unlike the basic tab's
        // listener.
        eliteBox.addListener(new EliteModeListener(this, eliteBox));
        // Starts empty. onShowContent sets its text to the chapter of the current stage every time
        // it rebuilds.
        this.infoLabel = WidgetFactory.headingLabelSized("", 18);
        this.infoLabel.setWrap(true);
        this.infoLabel.setAlignment(1);
        Table boxTable = new Table();
        // uniformX gives both tabs the same width, so the divider added next lands between them.
        boxTable.defaults().uniformX().fillX().expandX();
        boxTable.add(basicBox).padRight(UiHelper.scaleDp(1.0f));
        boxTable.add(eliteBox);
        // Added with addActor rather than as a cell, so the vertical divider fills boxTable and
        // draws over the two tabs without taking a column.
        Container divider = new Container<>(new Image(this.skin.getDrawable("common/common/button_divider_vert")));
        divider.setFillParent(true);
        divider.fillY();
        boxTable.addActor(divider);
        // Bottom row: left arrow (50 dp square), the two tabs stretching across the middle, and
        // the right-arrow stack (50 dp square).
        Table buttonTable = new Table();
        buttonTable.padBottom(UiHelper.scaleDp(10.0f));
        buttonTable.add(this.scrollLeftButton).size(UiHelper.scaleDp(50.0f), UiHelper.scaleDp(50.0f));
        buttonTable.add(boxTable).expandX();
        this.nextButtonStack = new Stack();
        this.nextButtonStack.add(this.scrollRightButton);
        this.lockOverlay = new Table();
        Image icon = new Image(this.skin.getDrawable("common/common/icon_lock"));
        // The lock icon is pinned to the bottom-right corner of the arrow at 20 dp. It stays
        // hidden until onShowContent finds the next stage locked.
        this.lockOverlay.add(icon).bottom().right().size(UiHelper.scaleDp(20.0f), UiHelper.scaleDp(20.0f)).expand();
        this.lockOverlay.setVisible(false);
        this.nextButtonStack.add(this.lockOverlay);
        buttonTable.add(this.nextButtonStack).size(UiHelper.scaleDp(50.0f), UiHelper.scaleDp(50.0f));
        this.nodeTable = new Table();
        // Vertical scrolling is disabled and overscroll is off on both axes, so the map only moves
        // sideways and stops at its edges.
        this.nodeScrollPane = new ScrollPane(this.nodeTable);
        this.nodeScrollPane.setScrollingDisabled(false, true);
        this.nodeScrollPane.setOverscroll(false, false);
        // The map fills overlayTable. The navigation row goes into foregroundStack, anchored to
        // the bottom and stretched to full width.
        this.overlayTable.add(this.nodeScrollPane).expand().fill();
        Container<Table> navWrapper = new Container<Table>(buttonTable);
        navWrapper.bottom().fillX();
        this.foregroundStack.add(navWrapper);
        // Moves the scroll pane to the back of its parent's children, so anything else in
        // overlayTable draws over the map.
        this.nodeScrollPane.toBack();
        Table headerTable = new Table();
        headerTable.add(this.infoLabel).expandX().fillX();
        // The header floats as a free actor that fills overlayTable, with the label held at the
        // top 10 dp down and stretched across the width.
        Container<Table> headerWrapper = new Container<Table>(headerTable);
        headerWrapper.fillX();
        headerWrapper.top().padTop(UiHelper.scaleDp(10.0f));
        headerWrapper.setFillParent(true);
        this.overlayTable.addActor(headerWrapper);
    }

    /**
     * Stage index of the active tab: the basic count for CAMPAIGN_BASIC and the elite count for
     * any other mode.
     */
    final int getCurrentStage() {
        return this.campaignMode == BattleMode.CAMPAIGN_BASIC ? this.basicState.count : this.eliteState.count;
    }

    /**
     * The TabState of the active tab, chosen with the same rule as getCurrentStage. setCampaign
     * relies on campaignMode being set before calling it.
     */
    final TabState getCurrentState() {
        return this.campaignMode == BattleMode.CAMPAIGN_BASIC ? this.basicState : this.eliteState;
    }

    @Override
    public final void onShowContent() {
        // The player's live step for the active mode. It is used to gate the asset download and to
        // spot basic-campaign progress.
        DungeonStep newStep = GameContext.getDungeonStep(gameSession, this.campaignMode);
        // Beyond stage index 0 the map needs the WORLD_ADDITIONAL assets. While they are missing,
        // a forced progress dialog runs RefreshRunnable and the method returns before clearing or
        // rebuilding anything.
        if (newStep.index > 0 && AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL)) {
            new ProgressDialog("CampaignScreen-Forced", new RefreshRunnable(this), true).show();
            return;
        }
        // Drops the previous node list. Each call adds exactly one new CampaignStageTable.
        this.nodeTable.clearChildren();
        // Applies only on the basic tab and only when the player's step passed the stored highest
        // stage. For example, a stored 2 and a live 3 set the tab to stage 3, reset the scroll to
        // the start and store that offset.
        if (this.campaignMode == BattleMode.CAMPAIGN_BASIC && newStep.index > this.highestBasicStage) {
            this.basicState.count = newStep.index;
            this.highestBasicStage = newStep.index;
            // Zero-sized target at the origin, then updateVisualScroll to jump there at once
            // rather than animate, before the offset is saved for the basic tab.
            this.nodeScrollPane.scrollTo(0.0f, 0.0f, 0.0f, 0.0f, true, true);
            this.nodeScrollPane.updateVisualScroll();
            this.saveScrollPosition();
        }
        // A queued node is dropped when the last built list's stage differs from the active tab's stage.
        // On the first build nodeList is null, so the queued node from the constructor is kept.
        if (this.nodeList != null && this.nodeList.getStageIndex() != this.getCurrentStage()) {
            this.pendingNodeIndex = -1;
        }
        // A fresh node map for the active mode, stage and filter. The old list is released with
        // the cleared table.
        this.nodeList = new CampaignStageTable(this.skin, true, this.campaignMode, this.getCurrentStage(), this.campaignFilter);
        // The map gets the full screen height minus the subtitle row. For example, 720 px with a
        // 60 px row gives 660 px, and a width of 1.49962 × 660 ≈ 989.7 px.
        float tableHeight = UiHelper.percentOfHeight(100.0f) - this.createSubtitleRow().getPrefHeight();
        // Width follows the aspect ratio of the stage map.
        this.nodeTable.add(this.nodeList).height(tableHeight).width(1.49962f * tableHeight);
        // No left arrow on stage 0. The right arrow and its lock hide on the last stage: with a
        // minimum level count of 10, stages 0 to 8 show it and stage 9 does not.
        this.scrollLeftButton.setVisible(this.getCurrentStage() > 0);
        this.nextButtonStack.setVisible(this.getCurrentStage() < CampaignStats.getMinLevelCount() - 1);
        int nextStageLevel = this.getCurrentStage() + 1;
        // The lock icon is updated only when an Unlockable maps to the next stage's level.
        // Otherwise it keeps whatever visibility it had from the previous rebuild.
        if (Unlockable.fromLevel(nextStageLevel) != null) {
            boolean nextStageLocked = !Unlockables.isUnlockedById(GameHolder.game.getPlayer(), nextStageLevel);
            this.lockOverlay.setVisible(nextStageLocked);
        }
        // The active tab's label is yellow and the other is white, using colors from the libGDX
        // Colors registry.
        if (this.campaignMode == BattleMode.CAMPAIGN_BASIC) {
            this.basicLabel.setColor(Colors.get("yellow"));
            this.eliteLabel.setColor(Colors.get("white"));
        } else {
            this.basicLabel.setColor(Colors.get("white"));
            this.eliteLabel.setColor(Colors.get("yellow"));
        }
        // Header text is the group title and the chapter name of the current stage, joined by ":
        // ".
        this.infoLabel.setText(LocalizedStrings.getGroupTitle(this.getCurrentStage()) + ": " + LocalizedStrings.getChapterName(this.getCurrentStage()));
    }

    /**
     * Always the same three resource types: diamonds, gold and stamina. How ResourceBarScreen uses
     * the set is decided there.
     */
    @Override
    protected final EnumSet<ResourceType> releaseFocus() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
    }

    /**
     * Always reports the screen as not idle.
     */
    @Override
    public final boolean isIdle() {
        return false;
    }

    @Override
    public void show() {
        super.show();
        // Starts the campaign music on every show, not only the first.
        GameHolder.game.getSoundManager().playMusic(SoundId.campaign_music.getPath());
        // Scrolling runs on the first show, and on every later show when no item filter is set.
        // With a filter, later shows leave the pane where the player left it.
        if (this.firstShow || this.campaignFilter == null) {
            // With nothing queued, the map falls back to the player's current node, but only when
            // the viewed stage is the player's current stage in this mode. For example, with step
            // index 3 and count 7, viewing stage 3 queues node 7, while viewing stage 2 queues
            // nothing.
            if (this.pendingNodeIndex < 0) {
                DungeonStep stage = GameContext.getDungeonStep(this.gameSession, this.campaignMode);
                if (this.getCurrentStage() == stage.index) {
                    this.pendingNodeIndex = stage.count;
                }
            }
            // A queued node is consumed once. Resetting it to -1 stops later shows from scrolling
            // back to it.
            if (this.pendingNodeIndex >= 0) {
                this.scrollToNode(this.pendingNodeIndex);
                this.pendingNodeIndex = -1;
            }
        }
        this.firstShow = false;
        // With the game's autoRetry flag on, ResolveCampaignRunnable runs after a 0.5 second
        // delay.
        if (GameHolder.game.autoRetry) {
            UiHelper.runAfterDelay(new ResolveCampaignRunnable(this), 0.5f);
        }
    }

    /**
     * Centers the scroll pane on the node whose level equals nodeNum, then saves the offset for
     * the active tab. If no node matches, nothing moves and nothing is saved.
     */
    void scrollToNode(int nodeNum) {
        // Validating first lays out the widget tree, so node positions and sizes are current
        // before they are read. Freshly built nodes could otherwise report stale coordinates.
        this.foregroundStack.validate();
        CampaignLevelNode node = null;
        // The loop does not stop at a match, so if several nodes share the level, the last one in
        // getNodes order is used.
        for (CampaignLevelNode n : this.nodeList.getNodes()) {
            if (n.getLevel() != nodeNum) continue;
            node = n;
        }
        if (node != null) {
            // The node's position is converted into nodeList coordinates. scrollTo then centers on
            // the node's rectangle on both axes, and updateVisualScroll applies the move at once.
            Vector2 nodeCoords = node.localToAscendantCoordinates(this.nodeList, new Vector2());
            this.nodeScrollPane.scrollTo(nodeCoords.x, nodeCoords.y, node.getWidth(), node.getHeight(), true, true);
            this.nodeScrollPane.updateVisualScroll();
            this.saveScrollPosition();
        }
    }

    /**
     * Only the horizontal offset is stored, because vertical scrolling is disabled. It goes to the
     * basic tab for CAMPAIGN_BASIC and to the elite tab for any other mode.
     */
    final void saveScrollPosition() {
        if (this.campaignMode == BattleMode.CAMPAIGN_BASIC) {
            this.basicState.scrollPosition = this.nodeScrollPane.getScrollX();
        } else {
            this.eliteState.scrollPosition = this.nodeScrollPane.getScrollX();
        }
    }

    /**
     * Returns the node set by the autoScroll constructor, or -1 once clearPendingNode has run or
     * when none was set.
     */
    public final int getPendingNode() {
        return this.pendingNode;
    }

    /**
     * After this call getPendingNode returns -1.
     */
    public final void clearPendingNode(int n) {
        this.pendingNode = -1;
    }

    public final boolean isAutoScroll() {
        return this.autoScroll;
    }

    /**
     * After this call isAutoScroll returns false.
     */
    public final void resetAutoScroll(boolean value) {
        this.autoScroll = false;
    }

    /**
     * Switches to the given mode, stage, node and filter, then rebuilds. The mode is assigned
     * first so that getCurrentState writes the stage into the right tab. If the new stage differs
     * from the last built list's stage, onShowContent drops the queued node: switching from basic
     * stage 2 to elite stage 4 with node 7 leaves pendingNodeIndex at -1.
     */
    public final void setCampaign(BattleMode battleMode, int stageIndex, int nodeIndex, ItemType itemFilter) {
        this.campaignMode = battleMode;
        this.getCurrentState().count = stageIndex;
        this.pendingNodeIndex = nodeIndex;
        this.campaignFilter = itemFilter;
        this.onShowContent();
    }

}
