/*
 * Represents a dungeon mode as an entry that lists the cells where something can be found. open()
 * navigates to the dungeon screen. isLocked() combines an activity unlock check with a mode check
 * from DungeonHelper. openDialog() reports whichever check fails first. The tooltip walks a chain
 * of DungeonCell objects linked through getNext.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.data.dungeon.DungeonCell;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class DungeonItem implements ShopItem {
	
	private BattleMode type;
	private PlayerContext profile;
	/**
	 * Head of the linked cell chain; getTooltip dereferences it directly, so it must not be null
	 * when a tooltip is built.
	 */
	private DungeonCell cell;
	

	DungeonItem(BattleMode type, PlayerContext profile, DungeonCell cell) {
		this.type = type;
		this.profile = profile;
		this.cell = cell;
	}
	
	@Override
	public String getIconPath() {
		return "base/dungeon/how_to_get";
	}
	
	@Override
	public String getDescription() {
		return LocalizedStrings.getGameModeName(type);
	}
	
	@Override
	public void open() {
	    UINavHelper.navigateTo(ScreenType.DUNGEON);
	}
	
	
	@Override
	public boolean isLocked() {
		// Locked if either the level-based unlock or the dungeon mode unlock is missing.
		return !Unlockables.isUnlockedForActivity(profile, type, null) || !DungeonHelper.isModeUnlocked(profile, type); 
	}
	
	@Override
	public Actor createActor(AtlasSkin skin) {
		return null;
	}
	
	@Override
	public Actor getTooltip() {
		DungeonCell displayCell = cell;
		StringBuilder cellContents = new StringBuilder();
		cellContents.append(AboutLabels.dungeonCellEntry.format(LocalizedStrings.formatAbbreviated(displayCell.getRow()),
				LocalizedStrings.formatAbbreviated(displayCell.getColumn())));
		// Appends each following cell with a ", " separator. A chain of three cells gives "A, B,
		// C" with each entry formatted from its row and column. The loop ends at the first cell
		// whose getNext is null.
		while (displayCell.getNext() != null) {
			displayCell = displayCell.getNext();
			cellContents.append(", ");
			cellContents.append(AboutLabels.dungeonCellEntry.format(LocalizedStrings.formatAbbreviated(displayCell.getRow()),
					LocalizedStrings.formatAbbreviated(displayCell.getColumn())));			
		}
		return WidgetFactory.contentLabelColored(AboutLabels.dungeonCellsTooltip.format(cellContents.toString()), 12, isLocked() ? "gray" : "bright_blue");
	}
	
	@Override
	public long getAmount() {
		return -1;
	}

	@Override
	public DungeonStep getKey() {
	    return null;
	}

    @Override
    public void openDialog() {
    	// The mode check comes first, so when both checks fail only the mode-locked message is
    	// shown.
    	if (!DungeonHelper.isModeUnlocked(profile, type)) {
    		GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.dungeonModeLocked, false);
    	} else if (!Unlockables.isUnlockedForActivity(profile, type, null)) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.unlockAtLevel.format(AboutLabels.dungeonName.toString(), Unlockables.getRequiredLevel(Unlockable.fromActivity(type, null)), false));
        }
    }

    @Override
    public boolean isClickable() {
        return false;
    }
	
	
}
