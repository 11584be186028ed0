/*
 * A dialog that walks the player through a list of war boxes one at a time, three reward cards per
 * box. The constructor lays out three fill containers, the remaining-count label and a confirm
 * button, then shows the first box without animation. A card tap sets selectedReward and enables
 * confirm; confirm records the pick in rewardResult, removes the box and reveals the next one or
 * closes. Closing sends all recorded picks in one claim request.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.OpenWarBoxes;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.WarBox;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.GameHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A panel for choosing a war reward.
 */
public final class WarRewardPickDialog extends ResourceDialog {
    /**
     * Fixed slots whose actors are replaced for each box, so the reward table layout is built
     * once.
     */
    Container<Actor>    slot1, slot2, slot3;
    Button              confirmButton;

    
    Label               countLabel;
    /**
     * Holds only the cards of the box on screen; cleared on each reveal and refilled by
     * createRewardCard, so graying never reaches old cards.
     */
    Set<RewardIcon>     rewardCards = new HashSet<>();
    private Table rewardTable;
    
    RewardType              selectedReward = RewardType.UNKNOWN;
    /**
     * Accumulates box id to chosen type and box id to dropped reward across all confirms until
     * close.
     */
    OpenWarBoxes            rewardResult = new OpenWarBoxes();

    /**
     * rewards must hold at least one box, since the last step reads rewards.get(0) and List.get
     * throws on an empty list; the confirm listener removes from this same list.
     */
    public WarRewardPickDialog(List<WarBox> rewards) {
        super(AboutLabels.rewardPickTitle);
        slot1 = new Container<>();
        slot1.fill();
        slot2 = new Container<>();
        slot2.fill();
        slot3 = new Container<>();
        slot3.fill();

        rewardTable = new Table();
        float cardSize = UiHelper.scaleDp(65);
        rewardTable.defaults().size(cardSize).space(UiHelper.scaleDp(20));
        rewardTable.add(slot1);
        rewardTable.add(slot2);
        rewardTable.add(slot3);
   
        // Add remaining count
        countLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(rewards.size()), 16);
        Table info = UiHelper.createIconLabel(skin, "base/War/war_box", countLabel, false);

        // Add confirm button (disabled until a reward is picked)
        confirmButton = WidgetFactory.blueButton(skin, AboutLabels.confirm);
        // revealRewards disables the button at the end of this constructor, so the gray drawable
        // is what shows until a card is picked.
        confirmButton.getStyle().disabled = skin.getDrawable(StandardButtonTheme.GRAY.offTexture);

        confirmButton.addListener(new RewardConfirmListener(this, rewards));

        Table bottomRow = new Table();
        // An empty cell as wide as the count table on the right balances the row around the
        // button.
        bottomRow.add().size(info.getPrefWidth());
        bottomRow.add(confirmButton).minWidth(UiHelper.scaleDp(80)).space(UiHelper.scaleDp(10));
        bottomRow.add(info);
        
        // Add widgets to the dialog
        topContent.add(WidgetFactory.contentLabelSized(AboutLabels.rewardPickPrompt, 16)).space(UiHelper.scaleDp(10));
        topContent.row();
        topContent.add(rewardTable).space(UiHelper.scaleDp(10));
        topContent.row();
        topContent.add(bottomRow).space(UiHelper.scaleDp(10));
        
        // Reveal the first card
        revealRewards(rewards.get(0), false);
    }
    
    void revealRewards(WarBox reward, boolean animate) {
        // Disable button from last pick
        confirmButton.setDisabled(true);
        //Clear old pick list
        rewardCards.clear();
        if (animate) {
            // Fade the cards out, replace them with the new reward cards, then fade them back in
            Timeline seq = Timeline.createSequence();
            // The card swap runs inside the timeline between the two tweens, so the old cards stay
            // until the first tween ends.
            seq.push(Tween.to(rewardTable, 3, .25f).target(0));
            seq.push(Tween.call(new RewardRevealCallback(this, reward)));
            seq.push(Tween.to(rewardTable, 3, .25f).target(1));
            GameHolder.game.getTweenManager().add(seq);
        } else {
            slot1.setActor(createRewardCard(reward, RewardType.REWARD_1));
            slot2.setActor(createRewardCard(reward, RewardType.REWARD_2));
            slot3.setActor(createRewardCard(reward, RewardType.REWARD_3));
        }
    }
    
    Actor createRewardCard(WarBox reward, RewardType type) {
        // Reads the reward for this type from the box's reward map; confirm later reads the same
        // map with selectedReward.
        RewardIcon img = new RewardIcon(skin, reward.rewards.get(type));
        img.enableInfo(true);
        // Add a click listener, stick in our icon set
        img.setUserObject(type);
        
        rewardCards.add(img);
        img.addListener(new RewardSelectListener(this, img));
        return img;
    }
    
    @Override
    public void close() {
        // When the dialog is closed, claim the rewards!
        if(rewardResult.selections.size() > 0) {
            // Only reached after at least one confirm; closing earlier sends no claim.
            ServerRequests.claimWarBox(rewardResult);
        }
        super.close();
    }
}
