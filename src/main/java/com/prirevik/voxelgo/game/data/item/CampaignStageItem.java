/*
 * Represents one campaign stage as an entry in a list of item sources, identified by the
 * DungeonStep key (dungeonType, index, count). open() shows the campaign screen at that stage with
 * the recommended item. openDialog() shows a sticky message naming the stage's chapter and
 * campaign as locked. isLocked() asks GameContext whether the stored profile can reach the stage.
 * The description, tooltip, icon and stamina badge are all built from the same key. getKey returns
 * the key, so hasSlot is true here, while the keyless entries in this package give false.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.CampaignBackgrounds;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.widgets.CampaignLevelNode;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class CampaignStageItem implements ShopItem {
    
    private DungeonStep key;
    private ItemType recommendedItem;
    /**
     * May be null; isLocked then reports the stage as unlocked.
     */
    private PlayerContext profile;
    
    CampaignStageItem(DungeonStep key, ItemType recommendedItem, PlayerContext profile) {
        this.key = key;
        this.recommendedItem = recommendedItem;
        this.profile = profile;
    }
    
    @Override
    public void open() {
        GameHolder.game.getScreenManager().showScreen(new CampaignScreen(key.dungeonType, key.index, key.count, recommendedItem, false));
    }
    
    @Override
    public void openDialog() {
        GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.campaignStageLocked.format(LocalizedStrings.getChapterTitle(key.dungeonType, key.index), LocalizedStrings.getCampaignName(key.dungeonType, key.index, key.count)), false);
    }
    
    @Override
    public boolean isLocked() {
        // Locked only when a profile exists and GameContext reports the level as not accessible,
        // so a null profile always yields false.
        return profile != null && !GameContext.isLevelAccessible(profile, key.dungeonType, key.index, key.count);
    }
    
    @Override
    public String getDescription() {
        // Elite stages show attempts left out of the level's default limit, with a colour chosen
        // in order: gray when no attempts remain, white when locked, otherwise bright_purple. Any
        // other mode shows only the chapter, one-based, so index 0 reads as chapter 1.
        if (key.dungeonType == BattleMode.CAMPAIGN_ELITE) {
            String levelId = CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, key.index, key.count);
            int maxAttempts = ArenaUtils.getDefaultLimit(levelId);
            int attemptsLeft = profile.getNamedCount(levelId);
            return AboutLabels.eliteStageDescription.format(key.index + 1, attemptsLeft, maxAttempts, attemptsLeft == 0 ? "gray" : (isLocked() ? "white" : "bright_purple"));
        }
        return AboutLabels.chapterLabel.format(key.index + 1);
    }
    
    @Override
    public long getAmount() {
        return 0;
    }
    
    @Override
    public Actor getTooltip() {
        return WidgetFactory.contentLabelColored(LocalizedStrings.getCampaignName(key.dungeonType, key.index, key.count), 12, isLocked() ? "gray" : "bright_blue");
    }
    
    @Override
    public DungeonStep getKey() {
        return key;
    }
    
    @Override
    public String getIconPath() {
        // The background comes from the chapter index in the CampaignBackgrounds table. The
        // foreground is count divided by 3 with integer division, so counts 0 to 2 share
        // foreground 0 and counts 3 to 5 share foreground 1.
        int bg = CampaignBackgrounds.getAll()[key.index];
        int fg = key.count / 3;
        return CampaignLevelNode.getNodeTexturePath(bg, fg);
    }
    
    @Override
    public Actor createActor(AtlasSkin skin) {
        Table root = new Table();
        Image energyImg = new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.STAMINA)));
        energyImg.setSize(UiHelper.scaleDp(20.0F), UiHelper.scaleDp(20.0F));
        // layout() computes the image's drawn width and height from the size just set; the cell
        // below reads them, and without this call they would still be 0.
        energyImg.layout();
        // The negative right and bottom padding pull the icon against the cost label.
        root.add(energyImg).size(energyImg.getImageWidth(), energyImg.getImageHeight()).padRight(UiHelper.scaleDp(-2.0F)).padBottom(UiHelper.scaleDp(-2.0F));
        // The stamina cost comes from the stats for this mode, looked up by chapter index and
        // stage count.
        root.add(WidgetFactory.contentLabel(UiHelper.formatCompactInt(CampaignStats.getLevelStats(key.dungeonType).getStaminaCost(key.index, key.count))));
        return root;
    }
    
    @Override
    public boolean isClickable() {
        return true;
    }
    
}
