/*
 * Builds one row of a quest list: an icon with a wrapped name and description on top, then the
 * rewards beside an action column that holds a subtitle and a claim button. All data is read once
 * at construction from quest stats and the current player and guild, so the row is a snapshot and
 * must be rebuilt to show new progress. A tap on the claim button goes through ClaimClickListener
 * to the listener with this row's quest id. Subclasses can drop the subtitle heading by overriding
 * hasSubtitle.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.data.quests.QuestKind;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

public class QuestRow extends ScrollRowPanel {
    /**
     * ClaimClickListener reads this and listener directly.
     */
    protected int questId;
    protected QuestRowListener listener;

    public QuestRow(AtlasSkin context, int questId, int size, QuestRowListener listener) {
        super(context, size, false);
        this.listener = listener;
        this.questId = questId;
        Image questIcon = new Image(context.getDrawable(QuestStats.getIcon(questId)));
        Image itemFrame = new Image(context.getDrawable("base/gear_state/item_frame_thick"));
        // Stack order puts the thick frame over the quest icon.
        Stack iconStack = new Stack(questIcon, itemFrame);
        TextLabel title = WidgetFactory.wrappedHeadingLabelSized(QuestHelper.getQuestName(questId), 18, 8);
        TextLabel description = WidgetFactory.wrappedContentLabelSized(QuestHelper.getQuestDescription(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer()), 14, 8);
        Table descriptionTable = new Table();
        descriptionTable.add(title).expandX().fillX();
        descriptionTable.row();
        descriptionTable.add(description).padTop(UiHelper.scaleDp(5.0F)).expand().fillX().top();
        Table questTitleTable = new Table();
        questTitleTable.add(iconStack).size(UiHelper.scaleDp(60.0F)).padRight(UiHelper.scaleDp(10.0F));
        questTitleTable.add(descriptionTable).expand().fill();
        // Rewards can depend on the player and guild, not just on the quest.
        final Collection<RewardDrop> rewards = QuestStats.getRewards(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer(), com.prirevik.voxelgo.GameHolder.game.getGuild());
        Table rewardTable = new Table();
        // With no rewards the table stays empty, heading included.
        if (!rewards.isEmpty()) {
            rewardTable.add(WidgetFactory.headingLabelSized(AboutLabels.rewardLabel + ":", 14)).padRight(UiHelper.scaleDp(5.0F));
            // Defaults are set after the heading is added, so they apply only to reward cells; the
            // heading has its own 5 dp pad.
            rewardTable.defaults().padRight(UiHelper.scaleDp(5.0F));
            int tableCount = 0;
            // With three rewards, the first row holds the heading, reward 1 and reward 2, and the
            // second row holds an empty cell and reward 3. With exactly two, the trailing empty
            // cell starts an otherwise blank row.
            for (RewardDrop reward : rewards) {
                rewardTable.add(new PlayerBadge(context, reward));
                tableCount++;
                // two rewards per row, the next row starts under the heading's empty cell
                if (tableCount % 2 == 0) {
                    rewardTable.row();
                    rewardTable.add();
                }
            }
        }
        boolean canClaim = QuestHelper.canClaimQuest(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer());
        // A claimable quest shows the claim text on a green button; any other quest shows its
        // subtitle on a blue one.
        CharSequence text = canClaim ? AboutLabels.claimText : QuestHelper.getQuestSubtitle(questId);
        Button claimButton = WidgetFactory.sizedColorButton(context, text, 14, canClaim ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE);
        // Appending the quest id gives each row's claim button its own tutorial name.
        ActorExtensions.setTutorialName(claimButton, ButtonId.QUEST_ROW_CLAIM_REWARD.name() + questId);
        claimButton.addListener(new ClaimClickListener(this));
        // The button is hidden when the quest can't be claimed and has no button action, but it
        // still keeps its cell in the layout.
        claimButton.setVisible(QuestHelper.canClaimQuest(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer()) || !QuestStats.getButtonAction(questId).isEmpty());
        Table actionTable = new Table();
        // When hasSubtitle is true the subtitle is a heading above the button; otherwise an empty
        // cell keeps the button on the second row.
        if (this.hasSubtitle()) {
            actionTable.add(WidgetFactory.headingLabelSized(this.getSubtitle(), 18));
        } else {
            actionTable.add();
        }
        actionTable.row();
        actionTable.add(claimButton).padTop(UiHelper.scaleDp(-5.0F)).width(UiHelper.scaleDp(100.0F));
        // The button has a -5 dp top pad and overlaps the subtitle. toBack moves it first among
        // the table's children so it draws underneath, while the cell order stays the same.
        claimButton.toBack();
        // A monthly card that can't be claimed yet but still has diamond days left replaces the
        // whole action column with a gray active-card button and, under it, the subtitle in bright
        // blue.
        if (QuestStats.getQuestType(questId) == QuestKind.MONTHLY_CARD) {
            int diamondDays = com.prirevik.voxelgo.GameHolder.game.getPlayer().getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS);
            if (!QuestHelper.canClaimQuest(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer()) && diamondDays > 0) {
                // This drops the subtitle and the claim button added above, along with the
                // button's claim listener.
                actionTable.clearChildren();
                Button costButton = WidgetFactory.sizedColorButton(context, AboutLabels.monthlyCardActiveText, 14, StandardButtonTheme.GRAY);
                actionTable.add(costButton).width(UiHelper.scaleDp(100.0F));
                actionTable.row();
                actionTable.add(WidgetFactory.contentLabelColored(this.getSubtitle(), 14, "bright_blue")).padTop(UiHelper.scaleDp(3.0F));
                costButton.toBack();
            }
        }
        Table questContent = new Table();
        questContent.add(rewardTable).expandX().left();
        // The negative top pad pulls the action column up toward the title block.
        questContent.add(actionTable).padLeft(UiHelper.scaleDp(10.0F)).padTop(-UiHelper.scaleDp(12.0F));
        Table mainTable = new Table();
        mainTable.add(questTitleTable).expandX().fillX().padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F)).padTop(UiHelper.scaleDp(10.0F));
        mainTable.row();
        mainTable.add(questContent).expandX().fillX().padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(5.0F)).padTop(UiHelper.scaleDp(-5.0F));
        this.add(mainTable);
    }

    protected boolean hasSubtitle() {
        return true;
    }

    /**
     * Chooses the text by quest type, and every path returns an empty string when there is nothing
     * to show.
     */
    private CharSequence getSubtitle() {
        // An id of -1 skips all lookups.
        if (questId == -1) {
            return "";
        }
        switch(QuestStats.getQuestType(questId)) {
            case FREE_STAMINA:
                // Free stamina shows its fixed text only while the quest is not yet claimable.
                return QuestHelper.canClaimQuest(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer()) ? "" : AboutLabels.freeStaminaText;
            case MONTHLY_CARD:
                if (QuestHelper.canClaimQuest(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                    return "";
                } else {
                    int diamondDays = com.prirevik.voxelgo.GameHolder.game.getPlayer().getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS);
                    // For example, 5 remaining days are filled into diamondDaysFormat, while 0 or
                    // fewer show nothing.
                    return diamondDays > 0 ? AboutLabels.diamondDaysFormat.format(diamondDays) : "";
                }
            default:
                int targetProgress = QuestHelper.getTargetProgress(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer());
                // A quest with no positive target shows no progress.
                if (targetProgress <= 0) {
                    return "";
                }
                int currentProgress = QuestHelper.getCurrentProgress(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer());
                // Progress is capped at the target, and the target itself is shown once the quest
                // is claimable. For example, 12 of 10 reads as 10 of 10, and 7 of 10 on a
                // claimable quest also reads as 10 of 10.
                return AboutLabels.progressFormat.format(UiHelper.formatCompactInt(currentProgress > targetProgress || QuestHelper.canClaimQuest(questId, com.prirevik.voxelgo.GameHolder.game.getPlayer()) ? targetProgress : currentProgress), UiHelper.formatCompactInt(targetProgress), "white");
        }
    }
}
