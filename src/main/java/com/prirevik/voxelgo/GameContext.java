package com.prirevik.voxelgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Campaign progress questions the map and quest screens ask about a player, and the folder that
 * downloads go to. The running game itself is com.prirevik.voxelgo.GameHolder.game.
 */
public final class GameContext {

    /** Folder under external storage that holds downloaded content. */
    private static final String DOWNLOAD_DIRECTORY = "voxelgo";

    private GameContext() {
    }

    public static String getDownloadDirectory() {
        return DOWNLOAD_DIRECTORY;
    }

    /** Every third node, starting at the third, is a major node; elite campaigns have only those. */
    public static boolean isSpecialLevel(int level) {
        return level % 3 == 2;
    }

    public static int getStarCount(PlayerContext player, BattleMode mode, int chapter, int level) {
        return player.getUpgradeLevel(mode, chapter, level).getRank();
    }

    /**
     * A node is open once the node before it in the same campaign has stars; the first node is
     * always open. An elite node also needs its basic node won. With CAMPAIGN_UNLOCKED set,
     * everything is open.
     */
    public static boolean isLevelAccessible(PlayerContext player, BattleMode mode, int chapter, int level) {
        if (player.isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED)) {
            return true;
        }
        if (mode == BattleMode.CAMPAIGN_ELITE && getStarCount(player, BattleMode.CAMPAIGN_BASIC, chapter, level) <= 0) {
            return false;
        }
        int[] previous = previousNode(mode, chapter, level);
        return previous == null || getStarCount(player, mode, previous[0], previous[1]) > 0;
    }

    /** The node the player plays next: the first open node without stars, or the last node. */
    public static DungeonStep getDungeonStep(PlayerContext player, BattleMode mode) {
        int lastChapter = 0;
        int lastLevel = 0;
        int chapters = CampaignStats.getLevelStats(mode).getStageCount();
        for (int chapter = 0; chapter < chapters; chapter++) {
            int levels = CampaignStats.getLevelStats(mode).getLevelCount(chapter);
            for (int level = 0; level < levels; level++) {
                if (mode == BattleMode.CAMPAIGN_ELITE && !isSpecialLevel(level)) {
                    continue;
                }
                lastChapter = chapter;
                lastLevel = level;
                if (getStarCount(player, mode, chapter, level) <= 0) {
                    return new DungeonStep(mode, chapter, level);
                }
            }
        }
        return new DungeonStep(mode, lastChapter, lastLevel);
    }

    /** Debug: gives the player count of the item. */
    public static void grantItem(ItemType item, int count) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.COUNT, Integer.toString(count));
        CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_GIVE_ITEM, null, item,
                com.prirevik.voxelgo.GameHolder.game.getPlayer(), null, params, null);
    }

    /**
     * The diamonds the next reset of the elite level's attempts costs: priced by the resets used
     * so far, as the RESET_ELITE_LEVEL command charges them.
     */
    public static int getRefillCost(PlayerContext player, int chapter, int stage) {
        return CampaignStats.getEliteResetCost(player.getNamedValue(CampaignStats.getResetLevelName(chapter, stage)));
    }

    /** Node art of a campaign region that has none of its own: the first region's nodes. */
    public static List<String> getDefaultNodeNames() {
        List<String> names = new ArrayList<>();
        for (int node = 1; node <= 7; node++) {
            names.add("base/campaign/Human_Node" + node);
        }
        return names;
    }

    /**
     * A sign-in connection failed: starts the result's resolution when it has one (the activity
     * gets requestCode back), else shows the message. False when nothing was started.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
            int requestCode, String message) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution's intent is gone: try to connect again.
                client.connect();
                return false;
            }
        }
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
        return false;
    }

    /** The node before the given one in the campaign's order, or null for the first node. */
    private static int[] previousNode(BattleMode mode, int chapter, int level) {
        int c = chapter;
        int l = level - 1;
        while (c >= 0) {
            for (; l >= 0; l--) {
                if (mode != BattleMode.CAMPAIGN_ELITE || isSpecialLevel(l)) {
                    return new int[]{c, l};
                }
            }
            c--;
            if (c >= 0) {
                l = CampaignStats.getLevelStats(mode).getLevelCount(c) - 1;
            }
        }
        return null;
    }
}
