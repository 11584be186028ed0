/*
 * Represents a merchant as an entry. open() sends each known merchant type to its own shop screen,
 * and any other type to the general merchant screen. isLocked() checks the Unlockable mapped from
 * the shop type against the current player. openDialog() explains the unlock level for only four
 * of the types.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class MerchantItem implements ShopItem {
	
	private MerchantType shop;
	
	MerchantItem(MerchantType shop) {
		this.shop = shop;
	}
	
	@Override
	public String getIconPath() {
		return "common/common/icon_merchant";
	}
	
	@Override
	public String getDescription() {
		return LocalizedStrings.getTraderName(shop);
	}
	
	@Override
	public void open() {
		switch (shop) {
			case BATTLE_ARENA:
				UINavHelper.navigateTo(ScreenType.BATTLE_ARENA_SHOP);
				break;
			case EXPEDITION:
                UINavHelper.navigateTo(ScreenType.EXPEDITION_SHOP);
				break;
			case CRYPT:
			    UINavHelper.navigateTo(ScreenType.CRYPT_SHOP);
			    break;
			case PEDDLER:
			    UINavHelper.navigateTo(ScreenType.PEDDLER);
                break;
			case BLACK_MARKET:
			    UINavHelper.navigateTo(ScreenType.BLACK_MARKET);
                break;
			case WAR_SHOP:
			    UINavHelper.navigateTo(ScreenType.WAR_SHOP);
                break;
			case ROYAL_TOURNAMENT:
			    UINavHelper.navigateTo(ScreenType.ROYAL_TOURNAMENT_SHOP);
			    break;
			// Any merchant type not listed above falls through to the general merchant screen.
			default:
                UINavHelper.navigateTo(ScreenType.MERCHANT);
		}
	}
	
	@Override
	public boolean isLocked() {
		// Unlockables.fromShopType maps the shop to its Unlockable, and the check uses the global
		// player rather than a stored profile.
		return !Unlockables.isUnlocked(Unlockables.fromShopType(shop), GameHolder.game.getPlayer());
	}
	
	@Override
	public Actor createActor(AtlasSkin skin) {
		return null;
	}
	
	@Override
	public Actor getTooltip() {
		return null;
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
		return -1;
	}
	
    @Override
    public void openDialog() {
        // Only BATTLE_ARENA, EXPEDITION, CRYPT and ROYAL_TOURNAMENT show a sticky message with the
        // shop name and the required level of the matching Unlockable.
        switch (shop) {
            case BATTLE_ARENA:
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.unlockAtLevel.format(AboutLabels.battleArenaName.toString(), Unlockables.getRequiredLevel(Unlockable.BATTLE_ARENA)), false);
                break;
            case EXPEDITION:
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.unlockAtLevel.format(AboutLabels.expeditionName.toString(), Unlockables.getRequiredLevel(Unlockable.EXPEDITION)), false);
                break;
            case CRYPT:
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.unlockAtLevel.format(AboutLabels.cryptName.toString(), Unlockables.getRequiredLevel(Unlockable.CRYPT)), false);
                break;
            case ROYAL_TOURNAMENT:
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.unlockAtLevel.format(AboutLabels.royalTournamentName.toString(), Unlockables.getRequiredLevel(Unlockable.ROYAL_TOURNAMENT)), false);
                break;
            // PEDDLER, BLACK_MARKET, WAR_SHOP and every other type show no message, even when
            // isLocked is true.
            case PEDDLER:
                break;
			case BLACK_MARKET:
				break;
			case WAR_SHOP:
			    break;
            default:
                break;
        }
    }
	
}
