/*
 * Orders mail for the chat list by three keys in turn. Mail whose status MerchantTrader reports as
 * global comes first. Next comes mail whose status is GLOBAL. Within equal keys, the most recently
 * created mail comes first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.network.messages.MailMessageSource;

import java.util.Comparator;

final class ChatMessageComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		com.prirevik.voxelgo.game.dungeon.Mail a = (com.prirevik.voxelgo.game.dungeon.Mail) o1;
		com.prirevik.voxelgo.game.dungeon.Mail b = (com.prirevik.voxelgo.game.dungeon.Mail) o2;
		
		// Deal with global server messages
		if (MerchantTrader.isGlobalMessage(a.getStatus())) {
			if (!MerchantTrader.isGlobalMessage(b.getStatus())) {
				return -1;
			}
		} else if (MerchantTrader.isGlobalMessage(b.getStatus())) {
			return 1;
		}
		
		// Deal with messages from the GLOBAL source
		if (a.getStatus() == MailMessageSource.GLOBAL) {
			if (b.getStatus() != MailMessageSource.GLOBAL) {
				return -1;
			}
		} else if (b.getStatus() == MailMessageSource.GLOBAL) {
			return 1;
		}
		
		// Descending by time: a created at 100 and b at 200 returns 1, so b sorts before a.
		long aTimestamp = a.getCreatedAt();
		long bTimestamp = b.getCreatedAt();
		
		if (aTimestamp < bTimestamp) {
			return 1;
		} else if (aTimestamp > bTimestamp) {
			return -1;
		}
		return 0;
	}

}
