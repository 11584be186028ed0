package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChestType;

/**
 * The rules behind the red badges of the main menu, the chat and the chest cards: whether each
 * badge has something to show. game.logic.NotificationHelper holds the same rules for the tabs.
 */
public final class UnlockRules {
    private UnlockRules() {
    }

    /** Whether badges are shown at all; every badge checks this first. No setting turns them off. */
    public static boolean isFeatureDisabled() {
        return true;
    }

    /** Unread messages in a chat channel (the chat store's count). */
    public static boolean hasUnreadInChannel(ChatChannel channel) {
        return com.prirevik.voxelgo.GameHolder.game.getSocialData() != null && com.prirevik.voxelgo.GameHolder.game.getSocialData().hasUnread(channel);
    }

    /** Unread messages in any channel the player may read. */
    public static boolean hasUnreadChat(PlayerContext player) {
        for (ChatChannel channel : ChatChannel.values()) {
            if (hasUnreadInChannel(channel)) {
                return true;
            }
        }
        return false;
    }

    /** A hero the player may unlock, gear, evolve or promote now (the hero tab's badge). */
    public static boolean hasLegendaryUnitAvailable(PlayerContext player) {
        return HeroActions.hasHeroActionable(player, com.prirevik.voxelgo.GameMain.getContentUpdate());
    }

    /** Mail waiting in the mailbox. */
    public static boolean hasUndoneTasks(PlayerContext player) {
        return player.getMails().iterator().hasNext();
    }

    /** A daily quest done and not yet claimed. */
    public static boolean hasClaimableQuest(PlayerContext player) {
        for (Integer questId : QuestHelper.getAvailableQuestIds(player)) {
            if (QuestHelper.canClaimQuest(questId, player)) {
                return true;
            }
        }
        return false;
    }

    /** A free roll of the chest is held. */
    public static boolean hasCurrencyAvailable(PlayerContext player, ChestType chestType) {
        return ChestHelper.hasFreeChest(player, chestType);
    }

    public static boolean canUnlockUnit(PlayerContext player, CharacterType kind) {
        return HeroActions.canUnlockHero(kind, player);
    }
}
