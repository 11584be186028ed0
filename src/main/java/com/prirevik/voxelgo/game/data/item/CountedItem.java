/*
 * Represents a challenge mode at one difficulty as an entry. The lock check and the dialog both
 * build an Unlockable from the mode and difficulty and test it against the current player held by
 * GameHolder, not a stored profile. open() shows the challenges screen for the mode. The tooltip
 * shows the difficulty name in gray when locked and in bright_blue otherwise.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ChallengesScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CountedItem implements ShopItem {
    
    private BattleMode type;
    /**
     * The difficulty; together with type it selects the Unlockable checked for this entry.
     */
    private StarLevel context;
    
    CountedItem(BattleMode type, StarLevel context) {
        this.type = type;
        this.context = context;
    }
    
    @Override
    public String getIconPath() {
        return UiHelper.getChallengeIconPath(type);
    }
    
    @Override
    public String getDescription() {
        return LocalizedStrings.getGameModeName(type);
    }
    
    @Override
    public Actor createActor(AtlasSkin skin) {
        return null;
    }
    
    @Override
    public Actor getTooltip() {
        return WidgetFactory.contentLabelColored(LocalizedStrings.getDifficultyName(context), 12, isLocked() ? "gray" : "bright_blue");
    }
    
    @Override
    public DungeonStep getKey() {
        return null;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
    
    @Override
    public long getAmount() {
        // Returns 0, unlike the -1 of the chest, dungeon, merchant and sign-in entries, so sorting
        // by amount keeps the two groups apart.
        return 0;
    }
    
    @Override
    public void open() {
        GameHolder.game.getScreenManager().showScreen(new ChallengesScreen(type));
    }
    
    @Override
    public boolean isLocked() {
        // Recomputes the Unlockable on every call, so the result follows the player's current
        // level.
        return !Unlockables.isUnlocked(Unlockable.fromActivity(type, context), GameHolder.game.getPlayer());
    }

    @Override
    public void openDialog() {
        Unlockable unlockable = Unlockable.fromActivity(type, context);
        // The unlock state is checked again, so calling this on an unlocked entry shows nothing.
        // When locked, the message reads as "mode: difficulty" with the required level and is
        // shown for a fixed duration of 5.0.
        if (!Unlockables.isUnlocked(unlockable, GameHolder.game.getPlayer())) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageFor(AboutLabels.unlockAtLevel.format(LocalizedStrings.getGameModeName(type) + ": " + LocalizedStrings.getDifficultyName(context),
                            Unlockables.getRequiredLevel(unlockable)).toString(), 5.0F);
        }
    }
    
}
