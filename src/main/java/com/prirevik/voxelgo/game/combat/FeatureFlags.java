package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;

/**
 * What a guild member may do, by guild role, and the guild features that depend on it. Roles rank
 * NONE, MEMBER, VETERAN, CHAMPION, WAR_CHIEF, OFFICER, RULER: officers and the ruler run the guild,
 * the war chief and above run guild wars, and a member acts only on members ranked below.
 */
public class FeatureFlags {
    private static final GuildRole[] LADDER = {GuildRole.NONE, GuildRole.MEMBER, GuildRole.VETERAN, GuildRole.CHAMPION,
            GuildRole.WAR_CHIEF, GuildRole.OFFICER, GuildRole.RULER};

    protected FeatureFlags() {
    }

    /** The role's place on the ladder; a null role counts as NONE. */
    public static int getRankValue(GuildRole role) {
        for (int i = 0; i < LADDER.length; i++) {
            if (LADDER[i] == role) {
                return i;
            }
        }
        return 0;
    }

    private static boolean atLeast(GuildRole role, GuildRole required) {
        return getRankValue(role) >= getRankValue(required);
    }

    /** The next role up; the ruler stays ruler (a promotion to RULER hands the leadership over). */
    public static GuildRole promote(GuildRole role) {
        return LADDER[Math.min(getRankValue(role) + 1, LADDER.length - 1)];
    }

    /** The next role down; a member stays member. */
    public static GuildRole demote(GuildRole role) {
        return LADDER[Math.max(getRankValue(role) - 1, getRankValue(GuildRole.MEMBER))];
    }

    // Guild management: officers and the ruler.
    public static boolean isEnabled(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canManageGuild(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canInvite(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canRemove2(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canPromote(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canSeeJoinRequests(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canUpgradePerk(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canOpenTimeZonePicker(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canEditDescription(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canChangeIcon(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canChangeSize(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canChangeAccessType(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canRenameGuild(GuildRole role) { return atLeast(role, GuildRole.RULER); }
    public static boolean canPostGuildLeaderChat(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canModerateGuildWall(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canModerateGuildChat(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }
    public static boolean canStickyGuildWall(GuildRole role) { return atLeast(role, GuildRole.OFFICER); }

    // Guild war: the war chief and above.
    public static boolean hasWarPermission(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean isWarActive(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean isAltInfluence(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canPrepareWar(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canManageQueue(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canSurrenderWar(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canLockSections(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canAssignSections(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canAssignLineup(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canUnassignLineup(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canPostGuildWarChat(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canModerateGuildWar(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }
    public static boolean canStickyGuildWar(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }

    /** Acting on another member (promote) needs the right to promote and a higher rank. */
    public static boolean canActOn(GuildRole actor, GuildRole target) {
        return canPromote(actor) && getRankValue(actor) > getRankValue(target);
    }

    public static boolean canDemote(GuildRole actor, GuildRole target) {
        return canActOn(actor, target) && getRankValue(target) > getRankValue(GuildRole.MEMBER);
    }

    public static boolean canRemove(GuildRole actor, GuildRole target) {
        return canRemove2(actor) && getRankValue(actor) > getRankValue(target);
    }

    /** Guild channels show the sender's guild rank. */
    public static boolean showsGuildRank(ChatChannel channel) {
        return channel == ChatChannel.GUILD || channel == ChatChannel.GUILD_WALL || channel == ChatChannel.GUILD_WAR
                || channel == ChatChannel.GUILD_LEADER;
    }

    /** Guild influence that renaming the guild costs. */
    public static int getGuildNameCost() {
        return UserValueStats.getInt(SocialSetting.GUILD_NAME_CHANGE_COST);
    }

    /** Gold a new guild costs (what the create-guild screen's button shows). */
    public static final int GUILD_CREATION_COST = 2000;

    /** Charges the player for founding a guild (CREATE_GUILD). */
    public static void createGuild(PlayerContext player) {
        ResourceHelper.spendResource(player, com.prirevik.voxelgo.network.messages.ResourceType.GOLD,
                GUILD_CREATION_COST, "create guild");
    }

    /** Member limit: the guild's MAX_SIZE perk at its level. */
    public static int getMaxMembers(GuildInfo guild) {
        return new GuildView(guild).getPerkValue(GuildPerk.MAX_SIZE);
    }

    /** The crypt opens to players in a guild. */
    public static boolean isCryptUnlocked(PlayerContext player) {
        return player.getBonusTime() != 0;
    }

    /** Marking towers in a guild war opens with guild wars, by team level. */
    public static boolean isTowerMarkingEnabled(int teamLevel) {
        return teamLevel >= Unlockables.getRequiredLevel(Unlockable.GUILD_WAR);
    }

    /** War teams: every member sees them; the war chief and above edit them and close the war's towers. */
    public static boolean isWarTeamsUnlocked(GuildRole role) { return atLeast(role, GuildRole.MEMBER); }
    public static boolean isWarFinished(GuildRole role) { return atLeast(role, GuildRole.WAR_CHIEF); }

    /** The most members the guild may hold: its MAX_SIZE perk at the guild's level of it. */
    public static int getMaxValue(com.prirevik.voxelgo.network.messages.GuildInfo guild) {
        Integer level = guild.perkLevels.get(com.prirevik.voxelgo.network.messages.GuildPerk.MAX_SIZE);
        return com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats.getRoundedValue(
                com.prirevik.voxelgo.network.messages.GuildPerk.MAX_SIZE, level == null ? 0 : level);
    }
}
