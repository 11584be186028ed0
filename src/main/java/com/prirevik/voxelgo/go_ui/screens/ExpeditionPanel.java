/*
 * Shows one expedition chapter as a Stack: a chapter background image under a table holding the
 * title banner, the reset count with its refresh button, the shop button and an
 * ExpeditionMapTable. showChapter must run before claimRewards, because it stores the chapter and
 * works out each node's state. act refreshes the reset count every frame. Node views get this
 * panel as their callback, and onFightRequested sends a chest request to the server once every
 * node is claimed, with the reply handled by ExpeditionRewardCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.ZeroSizeImage;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.common.serial.GameHelper;

final class ExpeditionPanel extends Stack implements ExpeditionCallback {

    final ExpeditionOverviewScreen context;
    private ExpeditionChapter chapter;
    AtlasSkin skin;

    /**
     * Index of the shown chapter, 0 to 4; ExpeditionRewardCallback reads it to decide whether to
     * advance.
     */
    int chapterIndex;

    private Label titleLabel;
    private Label tokensLabel;
    private ExpeditionMapTable map;
    private ZeroSizeImage background;

    public ExpeditionPanel(final ExpeditionOverviewScreen context, AtlasSkin skin) {
        this.context = context;
        this.skin = skin;

        this.titleLabel = WidgetFactory.headingLabelSized("title", 20);
        Table container = new Table();
        container.setBackground(skin.getDrawable("base/campaign/banner_adventure_log"));
        container.add(this.titleLabel);
        // Starts empty; act fills it every frame.
        tokensLabel = WidgetFactory.contentLabelSized("", 12);

        map = new ExpeditionMapTable(context, skin);
        Button refreshButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(40), "common/common/icon_refresh", CircularButtonTheme.BLUE);
        refreshButton.addListener(new RefreshListener(this, context));

        Table subContainer = new Table();
        subContainer.add(WidgetFactory.wrappedHeadingLabel(AboutLabels.resetsHeading, 14)).expand().left().padLeft(UiHelper.scaleDp(2));
        subContainer.row();
        subContainer.add(tokensLabel).expand().left().padLeft(UiHelper.scaleDp(2));

        Table subContainer2 = new Table();
        subContainer2.add(refreshButton).size(UiHelper.scaleDp(40), UiHelper.getScaledHeight(refreshButton.getStyle().up, UiHelper.scaleDp(40)));
        subContainer2.add(subContainer);

        Button buyTokens = WidgetFactory.rewardLabelButton(skin, ResourceType.EXPEDITION_TOKENS, AboutLabels.shop);
        buyTokens.addListener(new BuyTokensListener(this, context));

        Table topContainer = new Table();
        topContainer.add(subContainer2).expand().left().padLeft(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(-8));
        topContainer.add(buyTokens).expand().right().padRight(UiHelper.scaleDp(10)).padTop(UiHelper.scaleDp(10));

        Table mainContainer = new Table();
        mainContainer.add(container).padTop(UiHelper.scaleDp(10));
        mainContainer.row();
        mainContainer.add(topContainer).expandX().fillX().padTop(UiHelper.scaleDp(5));
        mainContainer.row();
        mainContainer.add(this.map).expand().fill().padBottom(UiHelper.percentOfHeight(10));

        background = new ZeroSizeImage(skin.getDrawable("external_expedition/external_expedition/campaign_map_bg"));
        // The background is added first so it draws under the content table.
        this.add(background);
        this.add(mainContainer);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Read every frame, so the label follows changes to the reset count without an explicit
        // refresh.
        int tokens = GameHelper.expeditionResetCount(context.gameSession);
        tokensLabel.setText("(" + AboutLabels.remainingCountFormat.format(tokens) + ")");
    }

    public final void claimRewards() {
        // The chapter chest is only requested once every node is claimed.
        boolean allClaimed = true;
        // An empty node list leaves allClaimed true.
        for (ExpeditionNode e : chapter.nodes) {
            // Once any node is unclaimed, the flag stays false for the rest of the loop.
            allClaimed = !e.claimed ? false : allClaimed;
        }
        if (allClaimed) {
            ServerRequests.claimExpeditionChest(context.expeditionStats, new ExpeditionRewardCallback(this));
        }
    }

    public final void showChapter(ExpeditionChapter chapter, int index, boolean dataPending) {
        // Index 0 hides the left arrow; index 4 hides the right arrow and clips the path at the
        // third node.
        map.leftButton.setVisible(index != 0);
        map.rightButton.setVisible(index < 4);
        map.setClipped(index == 4);
        map.setChapter(index);

        // Index 1 to 4 picks that chapter's background; any other value uses the first chapter's.
        switch(index) {
            case 1:
                background.setDrawable(skin.getDrawable("external_expedition/external_expedition/campaign_map_ch2_bg"));
                break;
            case 2:
                background.setDrawable(skin.getDrawable("external_expedition/external_expedition/campaign_map_ch3_bg"));
                break;
            case 3:
                background.setDrawable(skin.getDrawable("external_expedition/external_expedition/campaign_map_ch4_bg"));
                break;
            case 4:
                background.setDrawable(skin.getDrawable("external_expedition/external_expedition/campaign_map_ch5_bg"));
                break;
            default:
                background.setDrawable(skin.getDrawable("external_expedition/external_expedition/campaign_map_bg"));
        }
        // Stored after the arrows and art are set; claimRewards and ExpeditionRewardCallback read
        // these.
        this.chapter = chapter;
        this.chapterIndex = index;

        titleLabel.setText(chapter.name);

        ExpeditionNodeView lastUnclaimedNode = null;
        boolean foundFirstAvailableNode = false;
        // chapter.nodes must hold at least three entries, since get(i) runs for i up to 2.
        for (int i = 0; i < 3; i++) {
            ExpeditionNodeView nodeView = map.getNode(i);
            nodeView.setCallback(this);
            // Only the first unclaimed node is available, and no node is when dataPending is
            // false. Example: claimed flags true, false, false with dataPending true make node 1
            // available and node 2 locked.
            boolean isAvailable = !foundFirstAvailableNode && !chapter.nodes.get(i).claimed && dataPending;
            boolean isLast = i == 2;
            // Node 0 is locked only when dataPending is false; each later node is locked while the
            // node before it is unclaimed.
            boolean isLocked = i == 0 ? !dataPending : i != 0 && !chapter.nodes.get(i - 1).claimed;
            boolean isClaimed = chapter.nodes.get(i).claimed;
            if (isAvailable) {
                foundFirstAvailableNode = true;
            }

            if (isClaimed) {
                // context.maxNodeIndex only grows; lastUnclaimedNode ends as the last claimed node
                // in this call that raised it.
                if (chapter.nodes.get(i).index > context.maxNodeIndex) {
                    context.maxNodeIndex = chapter.nodes.get(i).index;
                    lastUnclaimedNode = nodeView;
                }
            }

            nodeView.setState(isAvailable, isLast, isLocked, isClaimed, chapter.completed, chapter.nodes.get(i));

        }

        // This check reads the screen's dataPending field, not the dataPending parameter used in
        // the loop.
        if (lastUnclaimedNode != null && !context.dataPending) {
            lastUnclaimedNode.playPressAnimation();
        }
    }

    /**
     * Each fight request from a node view runs the all-claimed check before any chest request is
     * sent.
     */
    @Override
    public final void onFightRequested() {
        claimRewards();
    }

}
