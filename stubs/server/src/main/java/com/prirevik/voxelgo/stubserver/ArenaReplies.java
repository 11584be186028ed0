package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in game server: the battle arena. The league is the player and its rivals
 * ({@link StubPlayer#arenaRow}), first the strongest; a won attack on a rival placed above the
 * player swaps their places. The lineups the client saves (the arena's defence among them) are kept
 * in the player's state, which the boot hands back; the player's row shows its defence team.
 */
final class ArenaReplies {
    private final StubPlayer player;
    /** The league by place: rival indexes, 0 for the player. */
    private final List<Integer> league = new ArrayList<>();

    ArenaReplies(StubPlayer player) {
        this.player = player;
        for (int i = 1; i <= Replies.RIVALS; i++) {
            league.add(i);
        }
        league.add(0);
    }

    /** The reply to an arena request, or null when the request is not the arena's. */
    synchronized List<Message> answer(Message request) {
        if (request instanceof HeroLineupUpdate) {
            // The client has applied it to its own state; the server keeps it for the next boot.
            HeroLineupUpdate update = (HeroLineupUpdate) request;
            synchronized (player.lineups) {
                player.lineups.put(update.type, update.lineup);
            }
            return Collections.emptyList();
        }
        if (request instanceof GetArenaInfo) {
            return one(arenaInfo((GetArenaInfo) request));
        }
        if (request instanceof BattleArenaAttack) {
            BattleArenaAttack attack = (BattleArenaAttack) request;
            int rival = league.indexOf(rivalIndex(attack.defendingUserID));
            int own = league.indexOf(0);
            if (attack.base.outcome == BattleOutcome.WIN && rival >= 0 && rival < own) {
                Collections.swap(league, rival, own);
            }
            return Collections.emptyList();
        }
        if (request instanceof ServerAction && ((ServerAction) request).command == ServerActionType.START_BATTLE_ARENA_ATTACK) {
            // The defence of the rival asked for, which the client fights.
            String id = ((ServerAction) request).extra.get(ParamKey.ID);
            StartBattleArenaResponse reply = new StartBattleArenaResponse();
            reply.defendingUserID = id != null ? Long.parseLong(id) : StubPlayer.USER_ID + 1;
            reply.heroes = team(player, rivalIndex(reply.defendingUserID));
            reply.tier = player.arenaTier();
            return one(reply);
        }
        return null;
    }

    /** The heroes of a rival's arena row (or the player's, index 0), as the battles take them. */
    static List<HeroData> team(StubPlayer player, int index) {
        List<HeroData> team = new ArrayList<>();
        for (HeroSummaryMessage hero : player.arenaRow(index).lineup) {
            HeroData data = player.hero(hero.type);
            data.level = hero.level;
            team.add(data);
        }
        return team;
    }

    /** A rival's index from its user id (see {@link StubPlayer#arenaRow}), 0 for anyone else. */
    private static int rivalIndex(long userId) {
        long index = userId - StubPlayer.USER_ID;
        return index >= 1 && index <= Replies.RIVALS ? (int) index : 0;
    }

    private ArenaInfo arenaInfo(GetArenaInfo request) {
        ArenaInfo info = new ArenaInfo();
        info.type = request.type;
        info.yourRank = league.indexOf(0) + 1;
        info.yourTier = player.arenaTier();
        info.yourDivision = 1;
        info.topTier = player.arenaTier();
        info.topDivision = 1;
        info.promotePositions = 1;
        for (int index : league) {
            ArenaOpponentInfo row = player.arenaRow(index);
            if (index == 0) {
                info.yourInfo = row;
            }
            info.leagueData.add(row);
            // Every user the server knows is in this one league, which is thus the top one too.
            info.challengerLeagueData.add(player.arenaRow(index));
        }
        return info;
    }

    /** The heroes the player defends with: its saved arena defence, or all its heroes before one is saved. */
    static List<CharacterType> defence(StubPlayer player) {
        List<CharacterType> owned = new ArrayList<>();
        for (CharacterType type : player.getHeroTypes()) {
            owned.add(type);
        }
        LineupMessage saved;
        synchronized (player.lineups) {
            saved = player.lineups.get(BattleType.BATTLE_ARENA_DEFENSE);
        }
        if (saved == null) {
            return owned;
        }
        List<CharacterType> team = new ArrayList<>();
        for (CharacterType type : saved.heroes) {
            if (owned.contains(type)) {
                team.add(type);
            }
        }
        return team;
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
