package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CryptAttackMessage;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.ExpeditionAttackMessage;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.ExpeditionSquad;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.GetExpedition1Message;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupData;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.RoyalTournamentStatus;
import com.prirevik.voxelgo.network.messages.StartCryptAttack;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server: the answers of the game modes (expedition, royal tournament,
 * the guild's crypt).
 * The opponents are rivals built from the booted player's own heroes, a little weaker or
 * stronger by their place, as {@link StubPlayer#arenaRow} builds the arena's; the battles
 * themselves run in the client.
 */
final class ModeReplies {
    /** An expedition has five rounds of three nodes. */
    static final int EXPEDITION_NODES = 15;
    /** A royal tournament fight is three teams against three. */
    static final int ROYAL_TEAMS = 3;
    /** A crypt rank's defence: one team for each skull taken from it. */
    static final int CRYPT_STAGES = 3;
    /** The attacks per member of a guild that has set no limit (0). */
    static final int CRYPT_ATTACKS = 3;

    private final StubPlayer player;
    /** The expedition run in progress, made on the first request. */
    private ExpeditionRunData expeditionRun;
    /** The royal tournament: the player's best score against each rival it has attacked. */
    private final Map<Long, Integer> royalScores = new HashMap<>();

    ModeReplies(StubPlayer player) {
        this.player = player;
    }

    /** The reply to a request of these modes, or null when the request is not theirs. */
    List<Message> answer(Message request) {
        if (request instanceof GetExpedition1Message) {
            GetExpeditionResponse reply = new GetExpeditionResponse();
            reply.expeditionId = 1L;
            if (expeditionRun == null) {
                expeditionRun = expedition(1);
            }
            reply.currentExpedition = expeditionRun;
            return one(reply);
        }
        if (request instanceof ResetExpedition) {
            ResetExpeditionResponse reply = new ResetExpeditionResponse();
            reply.expeditionId = 1L;
            reply.currentExpedition = expeditionRun = expedition(Math.max(1, ((ResetExpedition) request).difficulty));
            return one(reply);
        }
        if (request instanceof ExpeditionAttackMessage) {
            // A fight the client ran and kept: its defenders' health stays, a win takes the node.
            ExpeditionAttackMessage attack = (ExpeditionAttackMessage) request;
            if (attack.acceptBattle && expeditionRun != null) {
                List<HeroData> lineup = expeditionRun.defenders.get(attack.nodeIndex).lineup;
                for (HeroData defender : attack.defenderHeroes) {
                    for (int i = 0; i < lineup.size(); i++) {
                        if (lineup.get(i).type == defender.type) {
                            lineup.set(i, defender);
                        }
                    }
                }
                if (attack.base.outcome == BattleOutcome.WIN) {
                    expeditionRun.nodesDefeated++;
                }
            }
            return Collections.emptyList();
        }
        if (request instanceof GetCrypt) {
            return one(crypt());
        }
        if (request instanceof StartCryptAttack) {
            // The defence of the asked rank and stage, the client fights it.
            StartCryptAttack attack = (StartCryptAttack) request;
            StartCryptAttackResponse reply = new StartCryptAttackResponse();
            reply.rank = attack.rankToAttack;
            reply.stage = attack.stageToAttack;
            reply.heroes = team(cryptWeaker(attack.rankToAttack - 1, attack.stageToAttack));
            return one(reply);
        }
        if (request instanceof CryptAttackMessage) {
            // A fight's result: one of the player's attacks is used.
            player.guilds.cryptAttacks++;
            return Collections.emptyList();
        }
        if (request instanceof RoyalTournamentAttack) {
            // The fight the client ran: its rounds' scores add up to the score against that rival.
            RoyalTournamentAttack attack = (RoyalTournamentAttack) request;
            int score = 0;
            for (RoyalTournamentBattle battle : attack.battles) {
                score += battle.score;
            }
            royalScores.merge(attack.opponentID, score, Math::max);
            return Collections.emptyList();
        }
        if (request instanceof ServerAction) {
            ServerAction action = (ServerAction) request;
            switch (action.command) {
                case GET_ROYAL_TOURNAMENT:
                case GET_ROYAL_T_TOP_BRACKET:
                    return one(royalTournament());
                case GET_ROYAL_T_OPPONENT: {
                    String id = action.extra.get(ParamKey.ID);
                    long opponentId = id != null ? Long.parseLong(id) : StubPlayer.USER_ID + 1;
                    RoyalTournamentOpponent opponent = new RoyalTournamentOpponent();
                    opponent.opponentId = opponentId;
                    opponent.yourRank = Replies.RIVALS + 1;
                    for (int team = 0; team < ROYAL_TEAMS; team++) {
                        LineupData lineup = new LineupData();
                        lineup.units = team(rivalIndex(opponentId) + team);
                        opponent.lineups.add(lineup);
                    }
                    return one(opponent);
                }
                default:
                    return null;
            }
        }
        return null;
    }

    /** The player's heroes as a rival's team, each hero weaker by the rival's place. */
    List<HeroData> team(int weaker) {
        List<HeroData> team = new ArrayList<>();
        for (CharacterType type : player.getHeroTypes()) {
            HeroData hero = player.hero(type);
            hero.level = Math.max(1, hero.level - weaker);
            team.add(hero);
        }
        return team;
    }

    /** Rivals are numbered from the player's user id up (see {@link StubPlayer#arenaRow}). */
    private static int rivalIndex(long userId) {
        return (int) Math.max(1, Math.min(Replies.RIVALS, userId - StubPlayer.USER_ID));
    }

    /** A new run: fifteen defenders, the first well below the player's heroes, the last above. */
    private ExpeditionRunData expedition(int difficulty) {
        ExpeditionRunData run = new ExpeditionRunData();
        run.difficulty = difficulty;
        for (int node = 0; node < EXPEDITION_NODES; node++) {
            ExpeditionSquad squad = new ExpeditionSquad();
            squad.user = player.arenaRow(1 + node % Replies.RIVALS).playerRow.info;
            squad.lineup = team(EXPEDITION_NODES - node - difficulty);
            run.defenders.add(squad);
            // Its reward: gold rising by node, and a knife.
            NodeReward reward = new NodeReward();
            RewardDrop gold = new RewardDrop();
            gold.resourceType = ResourceType.GOLD;
            gold.quantity = 200 + 50 * node;
            RewardDrop knife = new RewardDrop();
            knife.itemType = ItemType.BOOT_KNIFE;
            knife.quantity = 1;
            reward.rewardDrops.add(gold);
            reward.rewardDrops.add(knife);
            run.nodeRewards.add(reward);
        }
        return run;
    }

    /** A crypt rank's team at a stage: the first rank the weakest, each skull a little stronger. */
    private static int cryptWeaker(int rank, int stage) {
        return Replies.RIVALS + 2 - rank - stage;
    }

    /**
     * The guild's crypt open now, at the difficulty and attack limit its ruler set: a rank of
     * defenders for each arena rival, the player a member with the attacks it has made.
     */
    private CryptData crypt() {
        GuildInfo guild = player.guilds.playerGuild();
        CryptData crypt = new CryptData();
        crypt.endTime = System.currentTimeMillis() + 24L * 3600 * 1000;
        crypt.difficulty = Math.max(1, guild.cryptDifficulty);
        crypt.youCanParticipate = true;
        crypt.perMemberAttackLimit = guild.cryptMaxAttacks > 0 ? guild.cryptMaxAttacks : CRYPT_ATTACKS;
        crypt.yourAttackCount = player.guilds.cryptAttacks;
        crypt.attacksRemaining = crypt.perMemberAttackLimit - crypt.yourAttackCount;
        for (int rank = 0; rank < Replies.RIVALS; rank++) {
            CryptOpponentSummary opponent = new CryptOpponentSummary();
            // Ranks count from 1, as the hero select screen reads them.
            opponent.rank = rank + 1;
            for (int stage = 0; stage < CRYPT_STAGES; stage++) {
                LineupSummary lineup = new LineupSummary();
                lineup.lineup = new ArrayList<>();
                for (HeroData hero : team(cryptWeaker(rank, stage))) {
                    ExtendedHeroSummary summary = new ExtendedHeroSummary();
                    summary.summary = player.heroSummary(hero.type);
                    summary.summary.level = hero.level;
                    summary.health = 1000;
                    lineup.lineup.add(summary);
                    lineup.power += hero.level * 10 * (hero.stars + 1);
                }
                lineup.count = lineup.lineup.size();
                opponent.lineups.add(lineup);
            }
            crypt.opponents.add(opponent);
        }
        CryptMemberSummary member = new CryptMemberSummary();
        member.user = player.basicInfo();
        member.totalHeroes = member.heroesLeft = player.arenaRow(0).lineup.size();
        member.attacksDone = crypt.yourAttackCount;
        crypt.members.add(member);
        crypt.yourTotalHeroes = crypt.yourHeroesLeft = member.totalHeroes;
        return crypt;
    }

    /** The tournament in progress: the arena's rivals and the player, by score. */
    private RoyalTournamentInfo royalTournament() {
        RoyalTournamentInfo info = new RoyalTournamentInfo();
        info.status = RoyalTournamentStatus.IN_PROGRESS;
        info.tournamentTime = System.currentTimeMillis() + 24L * 3600 * 1000;
        info.tier = player.arenaTier();
        info.division = 1;
        info.promotionSlots = 1;
        info.demotionSlots = 1;
        for (int score : royalScores.values()) {
            info.yourScore += score;
        }
        info.yourRank = 1;
        for (int i = 0; i <= Replies.RIVALS; i++) {
            RoyalTournamentRow row = new RoyalTournamentRow();
            row.playerRow = player.arenaRow(i).playerRow;
            row.totalPower = player.arenaRow(i).heroPower;
            // The player's row: its score; a rival's: its own, and the player's best against it
            // (-1 before the first attack).
            row.theirScore = i == 0 ? info.yourScore : (Replies.RIVALS - i) * 10;
            row.yourHighScore = royalScores.getOrDefault(row.playerRow.info.userID, -1);
            info.yourRank += row.theirScore > info.yourScore ? 1 : 0;
            info.members.add(row);
        }
        return info;
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
