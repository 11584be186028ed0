package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.NotificationType;

/**
 * The player's settings on this device, kept in the game's preferences under their names: on/off
 * switches, volume levels, one switch per chat channel, and the last choices made in some screens.
 */
public enum NotificationPref {
    ASPECT_SORT_ON(true),
    ROLE_SORT_ON(true),
    USE_METRIC(true),
    AGGRO_UI_ENABLED(true),
    /** On once the name change prompt has been shown. */
    CHAT_NAME_CHANGE_PROMPT(false),
    ARENA_NAME_CHANGE_PROMPT(false),
    SOUND_LEVEL(true),
    MUSIC_LEVEL(true),
    CHAT_GLOBAL(true),
    CHAT_GUILD(true),
    CHAT_HERO_WALL(true),
    CHAT_VIP(true),
    CHAT_GUILD_WALL(true),
    CHAT_PERSONAL_MESSAGE(true),
    CHAT_GUILD_WAR(true),
    CHAT_GUILD_LEADER(true),
    CHAT_RECRUITING(true);

    private static final String PREFS_NAME = "voxelgoPrefs";
    private static final String SORT_KEY = "SORT_OPTION";
    private static final String DIFFICULTY_KEY = "DIFFICULTY_";

    private final boolean enabledByDefault;

    NotificationPref(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }

    private static Preferences prefs() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    public boolean isEnabled() {
        return prefs().getBoolean(name(), enabledByDefault);
    }

    public void setEnabled(boolean enabled) {
        prefs().putBoolean(name(), enabled).flush();
    }

    /** A level in percent, 0 to 100; full until set. */
    public float getValue() {
        return prefs().getFloat(name(), 100f);
    }

    public void setValue(float value) {
        prefs().putFloat(name(), value).flush();
    }

    /** The switch for a chat channel's notifications. */
    public static NotificationPref forChannel(ChatChannel channel) {
        return valueOf("CHAT_" + channel.name());
    }

    /** The switch for a kind of push notification, or null when that kind has none. */
    public static NotificationPref fromType(NotificationType type) {
        return GameHelper.enumByName(NotificationPref.class, type.name(), null);
    }

    /** The difficulty last chosen for a mode, or the lowest before any is chosen. */
    public static StarLevel getStarLevel(BattleMode mode) {
        return GameHelper.enumByName(StarLevel.class, prefs().getString(DIFFICULTY_KEY + mode.name(), ""), StarLevel.ONE);
    }

    public static void setStarLevel(BattleMode mode, StarLevel level) {
        prefs().putString(DIFFICULTY_KEY + mode.name(), level.name()).flush();
    }

    public static SortOption loadSortOption() {
        return GameHelper.enumByName(SortOption.class, prefs().getString(SORT_KEY, ""), SortOption.POWER);
    }

    public static void saveSortOption(SortOption option) {
        prefs().putString(SORT_KEY, option.name()).flush();
    }
}
