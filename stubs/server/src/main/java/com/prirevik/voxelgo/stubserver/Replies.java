package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStep;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.GetExistingUsers;
import com.prirevik.voxelgo.network.messages.GetServers1Message;
import com.prirevik.voxelgo.network.messages.GetUpdatedStats;
import com.prirevik.voxelgo.network.messages.GetUserSaveData1Message;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.PingMessage;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.network.messages.ReconnectionComplete;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RequestChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.ServerInfo;
import com.prirevik.voxelgo.network.messages.ServerList;
import com.prirevik.voxelgo.network.messages.SuccessResponse;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;
import com.prirevik.voxelgo.network.messages.UserSaveData;

import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in game server: the reply to each request, of the message type that the
 * client's handler, screen or reply listener waits for, built from the {@link StubPlayer}.
 * Commands that the client applies to its own state (ServerAction with a command it simulates) and
 * reports (clock, load times, tutorial steps, battle results) get no reply.
 */
final class Replies {
    /** Arena rivals listed beside the player. */
    static final int RIVALS = 3;

    private final StubPlayer player;
    private final HeroReplies heroReplies;
    private final ModeReplies modes;
    private final DungeonReplies dungeons;
    private final MailReplies mail;
    private final ShopReplies shop;
    /** The shard that the client logged in to, as its ClientInfo names it. */
    private int shard;

    Replies(StubPlayer player) {
        this.player = player;
        this.heroReplies = new HeroReplies(player);
        this.modes = new ModeReplies(player);
        this.dungeons = new DungeonReplies(player);
        this.mail = new MailReplies(player);
        this.shop = new ShopReplies(player);
    }

    List<Message> answer(Message request) {
        List<Message> partReply = heroReplies.answer(request);
        if (partReply == null) {
            partReply = player.guilds.answer(request);
        }
        if (partReply == null) {
            partReply = player.chat.answer(request);
        }
        if (partReply == null) {
            partReply = player.war.answer(request);
        }
        if (partReply == null) {
            partReply = player.arena.answer(request);
        }
        if (partReply == null) {
            partReply = modes.answer(request);
        }
        if (partReply == null) {
            partReply = dungeons.answer(request);
        }
        if (partReply == null) {
            partReply = shop.answer(request);
        }
        if (partReply != null) {
            return partReply;
        }
        if (request instanceof ClientInfo) {
            // The first ClientInfo of a session boots it, and the shard's content table follows;
            // a reconnect only ends the client's hold.
            ClientInfo info = (ClientInfo) request;
            shard = info.shardID;
            return info.isReconnect ? one(new ReconnectionComplete())
                    : java.util.Arrays.<Message>asList(player.boot(), HeroReplies.contentStats(info.shardID), player.chat.history(SparReplies.history(player)));
        }
        if (request instanceof PingMessage) {
            PingMessage pong = new PingMessage();
            pong.timestamp = ((PingMessage) request).timestamp;
            pong.serverTime = System.currentTimeMillis();
            return one(pong);
        }
        if (request instanceof ServerAction) {
            return answerAction((ServerAction) request);
        }
        if (request instanceof GetUpdatedStats) {
            // The client's own tables stand but for the shard's content table.
            return one(HeroReplies.contentStats(0));
        }
        if (request instanceof RequestChestAcknowledgement) {
            return one(new ChestAcknowledgement());
        }
        if (request instanceof GetExistingUsers) {
            // Only this one account exists.
            ExistingUserInfos infos = new ExistingUserInfos();
            infos.uniqueUsers = 1;
            infos.userInitiated = true;
            UserInfoResponse account = new UserInfoResponse();
            account.info = player.basicInfo();
            account.authType = LoginType.DEVICE;
            account.level = StubPlayer.TEAM_LEVEL;
            infos.userInfos.add(account);
            return one(infos);
        }
        if (request instanceof GetServers1Message) {
            // The one server, this machine: the shard logged in to, open, with the player's account
            // and the team level cap of its content table.
            ServerInfo server = new ServerInfo();
            server.shardId = shard;
            server.haveAccount = true;
            String table = HeroReplies.contentStats(shard).statData.get("content." + shard + ".tab");
            for (String line : table == null ? new String[0] : table.split("\n")) {
                if (line.startsWith("Max TL\t")) {
                    server.maxTeamLevel = Integer.parseInt(line.substring(7).trim());
                }
            }
            ServerList list = new ServerList();
            list.servers.add(server);
            return one(list);
        }
        if (request instanceof GetUserSaveData1Message) {
            UserSaveData save = new UserSaveData();
            return one(save);
        }
        if (request instanceof UserSaveData) {
            return one(new SuccessResponse());
        }
        if (request instanceof BuyChests) {
            // The client opens the chest itself; its rolls are counted for the next boot.
            player.countChestRolls(((BuyChests) request).chestType, ((BuyChests) request).count);
            return Collections.emptyList();
        }
        if (request instanceof ChangeTutorialStep) {
            // Kept for the next boot; the client moves on without a reply.
            player.changeTutorialStep(((ChangeTutorialStep) request).type, ((ChangeTutorialStep) request).step);
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }

    private List<Message> answerAction(ServerAction action) {
        List<Message> own = mail.answer(action);
        if (own != null) {
            return own;
        }
        switch (action.command) {
            case GET_PLAYER_RANKINGS: {
                // The player and its arena rivals, each a little behind it, in the asked ranking.
                PlayerRankings rankings = new PlayerRankings();
                rankings.rankType = RankingType.valueOf(action.extra.get(ParamKey.TYPE));
                rankings.yourRank = 1;
                for (int i = 0; i <= RIVALS; i++) {
                    GuildMemberProfile row = player.arenaRow(i).playerRow;
                    row.teamPower -= i * 50;
                    row.totalPower -= i * 50;
                    row.totalStars = Math.max(0, row.totalStars - i);
                    row.teamPowerRank = row.totalPowerRank = row.totalStarsRank = i + 1;
                    rankings.topPlayers.add(row);
                }
                return one(rankings);
            }
            case GET_CONTEST_RANKINGS: {
                ContestRankings rankings = new ContestRankings();
                rankings.yourInfo.playerRow = player.row();
                rankings.yourInfo.rank = 1;
                rankings.topPlayers.add(rankings.yourInfo);
                return one(rankings);
            }
            case GET_HEROES_FOR_HIRE: {
                // The player's guild's board: the heroes the player posted, each for its 22 hours.
                HeroesForHire hire = new HeroesForHire();
                hire.forJobBoard = true;
                hire.guildID = player.guilds.playerGuildId();
                synchronized (player.jobBoard) {
                    player.jobBoard.removeIf(post -> post.postTime + MercenaryUtils.LONG_DURATION_MS < System.currentTimeMillis());
                    hire.mercenaries.addAll(player.jobBoard);
                }
                return one(hire);
            }
            case POST_HERO: {
                // The client checked the post (guild, hero not posted yet, the VIP limit).
                MercenaryHeroData post = new MercenaryHeroData();
                post.ownerID = StubPlayer.USER_ID;
                post.ownerName = StubPlayer.NAME;
                post.postTime = System.currentTimeMillis();
                post.heroData = player.hero(action.heroType);
                post.heroData.isMercenary = true;
                synchronized (player.jobBoard) {
                    player.jobBoard.add(post);
                }
                return Collections.emptyList();
            }
            case CLAIM_SIGNIN_REWARD:
                player.signIn(Integer.parseInt(action.extra.get(ParamKey.INDEX)));
                return Collections.emptyList();
            case REFRESH_SPECIAL_EVENTS:
                return one(EventReplies.update(player));
            case DEBUG_GIVE_RESOURCE: {
                // The debug screen's resource edit, which the client has applied too.
                RewardDrop drop = new RewardDrop();
                drop.resourceType = ResourceType.valueOf(action.extra.get(ParamKey.TYPE));
                drop.quantity = Integer.parseInt(action.extra.get(ParamKey.COUNT));
                player.give(drop);
                return Collections.emptyList();
            }
            case DEBUG_COMMAND:
                // The debug screen's prototype list.
                return "getUserProtos".equals(action.extra.get(ParamKey.ID)) ? one(new UserPrototypeInfos()) : Collections.<Message>emptyList();
            default:
                return Collections.emptyList();
        }
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
