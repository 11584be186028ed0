/*
 * Answers the client's guild-war requests from state held in this object: answer() picks a handler
 * by the request's type and returns the reply messages, an empty list for a request that needs no
 * reply, or null for a request it does not handle. The war is built lazily by war() the first time
 * a query finds the player's guild with at least WAR_MEMBERS members, and is built again, with the
 * battle log cleared, if the player's guild changes. An attack takes two calls in order:
 * startAttack marks an enemy lineup under attack and spends the player's war stamina, and only
 * then does attackResult accept a WarAttack for that lineup, update its heroes, the tower and the
 * members' counts, and add a WarBattle to the log. All this state is reached only through
 * answer(), which is synchronized.
 */
package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.AddInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.WarAttackOutcome;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.RemoveInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.StartWarAttack;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.TeamState;
import com.prirevik.voxelgo.network.messages.UpdateWarMemberMessage;
import com.prirevik.voxelgo.network.messages.WarAttack;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarSummary;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.RequestTopWarRankings;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarRankings;
import com.prirevik.voxelgo.network.messages.WarRankingsRow;
import com.prirevik.voxelgo.network.messages.WarRankingsTier;
import com.prirevik.voxelgo.network.messages.WarSummaries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in game server: guild war. The player's guild prepares its castle (one node per
 * tower) and enters or leaves the queue. Once it has the members a war asks for, it is at war with
 * the Raiders, the other guild the server knows: both castles hold their members' lineups, one on
 * each tower, the Raiders' of heroes from the client's hero table. An attack that the player starts
 * is marked under way and charged to its war stamina; the battle runs in the client, and its result
 * leaves the defending lineup's heroes as the battle left them (a won battle defeats it, and a tower
 * whose lineups are all defeated falls) and goes into the war's log.
 */
final class WarReplies {
    private static final long DAY = 24L * 3600 * 1000;
    /** The members a guild needs for war (war_constants.tab's REQUIRED_GUILD_MEMBERS). */
    static final int WAR_MEMBERS = 3;
    /** War stamina: each member's cap, and one point back an hour. */
    static final int STAMINA = 10;
    private static final long STAMINA_INTERVAL = 3600 * 1000L;
    private final GuildReplies guilds;
    private QueueStatus queue = QueueStatus.NOT_QUEUED;
    private long enteredQueue;
    private final long seasonEnd = System.currentTimeMillis() + 7 * DAY;
    /** The war under way and the guild it is for (none till the player's guild can go to war). */
    private WarInfo war;
    private long warGuild;
    private long nextWarId = 7001L;
    private final List<WarBattle> battles = new ArrayList<>();

    WarReplies(GuildReplies guilds) {
        this.guilds = guilds;
    }

    synchronized List<Message> answer(Message request) {
        if (request instanceof RequestGuildWarInfo) {
            return one(roster());
        }
        if (request instanceof ServerAction) {
            switch (((ServerAction) request).command) {
                case WAR_ENTER_QUEUE:
                    queue = QueueStatus.QUEUED;
                    enteredQueue = System.currentTimeMillis();
                    return Collections.emptyList();
                case WAR_CANCEL_QUEUE:
                    queue = QueueStatus.NOT_QUEUED;
                    return Collections.emptyList();
                default:
                    return null;
            }
        }
        if (request instanceof StartWarAttack) {
            return startAttack((StartWarAttack) request);
        }
        if (request instanceof WarAttack) {
            return attackResult((WarAttack) request);
        }
        if (request instanceof RequestWarLog) {
            return one(log(((RequestWarLog) request).warId));
        }
        if (request instanceof RequestWarSummaries) {
            WarSummaries summaries = new WarSummaries();
            if (war() != null && ((RequestWarSummaries) request).guildId == warGuild) {
                summaries.summaries.add(summary());
            }
            return one(summaries);
        }
        if (request instanceof RequestTopWarRankings || request instanceof RequestGuildWarRankings) {
            // No crowns won yet: every guild stands unranked, in the order the server knows them.
            WarRankings rankings = new WarRankings();
            WarRankingsTier tier = new WarRankingsTier();
            for (GuildInfo guild : guilds.allGuilds()) {
                WarRankingsRow row = new WarRankingsRow();
                row.guild = guild.basicInfo;
                row.crownRank = tier.rows.size() + 1;
                tier.rows.add(row);
            }
            rankings.tiers.add(tier);
            return one(rankings);
        }
        return null;
    }

    /** The player's guild's war state: its queue, its castle as prepared and the war under way. */
    private ChampionRosterMessage roster() {
        ChampionRosterMessage roster = new ChampionRosterMessage();
        roster.seasonEndTime = seasonEnd;
        roster.queue.status = guilds.playerGuildId() == 0 ? QueueStatus.NOT_QUEUED : queue;
        roster.queue.enteredQueueTime = enteredQueue;
        roster.queue.nextMatchTime = System.currentTimeMillis() + DAY;
        WarCastleInfo castle = roster.preparations.castle;
        castle.guild = guilds.playerGuild().basicInfo;
        for (PlayerGuildRow row : guilds.members(guilds.playerGuildId())) {
            GuildMember member = new GuildMember();
            member.user = row.playerRow.info;
            castle.members.put(row.playerRow.info.userID, member);
        }
        for (Tier tier : Tier.values()) {
            if (tier != Tier.DEFAULT) {
                WarNodeInfo node = new WarNodeInfo();
                node.level = 1;
                node.maxLineups = 1;
                castle.nodes.put(tier, node);
            }
        }
        if (war() != null) {
            roster.wars.add(war);
        }
        return roster;
    }

    /** The war of the player's guild, staged when the guild first has the members for it. */
    private WarInfo war() {
        long guildId = guilds.playerGuildId();
        if (guildId == 0 || guilds.members(guildId).size() < WAR_MEMBERS) {
            return null;
        }
        if (war == null || warGuild != guildId) {
            long now = System.currentTimeMillis();
            war = new WarInfo();
            war.iD = nextWarId++;
            war.type = WarType.NORMAL;
            war.season = 1;
            war.startTime = now - STAMINA_INTERVAL;
            war.endTime = war.startTime + DAY;
            war.yourCastle = castle(guilds.playerGuild(), war);
            war.enemyCastle = castle(guilds.opponent(), war);
            warGuild = guildId;
            battles.clear();
        }
        return war;
    }

    /** A guild's castle in the war: its members, full of stamina, each defending towers in turn. */
    private WarCastleInfo castle(GuildInfo guild, WarInfo at) {
        WarCastleInfo castle = new WarCastleInfo();
        castle.guild = guild.basicInfo;
        castle.endTime = at.endTime;
        List<PlayerGuildRow> rows = guilds.members(guild.basicInfo.guildId);
        for (PlayerGuildRow row : rows) {
            GuildMember member = new GuildMember();
            member.user = row.playerRow.info;
            member.heroesUnlocked = row.topHeroes.size();
            member.data.status = Faction.ACTIVE;
            member.data.stamina = STAMINA;
            member.data.staminaCap = STAMINA;
            member.data.staminaGenerationInterval = STAMINA_INTERVAL;
            member.data.lastStaminaGenerationTime = at.startTime;
            castle.members.put(member.user.userID, member);
        }
        int n = 0;
        for (Tier tier : Tier.values()) {
            if (tier == Tier.DEFAULT) {
                continue;
            }
            WarNodeInfo node = new WarNodeInfo();
            node.level = 1;
            node.maxLineups = 1;
            PlayerGuildRow row = rows.get(n % rows.size());
            WarLineupInfo lineup = new WarLineupInfo();
            lineup.memberId = row.playerRow.info.userID;
            lineup.lineupType = BattleType.valueOf("CASTLE_WAR_DEFENSE_" + (n / rows.size() + 1));
            // The first heroes hold the first stage, the last one the second.
            int split = Math.max(1, row.topHeroes.size() - 1);
            lineup.stage1 = stage(row.topHeroes.subList(0, split));
            lineup.stage2 = stage(row.topHeroes.subList(split, row.topHeroes.size()));
            node.lineups.add(lineup);
            node.totalPower = lineup.stage1.power + lineup.stage2.power;
            castle.nodes.put(tier, node);
            n++;
        }
        return castle;
    }

    /** Heroes at full health and energy (-1: none spent yet). */
    private static LineupSummary stage(List<HeroSummaryMessage> heroes) {
        LineupSummary stage = new LineupSummary();
        for (HeroSummaryMessage hero : heroes) {
            ExtendedHeroSummary entry = new ExtendedHeroSummary();
            entry.summary = hero;
            entry.health = -1;
            entry.energy = -1;
            stage.lineup.add(entry);
        }
        stage.count = stage.lineup.size();
        stage.power = power(stage);
        return stage;
    }

    /** The power of the heroes still standing. */
    private static int power(LineupSummary stage) {
        int power = 0;
        for (ExtendedHeroSummary hero : stage.lineup) {
            power += hero.health == 0 ? 0 : hero.summary.level * 10 * (hero.summary.stars + 1);
        }
        return power;
    }

    private WarLineupInfo lineup(long warId, Tier node, long memberId, BattleType type) {
        if (war() == null || war.iD != warId || !war.enemyCastle.nodes.containsKey(node)) {
            return null;
        }
        for (WarLineupInfo lineup : war.enemyCastle.nodes.get(node).lineups) {
            if (lineup.memberId == memberId && lineup.lineupType == type) {
                return lineup;
            }
        }
        return null;
    }

    /** The Raiders' lineup that the player attacks, as the battle's two stages. */
    private List<Message> startAttack(StartWarAttack start) {
        WarLineupInfo lineup = lineup(start.warId, start.node, start.memberId, start.lineupType);
        GuildMember attacker = war == null ? null : war.yourCastle.members.get(StubPlayer.USER_ID);
        int cost = nodeCost(start.node);
        if (lineup == null || lineup.defeated || lineup.underAttack || attacker == null || attacker.data.stamina < cost) {
            ErrorResponse error = new ErrorResponse();
            error.errorMessage = "This team cannot be attacked now";
            error.forceShowMessage = true;
            return one(error);
        }
        lineup.underAttack = true;
        if (attacker.data.stamina >= attacker.data.staminaCap) {
            attacker.data.lastStaminaGenerationTime = System.currentTimeMillis();
        }
        attacker.data.stamina -= cost;
        attacker.data.staminaSpent += cost;
        for (CharacterType hero : start.attackingHeroes.heroes) {
            if (hero != CharacterType.DEFAULT && !attacker.data.usedHeroes.contains(hero)) {
                attacker.data.usedHeroes.add(hero);
            }
        }
        AddInProgressWarAttack marked = new AddInProgressWarAttack();
        marked.warID = war.iD;
        marked.guildID = war.enemyCastle.guild.guildId;
        marked.node = start.node;
        marked.memberID = start.memberId;
        marked.lineupType = start.lineupType;
        StartWarAttackResponse reply = new StartWarAttackResponse();
        reply.warId = war.iD;
        reply.node = start.node;
        reply.memberId = start.memberId;
        reply.lineupType = start.lineupType;
        reply.stage1 = heroes(lineup.stage1);
        reply.stage2 = heroes(lineup.stage2);
        return Arrays.asList(marked, memberUpdate(war.yourCastle, attacker), reply);
    }

    /** A stage's heroes for the battle; one hurt before carries its health and energy. */
    private static List<HeroData> heroes(LineupSummary stage) {
        List<HeroData> heroes = new ArrayList<>();
        for (ExtendedHeroSummary entry : stage.lineup) {
            HeroData hero = new HeroData();
            hero.type = entry.summary.type;
            hero.level = entry.summary.level;
            hero.stars = entry.summary.stars;
            hero.rarity = entry.summary.rarity;
            hero.skills.put(Rarity.RARITY_WHITE, Math.max(1, entry.summary.level - 4));
            if (entry.health >= 0) {
                Badge state = new Badge();
                state.health = entry.health;
                state.energy = entry.energy;
                hero.modePersistentData.put(BattleMode.CASTLE_WAR, state);
            }
            heroes.add(hero);
        }
        return heroes;
    }

    /** The battle's result: the defenders as it left them, the tower, the members' counts and the log. */
    private List<Message> attackResult(WarAttack result) {
        WarLineupInfo lineup = lineup(result.warID, result.node, result.memberID, result.lineupType);
        if (lineup == null || !lineup.underAttack) {
            return Collections.emptyList();
        }
        lineup.underAttack = false;
        boolean won = result.base.outcome == BattleOutcome.WIN;
        int powerBefore = lineup.stage1.power + lineup.stage2.power;
        left(lineup.stage1, result.stage1, won);
        left(lineup.stage2, result.stage2, won);
        lineup.defeated = won;
        BasicUserInfo player = guilds.knownUser(StubPlayer.USER_ID).info;
        if (won) {
            lineup.defeatedBy = player.name;
        }
        WarNodeInfo node = war.enemyCastle.nodes.get(result.node);
        int remaining = 0;
        node.totalPower = 0;
        for (WarLineupInfo each : node.lineups) {
            remaining += each.defeated ? 0 : 1;
            node.totalPower += each.stage1.power + each.stage2.power;
        }
        node.defeated = remaining == 0;
        GuildMember attacker = war.yourCastle.members.get(StubPlayer.USER_ID);
        GuildMember defender = war.enemyCastle.members.get(result.memberID);
        attacker.data.offensiveWins += won ? 1 : 0;
        attacker.data.offensiveLosses += won ? 0 : 1;
        defender.data.defensiveWins += won ? 0 : 1;
        defender.data.defensiveLosses += won ? 1 : 0;

        WarBattle entry = new WarBattle();
        entry.battleId = battles.size() + 1;
        entry.season = war.season;
        entry.warId = war.iD;
        entry.node = result.node;
        entry.nodeLevel = node.level;
        entry.nodeLineupsRemaining = remaining;
        entry.nodeLineupsTotal = node.lineups.size();
        entry.attackTime = System.currentTimeMillis();
        entry.stars = won ? Math.max(1, result.base.stars) : 0;
        entry.staminaSpent = nodeCost(result.node);
        entry.attacker = player;
        entry.defender = defender.user;
        for (CharacterType type : result.attackerHeroes.heroes) {
            HeroSummaryMessage hero = new HeroSummaryMessage();
            hero.type = type;
            entry.attackerHeroes.add(hero);
        }
        for (ExtendedHeroSummary hero : lineup.stage1.lineup) {
            entry.stage1Heroes.add(hero.summary);
        }
        for (ExtendedHeroSummary hero : lineup.stage2.lineup) {
            entry.stage2Heroes.add(hero.summary);
        }
        entry.outcome = won ? WarAttackOutcome.WIN : result.base.outcome == BattleOutcome.RETREAT ? WarAttackOutcome.GRACE_FLEE : WarAttackOutcome.LOSS;
        entry.powerDefeated = powerBefore - lineup.stage1.power - lineup.stage2.power;
        battles.add(entry);

        RemoveInProgressWarAttack done = new RemoveInProgressWarAttack();
        done.warID = war.iD;
        done.guildID = war.enemyCastle.guild.guildId;
        done.node = result.node;
        done.memberID = result.memberID;
        done.lineupType = result.lineupType;
        done.info = lineup;
        done.nodeDefeated = node.defeated;
        return Arrays.asList(done, memberUpdate(war.yourCastle, attacker));
    }

    /** Each hero of the stage takes the health and energy the battle left it (none when it was won). */
    private static void left(LineupSummary stage, List<HeroData> after, boolean won) {
        for (ExtendedHeroSummary entry : stage.lineup) {
            for (HeroData hero : after) {
                Badge state = hero.modePersistentData.get(BattleMode.CASTLE_WAR);
                if (hero.type == entry.summary.type && state != null) {
                    entry.health = state.health;
                    entry.energy = state.energy;
                }
            }
            if (won) {
                entry.health = 0;
            }
        }
        stage.power = power(stage);
    }

    private UpdateWarMemberMessage memberUpdate(WarCastleInfo castle, GuildMember member) {
        UpdateWarMemberMessage update = new UpdateWarMemberMessage();
        update.warId = war.iD;
        update.guildId = castle.guild.guildId;
        update.memberId = member.user.userID;
        update.info = member;
        return update;
    }

    /** The attack stamina of a tower (war_node_stats.tab's BASE_ATTACK_STAMINA_COST). */
    private static int nodeCost(Tier node) {
        for (String[] row : GuildReplies.rows("war_node_stats.tab")) {
            if (row[0].equals(node.name())) {
                return Integer.parseInt(row[1]);
            }
        }
        return 0;
    }

    private WarLog log(long warId) {
        WarLog log = new WarLog();
        if (war() != null && war.iD == warId) {
            log.war = summary();
            log.yourGuildMembers = new ArrayList<>(war.yourCastle.members.values());
            log.enemyGuildMembers = new ArrayList<>(war.enemyCastle.members.values());
            log.battles = new ArrayList<>(battles);
        }
        return log;
    }

    private WarSummary summary() {
        WarSummary summary = new WarSummary();
        summary.summaryId = war.iD;
        summary.warId = war.iD;
        summary.season = war.season;
        summary.type = war.type;
        summary.startTime = war.startTime;
        summary.endTime = war.endTime;
        summary.ended = war.ended;
        summary.yourGuild = side(war.yourCastle);
        summary.enemyGuild = side(war.enemyCastle);
        return summary;
    }

    /** A side's sums: its lineups standing, its members' wins and losses. */
    private static TeamState side(WarCastleInfo castle) {
        TeamState side = new TeamState();
        side.info = castle.guild;
        for (WarNodeInfo node : castle.nodes.values()) {
            for (WarLineupInfo lineup : node.lineups) {
                side.totalLineups++;
                side.lineupsRemaining += lineup.defeated ? 0 : 1;
            }
        }
        side.keepDestroyed = castle.nodes.get(Tier.KEEP).defeated;
        for (GuildMember member : castle.members.values()) {
            side.offensiveWins += member.data.offensiveWins;
            side.offensiveLosses += member.data.offensiveLosses;
            side.defensiveWins += member.data.defensiveWins;
            side.defensiveLosses += member.data.defensiveLosses;
        }
        return side;
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
