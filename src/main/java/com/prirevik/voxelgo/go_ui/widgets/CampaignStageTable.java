/*
 * Lays out one stage of a campaign map: a tinted environment background, one CampaignLevelNode per
 * level and an arrow that bobs over a chosen node. The constructor creates the nodes and rings the
 * player's current step when its rank is 0. layout places nodes from fractional positions supplied
 * by CampaignScreen. If a node was chosen and the CAMPAIGN_ARROW tutorial action is not available,
 * it points the arrow there and turns the screen's auto-scroll off.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;
import aurelienribon.tweenengine.Tween;

public final class CampaignStageTable extends Table {

    /**
     * Indexed by level number; highlightCurrent uses the pending-node and step indexes directly
     * into it.
     */
    private List<CampaignLevelNode> nodes;
    private DesaturableImage background;
    private Image arrow;
    private int stage;
    private BattleMode campaignType;
    /**
     * Node the arrow points at; null until highlightCurrent picks one, after which every layout
     * pass re-places and re-animates the arrow.
     */
    private CampaignLevelNode selectedNode;

    public CampaignStageTable(AtlasSkin skin, boolean autoScroll, BattleMode campaignType, int stage, ItemType sweepItem) {
        this.stage = 0;
        this.campaignType = BattleMode.CAMPAIGN_BASIC;
        this.nodes = new ArrayList<>();
        this.stage = stage;
        this.campaignType = campaignType;
        this.background = new DesaturableImage(UiHelper.getEnvironmentBackground(skin, CampaignStats.toRegion(stage)));
        this.background.setTinted(true);
        this.background.setFillParent(true);
        this.arrow = new Image(skin.getDrawable("base/tutorial/tutorial_arrow"), Scaling.fit);
        this.arrow.setVisible(false);
        addActor(this.background);
        addActor(this.arrow);

        for(int i = 0; i < CampaignStats.getLevelStats(campaignType).getLevelCount(stage); ++i) {
            CampaignLevelNode node = new CampaignLevelNode(skin, campaignType, stage, i, autoScroll, sweepItem);
            // Elite nodes are shown only where GameContext.isSpecialLevel(i) holds, which is the same test getNodeSize
            // uses. Every other mode shows all nodes.
            if(this.campaignType == BattleMode.CAMPAIGN_ELITE) {
                node.setVisible(GameContext.isSpecialLevel(i));
            } else {
                node.setVisible(true);
            }

            this.nodes.add(node);
            addActor(node);
            // The ring marks the player's current step on this stage while that level's upgrade
            // rank is still 0.
            DungeonStep step = GameContext.getDungeonStep(GameHolder.game.getPlayer(), this.campaignType);
            if(step.index == stage 
                    && step.count == i 
                    && GameHolder.game.getPlayer().getUpgradeLevel(this.campaignType, step.index, step.count).getRank() == 0) {
                node.showRing(true);
            }
        }

        // Moves the arrow to the end of the child list so it draws over the nodes added after it.
        this.arrow.toFront();
        if(autoScroll) {
            highlightCurrent();
        }
    }

    @Override
    public final void layout() {
        super.layout();
        // One pair is reused; applyNodeLayout overwrites it with fractions of the table's size for
        // each index.
        Pair<Float, Float> nodePosition = new Pair<>(Float.valueOf(0), Float.valueOf(0));


        int index = 0;
        for(Iterator<CampaignLevelNode> iterator = this.nodes.iterator(); iterator.hasNext(); index++) {
            CampaignLevelNode node = iterator.next();
            float nodeSize = getNodeSize(index);
            CampaignScreen.applyNodeLayout(this.stage, index, nodePosition);
            // Fractions (0.25, 0.5) in an 800 by 600 table give (200, 300).
            float x = ((Float)nodePosition.getFirst()).floatValue() * getWidth();
            float y = ((Float)nodePosition.getSecond()).floatValue() * getHeight();
            node.setBounds(x, y, nodeSize, nodeSize);
        }

        this.arrow.setBounds(0.0F, 0.0F, scaleDp(50), scaleDp(50));
        // A centred origin makes the 180-degree flip below turn the arrow in place.
        this.arrow.setOrigin(this.arrow.getWidth() / 2, this.arrow.getHeight() / 2);
        if(this.selectedNode != null && !TutorialManager.hasActAvailable(ActionId.CAMPAIGN_ARROW)) {
            highlightCurrent();
            BaseScreen currentScreen = GameHolder.game.getScreenManager().getCurrentScreen();
            if(currentScreen instanceof CampaignScreen) {
                CampaignScreen campaignScreen = (CampaignScreen)currentScreen;
                // With the pending node cleared and auto-scroll off, later highlightCurrent calls
                // take the current-step branch.
                campaignScreen.clearPendingNode(-1);
                campaignScreen.resetAutoScroll(false);
            }

            this.arrow.setRotation(0.0F);
            // Centred horizontally on the node, with its base at 90 percent of the node's height.
            this.arrow.setPosition(
                    this.selectedNode.getX() + this.selectedNode.getWidth() / 2.0F - this.arrow.getWidth() / 2.0F,
                    this.selectedNode.getY() + this.selectedNode.getHeight() * 0.9F);

            // flip the arrow below the node when it would stick out of the top
            if(this.arrow.getTop() > this.getHeight()) {
                this.arrow.setY(this.selectedNode.getY() - this.arrow.getHeight());
                this.arrow.setRotation(180.0F);
            }

            // Removes any earlier tween on the arrow so repeated layout passes do not stack
            // animations.
            GameHolder.game.getTweenManager().killTarget(this.arrow);
            // Repeats forever as a yoyo over 0.85 s, towards a value 10 dp above the arrow's
            // placed y.
            Tween bobTween = ((Tween)Tween.to(this.arrow, 5, 0.85F).repeatYoyo(-1, 0.0F)).target(this.arrow.getY() + scaleDp(10));
            GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(bobTween);
        } else {
            this.arrow.setVisible(false);
        }

    }

    public final List<CampaignLevelNode> getNodes() {
        return this.nodes;
    }

    public static float getNodeSize(int i) {
        return GameContext.isSpecialLevel(i)
                ? scaleDp(85)
                : scaleDp(40);
    }

    /**
     * Does nothing unless the step's count is within CampaignStats.getMaxLevelNumber and the
     * screen is a CampaignScreen. With auto-scroll on, a pending node is chosen; with it off, the
     * current step is chosen if it is on this stage with rank 0. Both indexes must be valid
     * positions in nodes, or get throws.
     */
    private void highlightCurrent() {
        DungeonStep step = GameContext.getDungeonStep(GameHolder.game.getPlayer(), this.campaignType);
        if(step.count <= CampaignStats.getMaxLevelNumber()) {
            BaseScreen currentScreen = GameHolder.game.getScreenManager().getCurrentScreen();
            if(currentScreen instanceof CampaignScreen) {
                CampaignScreen campaignScreen = (CampaignScreen)currentScreen;
                boolean autoScroll = campaignScreen.isAutoScroll();

                if(campaignScreen.getPendingNode() != -1 && autoScroll) {
                    this.arrow.setVisible(true);
                    this.selectedNode = this.nodes.get(campaignScreen.getPendingNode());
                }

                if(!autoScroll && this.stage == step.index && GameHolder.game.getPlayer().getUpgradeLevel(this.campaignType, step.index, step.count).getRank() == 0) {
                    this.arrow.setVisible(true);
                    this.selectedNode = this.nodes.get(step.count);
                }
            }
        }
    }

    public final int getStageIndex() {
        return this.stage;
    }
}
