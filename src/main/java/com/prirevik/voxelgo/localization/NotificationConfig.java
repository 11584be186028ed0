package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.NotificationType;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * The texts and times of the push notifications: a kind's title and body, how long a shown one
 * stays, which user a queued one is for, and when a generated resource is full again.
 */
public final class NotificationConfig {

    private NotificationConfig() {
    }

    public static NotificationType[] getTypes() {
        return NotificationType.getCachedValues();
    }

    /** The settings row of a kind, named like its switch. */
    public static CharSequence getTypeName(NotificationType type) {
        NotificationPref pref = NotificationPref.fromType(type);
        return pref != null ? LocalizedStrings.getPreferenceName(pref) : text("NOTIFICATION_" + type.name());
    }

    public static CharSequence getTitle(NotificationType type) {
        return text("NOTIFICATION_" + type.name() + "_TITLE");
    }

    public static CharSequence getBody(NotificationType type) {
        return text("NOTIFICATION_" + type.name() + "_BODY");
    }

    /** A shown notification is taken down a day later. */
    public static long getLifetime(NotificationType type) {
        return TimeUtil.MILLIS_PER_DAY;
    }

    /**
     * Queued keys read "KIND:...:userID"; a key without a numeric last part is for every user (0).
     */
    public static long getUserID(NotificationType type, String key) {
        int at = key.lastIndexOf(':');
        if (at < 0) {
            return 0L;
        }
        try {
            return Long.parseLong(key.substring(at + 1));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getRegenTime(PlayerContext player) {
        return getRegenTime(player, ResourceType.STAMINA);
    }

    /**
     * The client time at which the resource reaches its cap, or 0 when it is not generating.
     */
    public static long getRegenTime(PlayerContext player, ResourceType type) {
        long next = ResourceHelper.nextGenerationTime(type, player);
        if (next < 0L) {
            return 0L;
        }
        int missing = ResourceHelper.getGenerationCap(type, player) - player.getCurrencyAmount(type);
        long full = next + ResourceHelper.getGenerationInterval(type, player) * Math.max(0, missing - 1);
        return TimeUtil.toClientTime(full);
    }

    private static String text(String key) {
        return LocalizedStrings.getGenericString(key, LocalizedStrings.getLocale());
    }
}
