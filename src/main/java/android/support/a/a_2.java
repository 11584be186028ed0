package android.support.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.AssetPatternSet;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Holder of the running game. GameMain.create() stores itself in a, and dispose() clears it. The
 * static members are the small helpers that the screens call beside it.
 */
public final class a_2 {

    /** The running game. */
    public static GameMain a;

    private a_2() {
    }

    /** Log tag of the given class slot. */
    public static String c(int slot) {
        return "VoxelGo-" + slot;
    }

    /** The folder under external storage with the given name. */
    public static FileHandle f(String directory) {
        return Gdx.files.external(directory);
    }

    /** Extra patterns of additional world content, by kind; this build adds none. */
    public static AssetPatternSet i() {
        return emptyPatterns();
    }

    public static AssetPatternSet k() {
        return emptyPatterns();
    }

    public static AssetPatternSet l() {
        return emptyPatterns();
    }

    private static AssetPatternSet emptyPatterns() {
        AssetPatternSet set = new AssetPatternSet();
        set.patterns = new HashSet<>();
        return set;
    }

    /** Debug: runs the named debug command for the player. */
    public static void g(String command) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.ID, command);
        debug(ServerActionType.DEBUG_COMMAND, null, params);
    }

    /** Debug: adds amount of the resource to the player (a negative amount spends it). */
    public static void a(ResourceType type, int amount) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.TYPE, type.name());
        params.put(ParamKey.COUNT, Integer.toString(amount));
        debug(ServerActionType.DEBUG_GIVE_RESOURCE, null, params);
    }

    /** Debug: sets the player's VIP level. */
    public static void e(int vipLevel) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.COUNT, Integer.toString(vipLevel));
        debug(ServerActionType.DEBUG_SET_VIP_LEVEL, null, params);
    }

    // ------------------------------------------------------------------ guild perks

    /** The perk's value at the guild's current level of it. */
    public static int a(GuildView guild, GuildPerk perk) {
        return GuildPerkStats.getRoundedValue(perk, guild.getStat(perk));
    }

    /** Whether the guild has the perk at its highest level. */
    public static boolean b(GuildView guild, GuildPerk perk) {
        return guild.getStat(perk) >= GuildPerkStats.getMaxPerkLevel(perk);
    }

    /** The influence the guild pays for the perk's next level. */
    public static int c(GuildView guild, GuildPerk perk) {
        return GuildPerkStats.getCost(perk, guild.getStat(perk) + 1);
    }

    // ------------------------------------------------------------------ time and text

    /** Start of the server day that holds the given server time. */
    public static long b(long time) {
        long offset = TimeUtil.serverZoneOffsetNow();
        return Math.floorDiv(time + offset, TimeUtil.MILLIS_PER_DAY) * TimeUtil.MILLIS_PER_DAY - offset;
    }

    /** Whether the text holds anything. */
    public static boolean b(String text) {
        return text != null && !text.isEmpty();
    }

    // ------------------------------------------------------------------ behavior parameters

    /** Reports an error unless params[index] is a number. */
    public static void a(String[] params, int index, ValidationContext context) {
        try {
            Float.parseFloat(params[index]);
        } catch (NumberFormatException e) {
            context.reportArgsError("number at " + index, params);
        }
    }

    /** Reports an error unless params[index] is a whole number. */
    public static void b(String[] params, int index, ValidationContext context) {
        try {
            Integer.parseInt(params[index]);
        } catch (NumberFormatException e) {
            context.reportArgsError("whole number at " + index, params);
        }
    }

    /** Reports an error unless params[index] is true or false. */
    public static void c(String[] params, int index, ValidationContext context) {
        if (!params[index].equalsIgnoreCase("true") && !params[index].equalsIgnoreCase("false")) {
            context.reportArgsError("true or false at " + index, params);
        }
    }

    private static void debug(ServerActionType command, ItemType item, Map<ParamKey, String> params) {
        CommandHandler.handlePlayerCommand(command, null, item, a.getPlayer(), (GuildView) null, params, null);
    }
}
