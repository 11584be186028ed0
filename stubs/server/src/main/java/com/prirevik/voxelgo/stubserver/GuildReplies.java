package com.prirevik.voxelgo.stubserver;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CreateGuildMessage;
import com.prirevik.voxelgo.network.messages.EditGuildCryptSettingsMessage;
import com.prirevik.voxelgo.network.messages.EditGuildMessage;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.GuildCheckIn;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.GuildPrivacy;
import com.prirevik.voxelgo.network.messages.GuildRankingsMessage;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.JoinGuildMessage;
import com.prirevik.voxelgo.network.messages.LeaveGuildMessage;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SearchGuildsRequest;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in game server: the guilds it knows and the player's place in one. It starts
 * with one open guild that the player's arena rivals belong to and a closed one (the Raiders, its
 * opponent in war); a guild that the player creates is the one named in the request. Each request about guilds is answered from these.
 */
final class GuildReplies {
    private final StubPlayer player;
    /** Guild id to the guild and its members (the player's own row stands in the list while in it). */
    private final Map<Long, GuildInfo> guilds = new LinkedHashMap<>();
    private final Map<Long, List<PlayerGuildRow>> members = new LinkedHashMap<>();
    private static final long FIRST_ID = 5001L;
    /** The Raiders' members and the first of their user ids (after the arena rivals'). */
    static final int RAIDERS = 3;
    static final long RAIDER_ID = StubPlayer.USER_ID + 11;
    private long nextId = FIRST_ID;
    private long guildId;
    private GuildRole role = GuildRole.NONE;
    /** When the player checked in (0: not yet), and the check-in tiers it has claimed since. */
    long checkedInAt;
    final Set<Integer> claimedTiers = new TreeSet<>();
    /** The crypt fights the player has reported (ModeReplies: one CryptAttack1 at each result). */
    int cryptAttacks;

    GuildReplies(StubPlayer player) {
        this.player = player;
    }

    /** The open guild of the player's arena rivals, made at the first guild request. */
    private void seed() {
        GuildInfo rivals = newGuild("Rivals", "We meet in the arena", GuildPrivacy.OPEN);
        for (int i = 1; i <= 2; i++) {
            PlayerGuildRow row = memberRow(i);
            row.playerRow.info.guildRole = i == 1 ? GuildRole.RULER : GuildRole.MEMBER;
            members.get(rivals.basicInfo.guildId).add(row);
        }
        refresh(rivals.basicInfo.guildId);
        // A closed guild of players the arena does not show, each with heroes of the client's hero table.
        GuildInfo raiders = newGuild("Raiders", "No one gets past our walls", GuildPrivacy.PRIVATE);
        List<CharacterType> heroes = tableHeroes();
        for (int i = 0; i < RAIDERS; i++) {
            PlayerGuildRow row = new PlayerGuildRow();
            row.playerRow.info.userID = RAIDER_ID + i;
            row.playerRow.info.name = "Raider " + (i + 1);
            row.playerRow.info.teamLevel = StubPlayer.TEAM_LEVEL - i;
            row.playerRow.info.guildRole = i == 0 ? GuildRole.RULER : GuildRole.MEMBER;
            row.playerRow.info.avatar.unit = heroes.get(i % heroes.size());
            row.playerRow.info.userLastActive = System.currentTimeMillis();
            row.topHeroes = new ArrayList<>();
            for (int h = 0; h < 3; h++) {
                HeroSummaryMessage hero = new HeroSummaryMessage();
                hero.type = heroes.get((i + h) % heroes.size());
                hero.level = Math.max(1, StubPlayer.TEAM_LEVEL - 4 - i);
                hero.stars = 1;
                hero.rarity = ItemRarity.GREEN;
                row.topHeroes.add(hero);
                row.playerRow.teamPower += hero.level * 20;
            }
            row.playerRow.totalPower = row.playerRow.teamPower;
            row.joinGuildTime = System.currentTimeMillis();
            members.get(raiders.basicInfo.guildId).add(row);
        }
        refresh(raiders.basicInfo.guildId);
    }

    /** The heroes of the client's hero table (unitstats.tab), its minions left out. */
    static List<CharacterType> tableHeroes() {
        List<CharacterType> heroes = new ArrayList<>();
        for (String[] row : rows("unitstats.tab")) {
            if (!row[0].startsWith("NPC_")) {
                heroes.add(CharacterType.valueOf(row[0]));
            }
        }
        return heroes;
    }

    /** The rows of one of the client's tables (src/main/resources/stats), its heading left out. */
    static List<String[]> rows(String table) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(GuildReplies.class.getResourceAsStream("/stats/" + table), StandardCharsets.UTF_8))) {
            in.readLine();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            StubServer.log.warning(table + ": " + e);
        }
        return rows;
    }

    /** The guild of the Raiders, the player's guild's opponent in war. */
    GuildInfo opponent() {
        seeded();
        return guilds.get(FIRST_ID + 1);
    }

    /** A player of a guild the server knows (its member row), or null. */
    GuildMemberProfile knownUser(long id) {
        seeded();
        for (List<PlayerGuildRow> rows : members.values()) {
            for (PlayerGuildRow row : rows) {
                if (row.playerRow.info.userID == id) {
                    return row.playerRow;
                }
            }
        }
        return null;
    }

    long playerGuildId() {
        return guildId;
    }

    GuildRole playerRole() {
        return role;
    }

    /** The player's guild (an empty one while in none). */
    GuildInfo playerGuild() {
        return guildId == 0 ? new GuildInfo() : guilds.get(guildId);
    }

    /** A guild the server knows, or null. */
    GuildInfo guild(long id) {
        return guilds.get(id);
    }

    List<PlayerGuildRow> members(long id) {
        return members.getOrDefault(id, Collections.<PlayerGuildRow>emptyList());
    }

    Iterable<GuildInfo> allGuilds() {
        seeded();
        return guilds.values();
    }

    private void seeded() {
        if (guilds.isEmpty() && nextId == FIRST_ID) {
            seed();
        }
    }

    List<Message> answer(Message request) {
        seeded();
        if (request instanceof ListRecommendedGuilds) {
            // Guilds open to the player's level that it is not in.
            ListRecGuildsResponse reply = new ListRecGuildsResponse();
            reply.guilds = new ArrayList<>();
            for (GuildInfo guild : guilds.values()) {
                if (guild.basicInfo.guildId != guildId && guild.newMemberPolicy != GuildPrivacy.PRIVATE && guild.minTeamLevel <= StubPlayer.TEAM_LEVEL) {
                    reply.guilds.add(row(guild));
                }
            }
            return one(reply);
        }
        if (request instanceof SearchGuildsRequest) {
            String search = ((SearchGuildsRequest) request).nameSearch.toLowerCase(Locale.ROOT);
            SearchGuildsResponse reply = new SearchGuildsResponse();
            for (GuildInfo guild : guilds.values()) {
                if (guild.basicInfo.name.toLowerCase(Locale.ROOT).contains(search)) {
                    reply.guilds.add(row(guild));
                }
            }
            return one(reply);
        }
        if (request instanceof RequestExtendedGuildInfo) {
            long id = ((RequestExtendedGuildInfo) request).guildID;
            ExtendedGuildInfoMessage reply = new ExtendedGuildInfoMessage();
            if (guilds.containsKey(id)) {
                reply.guildInfo = guilds.get(id);
                reply.members = new ArrayList<>(members.get(id));
            }
            return one(reply);
        }
        if (request instanceof CreateGuildMessage) {
            CreateGuildMessage create = (CreateGuildMessage) request;
            for (GuildInfo guild : guilds.values()) {
                if (guild.basicInfo.name.equalsIgnoreCase(create.name)) {
                    return error(request, "A guild named " + create.name + " already exists");
                }
            }
            leave();
            GuildInfo guild = newGuild(create.name, create.motto, create.newMemberPolicy);
            guild.basicInfo.emblem = create.emblem;
            guild.minTeamLevel = create.minLevel;
            guild.timeZone = create.timeZone;
            return join(guild.basicInfo.guildId, GuildRole.RULER);
        }
        if (request instanceof JoinGuildMessage) {
            long id = ((JoinGuildMessage) request).guildId;
            GuildInfo guild = guilds.get(id);
            if (guild == null || guild.newMemberPolicy != GuildPrivacy.OPEN || guild.minTeamLevel > StubPlayer.TEAM_LEVEL) {
                return error(request, "This guild takes no new members");
            }
            leave();
            return join(id, GuildRole.MEMBER);
        }
        if (request instanceof LeaveGuildMessage) {
            leave();
            return one(update());
        }
        if (request instanceof EditGuildMessage) {
            EditGuildMessage edit = (EditGuildMessage) request;
            GuildInfo guild = guilds.get(edit.guildId);
            if (guild == null || edit.guildId != guildId) {
                return error(request, "Not your guild");
            }
            guild.motto = edit.motto;
            guild.newMemberPolicy = edit.newMemberPolicy;
            guild.minTeamLevel = edit.minLevel;
            guild.basicInfo.emblem = edit.emblem;
            guild.timeZone = edit.timeZone;
            return one(update());
        }
        if (request instanceof EditGuildCryptSettingsMessage) {
            // The crypt's settings, kept for the guild's info and its next crypt (ModeReplies).
            EditGuildCryptSettingsMessage edit = (EditGuildCryptSettingsMessage) request;
            GuildInfo guild = guilds.get(edit.guildId);
            if (guild == null || edit.guildId != guildId) {
                return error(request, "Not your guild");
            }
            guild.cryptDifficulty = edit.cryptDifficulty;
            guild.cryptMaxAttacks = edit.cryptMaxAttacks;
            return one(update());
        }
        if (request instanceof GuildCheckIn) {
            PlayerGuildRow own = ownRow();
            if (own != null && !own.checkedInToday) {
                own.checkedInToday = true;
                own.checkinsThisWeek++;
                checkedInAt = System.currentTimeMillis();
                claimedTiers.clear();
                for (int tier : ((GuildCheckIn) request).rewardsClaimedToday) {
                    claim(tier);
                }
                // The guild's other members check in after the player, which reaches the tiers
                // that the player then claims one by one.
                for (PlayerGuildRow row : members.get(guildId)) {
                    row.checkedInToday = true;
                }
            }
            return one(checkinInfo());
        }
        if (request instanceof ServerAction) {
            switch (((ServerAction) request).command) {
                case GET_GUILD_CHECKIN_INFO:
                    return one(checkinInfo());
                case GET_GUILD_RANKINGS:
                    return one(rankings(RankingType.valueOf(((ServerAction) request).extra.get(ParamKey.TYPE))));
                case CLAIM_GUILD_CHECKIN_REWARD:
                    // The client gives the reward itself and waits for no reply.
                    claim(Integer.parseInt(((ServerAction) request).extra.get(ParamKey.INDEX)));
                    return Collections.emptyList();
                default:
                    return null;
            }
        }
        return null;
    }

    /** A check-in tier claimed once: its reward (guild_checkin_rewards.tab) goes to the player. */
    private void claim(int tier) {
        if (!claimedTiers.add(tier)) {
            return;
        }
        for (String[] row : rows("guild_checkin_rewards.tab")) {
            if (Integer.parseInt(row[0]) == tier) {
                RewardDrop drop = new RewardDrop();
                drop.quantity = Integer.parseInt(row[2]);
                drop.resourceType = GameHelper.enumByName(ResourceType.class, row[3], ResourceType.DEFAULT);
                drop.itemType = GameHelper.enumByName(ItemType.class, row[3], ItemType.DEFAULT);
                player.give(drop);
            }
        }
    }

    private GuildInfo newGuild(String name, String motto, GuildPrivacy policy) {
        GuildInfo guild = new GuildInfo();
        guild.basicInfo.guildId = nextId++;
        guild.basicInfo.name = name;
        guild.basicInfo.level = 1;
        guild.level = 1;
        guild.definition.name = name;
        guild.motto = motto;
        guild.newMemberPolicy = policy;
        guilds.put(guild.basicInfo.guildId, guild);
        members.put(guild.basicInfo.guildId, new ArrayList<PlayerGuildRow>());
        return guild;
    }

    /** The player (index 0) or one of its arena rivals as a member row. */
    private PlayerGuildRow memberRow(int index) {
        PlayerGuildRow row = new PlayerGuildRow();
        row.playerRow = player.arenaRow(index).playerRow;
        row.topHeroes = new ArrayList<>(player.arenaRow(index).lineup);
        row.joinGuildTime = System.currentTimeMillis();
        return row;
    }

    private PlayerGuildRow ownRow() {
        if (guildId == 0) {
            return null;
        }
        for (PlayerGuildRow row : members.get(guildId)) {
            if (row.playerRow.info.userID == StubPlayer.USER_ID) {
                return row;
            }
        }
        return null;
    }

    private List<Message> join(long id, GuildRole newRole) {
        guildId = id;
        role = newRole;
        PlayerGuildRow own = memberRow(0);
        own.playerRow.info.guildID = id;
        own.playerRow.info.guildRole = newRole;
        members.get(id).add(own);
        refresh(id);
        // The screen open on the guild gets it anew, with the player among its members.
        ExtendedGuildInfoMessage guild = new ExtendedGuildInfoMessage();
        guild.guildInfo = guilds.get(id);
        guild.members = new ArrayList<>(members.get(id));
        return Arrays.asList(update(), guild);
    }

    /** Takes the player out of its guild; a guild left with no one goes. */
    private void leave() {
        PlayerGuildRow own = ownRow();
        if (own == null) {
            return;
        }
        List<PlayerGuildRow> rows = members.get(guildId);
        rows.remove(own);
        if (rows.isEmpty()) {
            guilds.remove(guildId);
            members.remove(guildId);
        } else {
            refresh(guildId);
        }
        guildId = 0;
        role = GuildRole.NONE;
    }

    /** The guild's sums follow its members. */
    private void refresh(long id) {
        GuildInfo guild = guilds.get(id);
        guild.memberCount = 0;
        guild.totalPower = 0;
        guild.totalStars = 0;
        guild.teamPower = 0;
        for (PlayerGuildRow row : members.get(id)) {
            row.playerRow.info.guildID = id;
            row.playerRow.guildInfo = guild.basicInfo;
            guild.memberCount++;
            guild.totalPower += row.playerRow.totalPower;
            guild.totalStars += row.playerRow.totalStars;
            guild.teamPower += row.playerRow.teamPower;
        }
    }

    private UserGuildUpdate update() {
        UserGuildUpdate update = new UserGuildUpdate();
        update.guildId = guildId;
        update.guildRole = guildId == 0 ? GuildRole.MEMBER : role;
        update.guildInfo = playerGuild();
        return update;
    }

    private GuildCheckinInfo checkinInfo() {
        GuildCheckinInfo info = new GuildCheckinInfo();
        if (guildId != 0) {
            for (PlayerGuildRow row : members.get(guildId)) {
                info.totalCheckinsToday += row.checkedInToday ? 1 : 0;
            }
        }
        info.nextDailyResetTime = System.currentTimeMillis() + 24L * 3600 * 1000;
        return info;
    }

    /** Every guild, by total power, the player's own among them. */
    /** The known guilds ranked by the asked value, each with its rank in that value. */
    private GuildRankingsMessage rankings(RankingType type) {
        GuildRankingsMessage rankings = new GuildRankingsMessage();
        rankings.rankType = type;
        ToIntFunction<GuildInfo> value = type == RankingType.TEAM_POWER ? g -> g.teamPower
                : type == RankingType.TOTAL_STARS ? g -> g.totalStars : g -> g.totalPower;
        List<GuildInfo> sorted = new ArrayList<>(guilds.values());
        sorted.sort((a, b) -> Integer.compare(value.applyAsInt(b), value.applyAsInt(a)));
        for (int i = 0; i < sorted.size(); i++) {
            GuildInfo guild = sorted.get(i);
            if (type == RankingType.TEAM_POWER) {
                guild.teamPowerRank = i + 1;
            } else if (type == RankingType.TOTAL_STARS) {
                guild.totalStarsRank = i + 1;
            } else {
                guild.totalPowerRank = i + 1;
            }
            rankings.topGuilds.add(row(guild));
            if (guild.basicInfo.guildId == guildId) {
                rankings.yourGuildRank = i + 1;
                rankings.yourGuildValue = value.applyAsInt(guild);
            }
        }
        return rankings;
    }

    private static GuildRow row(GuildInfo guild) {
        GuildRow row = new GuildRow();
        row.guildInfo = guild;
        return row;
    }

    private static List<Message> error(Message request, String text) {
        ErrorResponse error = new ErrorResponse();
        error.errorMessage = text;
        error.forceShowMessage = true;
        return one(error);
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
