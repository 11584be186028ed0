/*
 * Decodes the head of an incoming byte stream into a message object. readMessage reads a short
 * type name from the source, looks it up in a fixed table of names and numbers, and uses that
 * number in a switch to choose which message class to construct from the same source. The table is
 * a static map filled once while the class initializes and only read afterwards, so every call
 * shares it. One decoder object exists, handed out by getInstance, and it carries no fields of its
 * own. An unrecognized name gives null rather than an exception, and any IOException from reading
 * goes straight to the caller.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageDecoder;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates messages from the type name read at the start of the stream.
 */
public final class MessageFactory implements MessageDecoder {

    /**
     * Built eagerly during class initialization, before messageIds is assigned on the next line
     * and before the static block fills it. That order works only because the constructor touches
     * nothing. Static initializers run top to bottom, so a constructor that read messageIds would
     * see null at that moment.
     */
    private static final MessageFactory instance = new MessageFactory();
    /**
     * Holds each wire type name and the case label that readMessage switches on for it. Keys are
     * exact, case-sensitive strings, and the values run from 0 to 298 with none repeated, giving
     * 299 entries. The map is private and is written only in the static block, so once class
     * initialization finishes it is only read.
     */
    private static final Map<String, Integer> messageIds = new HashMap<String, Integer>();

    static {
        // Each value must equal the case label that builds the matching class: IAPProduct1 gets 0
        // here, and case 0 constructs IAPProductMessage. Adding a message takes both a new put
        // with an unused number and a case with that same number. A put without a case falls to
        // the default branch and yields null. Putting a key that already exists replaces its
        // number, and the old case can then no longer be reached by that name.
        messageIds.put("IAPProduct1", 0);
        messageIds.put("IAPVerificationRequest1", 1);
        messageIds.put("IAPVerificationResponse1", 2);
        messageIds.put("IAPCompletePurchase1", 3);
        messageIds.put("AmazonVerificationRequest1", 4);
        messageIds.put("AmazonVerificationResponse1", 5);
        messageIds.put("RequestInAppPurchaseForVerify1", 6);
        messageIds.put("InAppPurchaseVerifiedAndGiven1", 7);
        messageIds.put("InAppPurchaseVerified1", 8);
        messageIds.put("InAppPurchaseError1", 9);
        messageIds.put("BetaPurchase1", 10);
        messageIds.put("IOSPurchaseLog1", 11);
        messageIds.put("ClientInfo1", 12);
        messageIds.put("ErrorReport1", 13);
        messageIds.put("LoadTime1", 14);
        messageIds.put("DownloadTime1", 15);
        messageIds.put("UpdateClient1", 16);
        messageIds.put("ChangeServer1", 17);
        messageIds.put("SuccessResponse1", 18);
        messageIds.put("ErrorResponse1", 19);
        messageIds.put("ReferralTracking1", 20);
        messageIds.put("UserPrototype1", 21);
        messageIds.put("UserPrototypeInfo1", 22);
        // A key's spelling need not match the class it builds. UserInfo1 maps to 23, and case 23
        // constructs PlayerProfileData. PrivateUserInfo1 on the next line maps to 24 and builds
        // PrivateLoginInfo. To learn which class a key produces, follow its number into the switch
        // rather than reading its name.
        messageIds.put("UserInfo1", 23);
        messageIds.put("PrivateUserInfo1", 24);
        messageIds.put("TimeReliableMemoryData1", 25);
        messageIds.put("ArenaPromotionInfo1", 26);
        messageIds.put("MailMessage1", 27);
        messageIds.put("GlobalMailMessagePerUserData1", 28);
        messageIds.put("MerchantItemData1", 29);
        messageIds.put("MerchantUpdate1", 30);
        messageIds.put("PurchaseMerchantItem1", 31);
        messageIds.put("ResourceUpdate1", 32);
        messageIds.put("ItemUpdate1", 33);
        messageIds.put("SettingsSync1", 34);
        messageIds.put("Notification1", 35);
        messageIds.put("Ping1", 36);
        messageIds.put("Logout1", 37);
        messageIds.put("PerfReport1", 38);
        messageIds.put("TestPerfReport1", 39);
        messageIds.put("FacebookUserInfo1", 40);
        messageIds.put("GooglePlusUserInfo1", 41);
        messageIds.put("GameCenterUserInfo1", 42);
        messageIds.put("GoogleSignInUserInfo1", 43);
        messageIds.put("GameCircleUserInfo1", 44);
        messageIds.put("UserInfoResponse1", 45);
        messageIds.put("GetExistingUsers1", 46);
        messageIds.put("BlockUser1", 47);
        messageIds.put("UnblockUser1", 48);
        messageIds.put("GetBlockedList1", 49);
        messageIds.put("ReconnectionComplete1", 50);
        messageIds.put("SetLanguage1", 51);
        messageIds.put("OpenGLExtensions1", 52);
        messageIds.put("OpenGLVersion1", 53);
        messageIds.put("InGameNotification1", 54);
        messageIds.put("ChangeTutorialStep1", 55);
        messageIds.put("RecordTutorialEvent1", 56);
        messageIds.put("RequestResync1", 57);
        messageIds.put("ClearAuthType1", 58);
        messageIds.put("SendChat1", 59);
        messageIds.put("UpdateChat1", 60);
        messageIds.put("RemoveChat1", 61);
        messageIds.put("CraftItem1", 62);
        messageIds.put("SetPlayerName1", 63);
        messageIds.put("SetPlayerAvatar1", 64);
        // SpecialEventRaw1 (65) builds SpecialEventRawMessage. It is a different key from
        // SpecialEventsRaw1 further down, which maps to 277 and builds WalletData, so one letter
        // sends a near-identical name to an unrelated class.
        messageIds.put("SpecialEventRaw1", 65);
        messageIds.put("ContestData1", 66);
        messageIds.put("ContestExtraData1", 67);
        messageIds.put("MachinimaAction1", 68);
        messageIds.put("Battle1", 69);
        messageIds.put("UpdateUserTime1", 70);
        messageIds.put("ABTestGroups1", 71);
        messageIds.put("PMRoomSummary1", 72);
        messageIds.put("GetHeroWall1", 73);
        messageIds.put("GetServers1", 74);
        messageIds.put("Server1", 75);
        messageIds.put("ClockChange1", 76);
        messageIds.put("FriendUpdate1", 77);
        messageIds.put("Friend1", 78);
        messageIds.put("CampaignLevelStatus1", 79);
        messageIds.put("UserLootMemoryChange1", 80);
        messageIds.put("BattleCountsData1", 81);
        messageIds.put("TutorialAct1", 82);
        messageIds.put("Replay1", 83);
        messageIds.put("HeroLineupUpdate1", 84);
        messageIds.put("VIPPromoCard1", 85);
        messageIds.put("ContestRankingRow1", 86);
        messageIds.put("ChestAcknowledgement1", 87);
        messageIds.put("UserSaveData1", 88);
        messageIds.put("GetUserSaveData1", 89);
        messageIds.put("ReplayKitStarted1", 90);
        messageIds.put("ReplayKitEnded1", 91);
        messageIds.put("PersonalMessageExtra1", 92);
        messageIds.put("ChatExtra1", 93);
        messageIds.put("AdaptiveDifficultyContainer1", 94);
        messageIds.put("GuildChatExtra1", 95);
        messageIds.put("HeroWallPostExtra1", 96);
        messageIds.put("SparAttack1", 97);
        messageIds.put("AspectJFix1", 98);
        // IAPProducts1 (99) and IAPProduct1 (0) differ only in a trailing s, yet they select
        // different cases. Lookup is by whole-string equality, so there is no prefix or nearest
        // match, and a name with a letter added or dropped finds no key at all.
        messageIds.put("IAPProducts1", 99);
        messageIds.put("BasicGuildInfo1", 100);
        messageIds.put("GuildInfo1", 101);
        messageIds.put("RequestExtendedGuildInfo1", 102);
        messageIds.put("ExtendedGuildInfo1", 103);
        messageIds.put("PlayerGuildRow1", 104);
        messageIds.put("HeroSummary1", 105);
        messageIds.put("GuildRow1", 106);
        messageIds.put("CreateGuild1", 107);
        messageIds.put("EditGuild1", 108);
        messageIds.put("ChangeGuildName1", 109);
        messageIds.put("LeaveGuild1", 110);
        messageIds.put("JoinGuild1", 111);
        messageIds.put("KickFromGuild1", 112);
        messageIds.put("PromoteToOfficer1", 113);
        messageIds.put("DemoteFromOfficer1", 114);
        messageIds.put("AcceptGuildMember1", 115);
        messageIds.put("ClaimInactiveGuild1", 116);
        messageIds.put("ListRecommendedGuilds1", 117);
        // ListRecGuildsResponse1 (118) uses the short form Rec, while the key above it spells out
        // ListRecommendedGuilds1. A sender must write each exactly as it appears here, or the
        // lookup misses and readMessage returns null.
        messageIds.put("ListRecGuildsResponse1", 118);
        messageIds.put("SearchGuilds1", 119);
        messageIds.put("SearchGuildsResponse1", 120);
        messageIds.put("UserGuildUpdate1", 121);
        messageIds.put("GuildPerkUpgraded1", 122);
        messageIds.put("GuildInfluenceDiff1", 123);
        // Letter case is part of the key. GuildCheckinInfo1 has a lower-case i in Checkin, while
        // GuildCheckIn1 on the next line has an upper-case I. A sender writing GuildCheckin1 would
        // match neither, and readMessage would return null.
        messageIds.put("GuildCheckinInfo1", 124);
        messageIds.put("GuildCheckIn1", 125);
        messageIds.put("GuildExtra1", 126);
        messageIds.put("MercenaryHeroData1", 127);
        messageIds.put("GuildInfluenceData1", 128);
        messageIds.put("GuildCheckinsData1", 129);
        messageIds.put("ArenaRow1", 130);
        messageIds.put("LineupSummary1", 131);
        messageIds.put("ExtendedHeroSummary1", 132);
        messageIds.put("ArenaPromotion1", 133);
        messageIds.put("ArenaDemotion1", 134);
        messageIds.put("GetArenaInfo1", 135);
        messageIds.put("ArenaInfo1", 136);
        messageIds.put("ArenaUpdate1", 137);
        messageIds.put("StartBattleArenaResponse1", 138);
        messageIds.put("HeroData1", 139);
        messageIds.put("EquippedItemData1", 140);
        messageIds.put("HeroBattleData1", 141);
        messageIds.put("BattleArenaAttack1", 142);
        messageIds.put("ArenaLeagueExtra1", 143);
        messageIds.put("ArenaShortInfoExtra1", 144);
        messageIds.put("GetExpedition1", 145);
        messageIds.put("GetExpeditionResponse1", 146);
        messageIds.put("ExpeditionRunData1", 147);
        messageIds.put("DefenderData1", 148);
        messageIds.put("NodeReward1", 149);
        messageIds.put("RewardDrop1", 150);
        messageIds.put("ResetExpedition1", 151);
        messageIds.put("ResetExpeditionResponse1", 152);
        messageIds.put("OpenExpeditionChest1", 153);
        messageIds.put("ExpeditionAttack1", 154);
        messageIds.put("EditGuildCryptSettings1", 155);
        messageIds.put("GetCrypt1", 156);
        messageIds.put("CryptData1", 157);
        messageIds.put("CryptOpponentSummary1", 158);
        messageIds.put("CryptMemberSummary1", 159);
        messageIds.put("CryptLogData1", 160);
        messageIds.put("StartCryptAttack1", 161);
        messageIds.put("StartCryptAttackResponse1", 162);
        messageIds.put("CryptAttack1", 163);
        messageIds.put("AddInProgressCryptAttack1", 164);
        messageIds.put("RemoveInProgressCryptAttack1", 165);
        messageIds.put("CryptUpdate1", 166);
        messageIds.put("CryptStartTimeUpdate1", 167);
        messageIds.put("CryptHeroesUpdate1", 168);
        messageIds.put("CryptScoringInfo1", 169);
        messageIds.put("CryptExtra1", 170);
        messageIds.put("CryptOpponentData1", 171);
        messageIds.put("LineupData1", 172);
        messageIds.put("CryptMemberData1", 173);
        messageIds.put("CryptLogExtra1", 174);
        messageIds.put("HeroHired1", 175);
        messageIds.put("HeroesForHire1", 176);
        messageIds.put("MercenaryContainer1", 177);
        messageIds.put("RequestGuildWarInfo1", 178);
        messageIds.put("RequestWarPreparationInfo1", 179);
        messageIds.put("RequestWarInfo1", 180);
        messageIds.put("RequestWarLog1", 181);
        messageIds.put("RequestWarSummaries1", 182);
        messageIds.put("RequestWarSeasonResults1", 183);
        messageIds.put("StartWarAttack1", 184);
        messageIds.put("WarAttack1", 185);
        messageIds.put("OpenWarBoxes1", 186);
        messageIds.put("RequestGuildWarRankings1", 187);
        messageIds.put("RequestTopWarRankings1", 188);
        // GuildWarInfo1 (189) and WarInfo1 (190) sit side by side. The first builds
        // ChampionRosterMessage and the second builds WarInfo, so renumbering or swapping either
        // entry changes which class an incoming name produces.
        messageIds.put("GuildWarInfo1", 189);
        messageIds.put("WarInfo1", 190);
        messageIds.put("WarResult1", 191);
        messageIds.put("WarSeasonResult1", 192);
        messageIds.put("WarBox1", 193);
        messageIds.put("WarPreparationInfo1", 194);
        messageIds.put("WarLog1", 195);
        messageIds.put("WarMemberInfo1", 196);
        messageIds.put("WarBattle1", 197);
        messageIds.put("WarSummaries1", 198);
        messageIds.put("WarSummary1", 199);
        messageIds.put("WarSeasonResults1", 200);
        messageIds.put("StartWarAttackResponse1", 201);
        messageIds.put("WarRankings1", 202);
        messageIds.put("WarRankingsTier1", 203);
        messageIds.put("WarRankingsRow1", 204);
        messageIds.put("WarQueueState1", 205);
        messageIds.put("WarPrepAssignmentChanged1", 206);
        messageIds.put("WarPrepBonusChanged1", 207);
        messageIds.put("WarPrepLineupChanged1", 208);
        messageIds.put("AddInProgressWarAttack1", 209);
        messageIds.put("RemoveInProgressWarAttack1", 210);
        messageIds.put("UpdateMarkedWarNode1", 211);
        messageIds.put("UpdateWarMember1", 212);
        messageIds.put("WarStarted1", 213);
        messageIds.put("WarEnded1", 214);
        messageIds.put("WarCastleInfo1", 215);
        messageIds.put("WarNodeInfo1", 216);
        messageIds.put("WarLineupInfo1", 217);
        messageIds.put("WarMemberData1", 218);
        messageIds.put("WarGuildSummary1", 219);
        messageIds.put("GuildWarStateExtra1", 220);
        messageIds.put("GuildWarPreparationData1", 221);
        messageIds.put("GuildWarPreparedNodeData1", 222);
        messageIds.put("GuildWarPreparedLineupData1", 223);
        messageIds.put("WarCastleExtra1", 224);
        messageIds.put("WarNodeData1", 225);
        messageIds.put("WarLineupData1", 226);
        messageIds.put("WarMatchmakingResults1", 227);
        messageIds.put("WarMatchmakingGuildInfo1", 228);
        messageIds.put("RoyalTournamentAttack1", 229);
        messageIds.put("RoyalTournamentBattle1", 230);
        messageIds.put("RoyalTournamentInfo1", 231);
        messageIds.put("RoyalTournamentRow1", 232);
        messageIds.put("RoyalTournamentResult1", 233);
        messageIds.put("RoyalTournamentOpponent1", 234);
        messageIds.put("RoyalTournamentTopBracket1", 235);
        messageIds.put("RoyalShortInfoExtra1", 236);
        messageIds.put("AllDungeonInfo1", 237);
        messageIds.put("DungeonInfo1", 238);
        messageIds.put("DungeonFloorInfo1", 239);
        messageIds.put("DungeonObjectData1", 240);
        messageIds.put("DungeonAttack1", 241);
        messageIds.put("VerifyDungeonChestRewards1", 242);
        messageIds.put("DungeonHistory1", 243);
        messageIds.put("DungeonFloorLogData1", 244);
        messageIds.put("DungeonStatusData1", 245);
        messageIds.put("DungeonDisabledSkill1", 246);
        messageIds.put("DungeonExtra1", 247);
        messageIds.put("DungeonFloorData1", 248);
        messageIds.put("BootData1", 249);
        messageIds.put("ResyncData1", 250);
        messageIds.put("GetUpdatedStats1", 251);
        messageIds.put("UpdateStats1", 252);
        // UserPrototypeInfos1 (253) is separate from UserPrototypeInfo1 (22). Case 253 builds
        // UserPrototypeInfos and case 22 builds UserPrototypeInfo, so both the plural and the
        // singular spelling must stay in the table for both classes to be reachable.
        messageIds.put("UserPrototypeInfos1", 253);
        messageIds.put("BasicUserInfo1", 254);
        messageIds.put("Avatar1", 255);
        messageIds.put("UserExtra1", 256);
        messageIds.put("Lineup1", 257);
        messageIds.put("MerchantData1", 258);
        messageIds.put("MailExtra1", 259);
        messageIds.put("PossibleChestDrops1", 260);
        messageIds.put("Action1", 261);
        messageIds.put("ActionGroup1", 262);
        messageIds.put("ExistingUserInfos1", 263);
        messageIds.put("BlockedList1", 264);
        messageIds.put("PlayerRow1", 265);
        messageIds.put("BuyChests1", 266);
        messageIds.put("Chat1", 267);
        messageIds.put("PMThread1", 268);
        messageIds.put("AttackBase1", 269);
        messageIds.put("AttackLineupSummary1", 270);
        messageIds.put("AttackUnitSummary1", 271);
        messageIds.put("DifficultyModeAttack1", 272);
        messageIds.put("RaidDifficultyMode1", 273);
        messageIds.put("RaidOutcome1", 274);
        messageIds.put("SigninRewards1", 275);
        messageIds.put("SigninReward1", 276);
        messageIds.put("SpecialEventsRaw1", 277);
        messageIds.put("SpecialEventsUsed1", 278);
        messageIds.put("SpecialEventsUpdate1", 279);
        messageIds.put("AllContestData1", 280);
        messageIds.put("PlayerRankings1", 281);
        messageIds.put("GuildRankings1", 282);
        messageIds.put("ContestRankings1", 283);
        messageIds.put("SocialHistory1", 284);
        messageIds.put("ChatList1", 285);
        messageIds.put("HeroWall1", 286);
        messageIds.put("Servers1", 287);
        messageIds.put("MailMessageUpdate1", 288);
        messageIds.put("DebugEditHeroes1", 289);
        // HeroBattleDatas1 maps to 290 and builds HeroBattleDatas. HeroBattleData1, without the s,
        // maps to 141, where the switch builds Badge.
        messageIds.put("HeroBattleDatas1", 290);
        messageIds.put("RequestChestAcknowledgement1", 291);
        messageIds.put("GenerateDiscourseAuthToken1", 292);
        messageIds.put("DiscourseAuthToken1", 293);
        messageIds.put("GenerateVanillaAuthToken1", 294);
        messageIds.put("VanillaAuthToken1", 295);
        messageIds.put("CampaignAttack1", 296);
        messageIds.put("RaidCampaign1", 297);
        // RaidAllCampaign1 holds the highest number, 298, which is also the last case label before
        // default. The next new key would take 299 and needs a case 299 to go with it.
        messageIds.put("RaidAllCampaign1", 298);
    }

    /**
     * Returns the object held in instance on every call. That object has no fields, and
     * readMessage works only from its argument and the static map, so callers that share it share
     * nothing else through it.
     */
    public static MessageFactory getInstance() {
        return instance;
    }

    /**
     * Private so that no code outside this class can create a second decoder; the object in
     * instance is the only one getInstance hands out.
     */
    private MessageFactory() {
    }

    /**
     * Decodes one message in two steps: a type name read here, then a body read by the chosen
     * constructor from the same src. For example, the name Ping1 looks up 36, case 36 runs and a
     * new PingMessage is returned, while SetLanguage1 looks up 51 and yields a SetLanguage. When
     * null comes back, readLimitedString has already been called on src, so whatever it consumed
     * stays consumed. A caller cannot retry that name from src, and must decide how to handle the
     * bytes that follow.
     */
    @Override
    public final Message readMessage(ByteSource src) throws IOException {
        // 30 is the length limit passed for the name. The keys InAppPurchaseVerifiedAndGiven1 and
        // RequestInAppPurchaseForVerify1 are exactly 30 characters, so they already sit at that
        // limit, and any new key longer than 30 characters would exceed it.
        String messageName = GameHelper.readLimitedString(src, 30);
        // HashMap.get returns null for a name with no entry, including one that differs only in
        // letter case. That is why the result is held as a boxed Integer instead of an int.
        Integer messageId = messageIds.get(messageName);
        // This test must come before the switch. Switching on a null Integer unboxes it and throws
        // NullPointerException, so without the test an unknown name such as Ping2 would raise an
        // exception instead of returning null.
        if (messageId == null) {
            // No constructor runs on this path, so nothing after the name is read from src; the
            // caller gets null and decides what to do with the rest of the stream.
            return null;
        }

        // Each case builds one class from src and returns it at once, so no label falls through
        // into the next. The labels 0 to 298 correspond one for one to the map's values. This
        // method reads nothing more from src itself and leaves the whole body to the chosen
        // constructor; for example, the name ResyncData1 gives 250, and only the constructor at
        // case 250 reads what follows.
        switch (messageId) {
            case 0:
                return new IAPProductMessage(src);
            case 1:
                return new IapVerificationRequest(src);
            case 2:
                return new IapVerificationResponse(src);
            case 3:
                return new IAPCompletePurchaseMessage(src);
            case 4:
                return new AmazonVerificationRequestMessage(src);
            case 5:
                return new AmazonVerificationResponse(src);
            case 6:
                return new RequestInAppPurchaseForVerify(src);
            case 7:
                return new InAppPurchaseVerifiedAndGivenMessage(src);
            case 8:
                return new InAppPurchaseVerified(src);
            case 9:
                return new InAppPurchaseError(src);
            case 10:
                return new BetaPurchase(src);
            case 11:
                return new IosPurchaseLog(src);
            case 12:
                return new ClientInfo(src);
            case 13:
                return new ErrorReportMessage(src);
            case 14:
                return new LoadTime(src);
            case 15:
                return new DownloadTimeMessage(src);
            case 16:
                return new UpdateClientMessage(src);
            case 17:
                return new ChangeServer(src);
            case 18:
                return new SuccessResponse(src);
            // "ErrorResponse1" builds ErrorResponse, just as "WarResult1" at case 191 builds
            // WarResult; the digit at the end of a key has no tie to any digit in a class name.
            case 19:
                return new ErrorResponse(src);
            case 20:
                return new ReferralTrackingMessage(src);
            case 21:
                return new UserPrototype(src);
            case 22:
                return new UserPrototypeInfo(src);
            case 23:
                return new PlayerProfileData(src);
            case 24:
                return new PrivateLoginInfo(src);
            case 25:
                return new TimeReliableMemoryData(src);
            case 26:
                return new ArenaPromotionInfo(src);
            case 27:
                return new MailMessage(src);
            case 28:
                return new GlobalMailMessagePerUserData1Message(src);
            case 29:
                return new MerchantItemData(src);
            case 30:
                return new MerchantUpdate(src);
            case 31:
                return new PurchaseMerchantItem(src);
            case 32:
                return new ResourceUpdate(src);
            case 33:
                return new ItemUpdateMessage(src);
            case 34:
                return new SettingsSyncMessage(src);
            case 35:
                return new NotificationMessage(src);
            case 36:
                return new PingMessage(src);
            case 37:
                return new Logout(src);
            case 38:
                return new PerfReport(src);
            case 39:
                return new TestPerfReport(src);
            case 40:
                return new FacebookUserInfo(src);
            case 41:
                return new GooglePlusUserInfo(src);
            case 42:
                return new GameCenterUserInfo(src);
            case 43:
                return new GoogleSignInUserInfo(src);
            case 44:
                return new GameCircleUserInfo(src);
            case 45:
                return new UserInfoResponse(src);
            case 46:
                return new GetExistingUsers(src);
            case 47:
                return new BlockUser(src);
            case 48:
                return new UnblockUserMessage(src);
            case 49:
                return new GetBlockedList(src);
            case 50:
                return new ReconnectionComplete(src);
            case 51:
                return new SetLanguage(src);
            case 52:
                return new OpenGLExtensionsMessage(src);
            case 53:
                return new OpenGLVersionMessage(src);
            case 54:
                return new InGameNotificationMessage(src);
            case 55:
                return new ChangeTutorialStep(src);
            case 56:
                return new RecordTutorialEvent(src);
            case 57:
                return new RequestResync(src);
            case 58:
                return new ClearAuthType(src);
            case 59:
                return new SendChatMessage(src);
            case 60:
                return new UpdateChatMessage(src);
            case 61:
                return new RemoveChatMessage(src);
            case 62:
                return new CraftItem(src);
            case 63:
                return new SetPlayerName(src);
            case 64:
                return new SetPlayerAvatar(src);
            case 65:
                return new SpecialEventRawMessage(src);
            case 66:
                return new ContestData(src);
            case 67:
                return new ContestExtraData(src);
            case 68:
                return new MachinimaAction(src);
            case 69:
                return new Battle(src);
            case 70:
                return new UpdateUserTimeMessage(src);
            case 71:
                return new ABTestGroups(src);
            case 72:
                return new PMRoomSummary(src);
            case 73:
                return new GetHeroWall1Message(src);
            case 74:
                return new GetServers1Message(src);
            case 75:
                return new ServerInfo(src);
            case 76:
                return new ClockChange(src);
            case 77:
                return new FriendUpdate(src);
            case 78:
                return new Friend(src);
            case 79:
                return new CampaignLevelStatus(src);
            case 80:
                return new UserLootMemoryChange(src);
            case 81:
                return new BattleCountsData(src);
            case 82:
                return new TutorialActMessage(src);
            case 83:
                return new Replay(src);
            case 84:
                return new HeroLineupUpdate(src);
            case 85:
                return new VIPPromoCard(src);
            case 86:
                return new ContestRankingRow(src);
            case 87:
                return new ChestAcknowledgement(src);
            case 88:
                return new UserSaveData(src);
            case 89:
                return new GetUserSaveData1Message(src);
            case 90:
                return new ReplayKitStarted(src);
            case 91:
                return new ReplayKitEnded(src);
            case 92:
                return new PersonalMessageExtra(src);
            case 93:
                return new ChatData(src);
            case 94:
                return new AdaptiveDifficultyContainer(src);
            case 95:
                return new GuildChatExtra(src);
            case 96:
                return new HeroWallPostExtraMessage(src);
            case 97:
                return new SparAttack(src);
            case 98:
                return new AspectJFix(src);
            case 99:
                return new IAPProductsMessage(src);
            case 100:
                return new BasicGuildInfo(src);
            case 101:
                return new GuildInfo(src);
            case 102:
                return new RequestExtendedGuildInfo(src);
            case 103:
                return new ExtendedGuildInfoMessage(src);
            case 104:
                return new PlayerGuildRow(src);
            case 105:
                return new HeroSummaryMessage(src);
            case 106:
                return new GuildRow(src);
            case 107:
                return new CreateGuildMessage(src);
            case 108:
                return new EditGuildMessage(src);
            case 109:
                return new ChangeGuildName(src);
            case 110:
                return new LeaveGuildMessage(src);
            case 111:
                return new JoinGuildMessage(src);
            case 112:
                return new KickFromGuildMessage(src);
            case 113:
                return new PromoteToOfficer(src);
            case 114:
                return new DemoteFromOfficerMessage(src);
            case 115:
                return new AcceptGuildMember(src);
            case 116:
                return new ClaimInactiveGuild(src);
            case 117:
                return new ListRecommendedGuilds(src);
            case 118:
                return new ListRecGuildsResponse(src);
            // SearchGuilds1 builds SearchGuildsRequest here, and its partner key
            // SearchGuildsResponse1 builds SearchGuildsResponse at case 120, so the request class
            // name carries a word the key lacks.
            case 119:
                return new SearchGuildsRequest(src);
            case 120:
                return new SearchGuildsResponse(src);
            case 121:
                return new UserGuildUpdate(src);
            case 122:
                return new GuildPerkUpgraded(src);
            case 123:
                return new GuildInfluenceDiff(src);
            case 124:
                return new GuildCheckinInfo(src);
            case 125:
                return new GuildCheckIn(src);
            case 126:
                return new GuildExtra(src);
            case 127:
                return new MercenaryHeroData(src);
            case 128:
                return new GuildInfluenceData(src);
            case 129:
                return new GuildCheckinsData(src);
            // The key ArenaRow1 reaches this case and produces ArenaOpponentInfo, and case 141
            // produces Badge for the key HeroBattleData1. In both, the class name shares no words
            // with the key, so a search by key name alone will not find the class.
            case 130:
                return new ArenaOpponentInfo(src);
            case 131:
                return new LineupSummary(src);
            case 132:
                return new ExtendedHeroSummary(src);
            case 133:
                return new ArenaPromotion(src);
            case 134:
                return new ArenaDemotion(src);
            case 135:
                return new GetArenaInfo(src);
            case 136:
                return new ArenaInfo(src);
            case 137:
                return new ArenaUpdate(src);
            case 138:
                return new StartBattleArenaResponse(src);
            case 139:
                return new HeroData(src);
            case 140:
                return new EquippedItemDataMessage(src);
            case 141:
                return new Badge(src);
            case 142:
                return new BattleArenaAttack(src);
            case 143:
                return new ArenaLeagueExtra(src);
            case 144:
                return new ArenaShortInfoExtra(src);
            case 145:
                return new GetExpedition1Message(src);
            case 146:
                return new GetExpeditionResponse(src);
            case 147:
                return new ExpeditionRunData(src);
            // DefenderData1 maps to 148 and builds ExpeditionSquad. Its neighbours
            // ExpeditionRunData1 at 147 and NodeReward1 at 149 build ExpeditionRunData and
            // NodeReward, so the class name cannot be guessed from the keys around it either.
            case 148:
                return new ExpeditionSquad(src);
            case 149:
                return new NodeReward(src);
            case 150:
                return new RewardDrop(src);
            case 151:
                return new ResetExpedition(src);
            case 152:
                return new ResetExpeditionResponse(src);
            case 153:
                return new OpenExpeditionChestMessage(src);
            case 154:
                return new ExpeditionAttackMessage(src);
            case 155:
                return new EditGuildCryptSettingsMessage(src);
            case 156:
                return new GetCrypt(src);
            case 157:
                return new CryptData(src);
            case 158:
                return new CryptOpponentSummary(src);
            case 159:
                return new CryptMemberSummary(src);
            case 160:
                return new CryptLogData(src);
            case 161:
                return new StartCryptAttack(src);
            case 162:
                return new StartCryptAttackResponse(src);
            case 163:
                return new CryptAttackMessage(src);
            case 164:
                return new AddInProgressCryptAttack(src);
            case 165:
                return new RemoveInProgressCryptAttackMessage(src);
            case 166:
                return new CryptUpdate(src);
            case 167:
                return new CryptStartTimeUpdate(src);
            case 168:
                return new CryptHeroesUpdateMessage(src);
            case 169:
                return new CryptScoringInfo(src);
            case 170:
                return new CryptExtra(src);
            case 171:
                return new CryptOpponentData(src);
            case 172:
                return new LineupData(src);
            case 173:
                return new CryptMemberData(src);
            case 174:
                return new CryptLogExtra(src);
            case 175:
                return new HeroHired(src);
            case 176:
                return new HeroesForHire(src);
            case 177:
                return new MercenaryContainer(src);
            case 178:
                return new RequestGuildWarInfo(src);
            case 179:
                return new RequestWarPreparationInfo(src);
            case 180:
                return new RequestWarInfo(src);
            case 181:
                return new RequestWarLog(src);
            case 182:
                return new RequestWarSummaries(src);
            case 183:
                return new RequestWarSeasonResults(src);
            case 184:
                return new StartWarAttack(src);
            case 185:
                return new WarAttack(src);
            case 186:
                return new OpenWarBoxes(src);
            case 187:
                return new RequestGuildWarRankings(src);
            case 188:
                return new RequestTopWarRankings(src);
            case 189:
                return new ChampionRosterMessage(src);
            case 190:
                return new WarInfo(src);
            case 191:
                return new WarResult(src);
            case 192:
                return new WarSeasonResult(src);
            case 193:
                return new WarBox(src);
            case 194:
                return new WarPreparationInfo(src);
            case 195:
                return new WarLog(src);
            // WarMemberInfo1 maps to 196, which builds GuildMember, and WarMemberData1 maps to
            // 218, which builds Defense. The two war-member keys produce unrelated class names,
            // each chosen only by its number.
            case 196:
                return new GuildMember(src);
            case 197:
                return new WarBattle(src);
            case 198:
                return new WarSummaries(src);
            case 199:
                return new WarSummary(src);
            case 200:
                return new WarSeasonResults(src);
            case 201:
                return new StartWarAttackResponse(src);
            case 202:
                return new WarRankings(src);
            case 203:
                return new WarRankingsTier(src);
            case 204:
                return new WarRankingsRow(src);
            // WarQueueState1 maps to 205 and builds WarQueue; the word State in the key has no
            // counterpart in the class name.
            case 205:
                return new WarQueue(src);
            case 206:
                return new WarPrepAssignmentChanged(src);
            case 207:
                return new WarPrepBonusChanged(src);
            case 208:
                return new WarPrepLineupChanged(src);
            case 209:
                return new AddInProgressWarAttack(src);
            case 210:
                return new RemoveInProgressWarAttack(src);
            case 211:
                return new UpdateMarkedWarNodeMessage(src);
            case 212:
                return new UpdateWarMemberMessage(src);
            case 213:
                return new WarStarted(src);
            case 214:
                return new WarEnded(src);
            case 215:
                return new WarCastleInfo(src);
            case 216:
                return new WarNodeInfo(src);
            case 217:
                return new WarLineupInfo(src);
            case 218:
                return new Defense(src);
            // WarGuildSummary1 (219) builds TeamState, and WarMatchmakingGuildInfo1 (228) builds
            // WarGuildResult. WarGuildResult is reached from the matchmaking key, not from
            // WarGuildSummary1.
            case 219:
                return new TeamState(src);
            case 220:
                return new GuildWarStateExtra(src);
            case 221:
                return new GuildWarPreparationData(src);
            case 222:
                return new GuildWarPreparedNodeData(src);
            case 223:
                return new GuildWarPreparedLineupData(src);
            case 224:
                return new WarCastleExtraMessage(src);
            case 225:
                return new WarNodeData(src);
            case 226:
                return new WarLineupData(src);
            case 227:
                return new WarMatchmakingResults(src);
            case 228:
                return new WarGuildResult(src);
            case 229:
                return new RoyalTournamentAttack(src);
            case 230:
                return new RoyalTournamentBattle(src);
            case 231:
                return new RoyalTournamentInfo(src);
            case 232:
                return new RoyalTournamentRow(src);
            case 233:
                return new RoyalTournamentResult(src);
            case 234:
                return new RoyalTournamentOpponent(src);
            case 235:
                return new RoyalTournamentTopBracket(src);
            case 236:
                return new RoyalShortInfoExtra(src);
            case 237:
                return new AllDungeonInfo(src);
            case 238:
                return new DungeonInfoMessage(src);
            case 239:
                return new DungeonFloorInfo(src);
            case 240:
                return new DungeonObjectDataMessage(src);
            case 241:
                return new DungeonAttackMessage(src);
            case 242:
                return new VerifyDungeonChestRewards(src);
            case 243:
                return new DungeonHistoryMessage(src);
            case 244:
                return new DungeonFloorLogData(src);
            case 245:
                return new DungeonStatusData(src);
            case 246:
                return new DungeonDisabledSkillMessage(src);
            case 247:
                return new DungeonExtra(src);
            case 248:
                return new DungeonFloorData(src);
            case 249:
                return new BootData(src);
            // ResyncData1 maps to 250 and builds PlayerSyncMessage, while RequestResync1 at 57
            // builds RequestResync. The two resync names therefore lead to classes with unrelated
            // spellings.
            case 250:
                return new PlayerSyncMessage(src);
            case 251:
                return new GetUpdatedStats(src);
            case 252:
                return new UpdateStats(src);
            case 253:
                return new UserPrototypeInfos(src);
            case 254:
                return new BasicUserInfo(src);
            case 255:
                return new Avatar(src);
            // UserExtra1 maps to 256 and builds InventoryData. Lineup1 at 257 builds
            // LineupMessage, a different class from LineupData at 172 and LineupSummary at 131.
            case 256:
                return new InventoryData(src);
            case 257:
                return new LineupMessage(src);
            case 258:
                return new MerchantData(src);
            case 259:
                return new MailExtra(src);
            case 260:
                return new PossibleChestDrops(src);
            // Action1 (261) builds ServerAction and ActionGroup1 (262) builds ActionGroup. Lookup
            // matches whole strings, so Action1 is never treated as a prefix of ActionGroup1.
            case 261:
                return new ServerAction(src);
            case 262:
                return new ActionGroup(src);
            case 263:
                return new ExistingUserInfos(src);
            case 264:
                return new BlockedListMessage(src);
            // PlayerRow1 maps to 265 and builds GuildMemberProfile, while the guild-named key
            // PlayerGuildRow1 maps to 104 and builds PlayerGuildRow.
            case 265:
                return new GuildMemberProfile(src);
            case 266:
                return new BuyChests(src);
            case 267:
                return new ChatMessage(src);
            case 268:
                return new PmThread(src);
            case 269:
                return new AttackBase(src);
            case 270:
                return new AttackLineupSummary(src);
            case 271:
                return new AttackUnitSummary(src);
            case 272:
                return new DifficultyModeAttack(src);
            case 273:
                return new RaidDifficultyMode(src);
            case 274:
                return new RaidOutcome(src);
            case 275:
                return new SigninRewards(src);
            case 276:
                return new SigninRewardMessage(src);
            // SpecialEventsRaw1 (277) builds WalletData and SpecialEventsUsed1 (278) builds
            // ActionCost, whereas SpecialEventsUpdate1 (279) builds SpecialEventsUpdate. Of these
            // three plural special-event keys, only the last yields a class spelled like its key.
            case 277:
                return new WalletData(src);
            case 278:
                return new ActionCost(src);
            case 279:
                return new SpecialEventsUpdate(src);
            case 280:
                return new AllContestData(src);
            case 281:
                return new PlayerRankings(src);
            case 282:
                return new GuildRankingsMessage(src);
            case 283:
                return new ContestRankings(src);
            case 284:
                return new SocialHistory(src);
            // ChatList1 (285) builds ChatHistory. The other chat keys lead elsewhere: Chat1 at 267
            // builds ChatMessage, and ChatExtra1 at 93 builds ChatData.
            case 285:
                return new ChatHistory(src);
            case 286:
                return new HeroWall(src);
            // Servers1 (287) builds ServerList, while Server1 at 75 builds ServerInfo and
            // GetServers1 at 74 builds GetServers1Message.
            case 287:
                return new ServerList(src);
            case 288:
                return new MailMessageUpdate(src);
            case 289:
                return new DebugEditHeroes(src);
            case 290:
                return new HeroBattleDatas(src);
            case 291:
                return new RequestChestAcknowledgement(src);
            // GenerateDiscourseAuthToken1 (292) and DiscourseAuthToken1 (293) build
            // GenerateDiscourseAuthToken and DiscourseAuthTokenMessage. The pair at 294 and 295
            // follows the same layout, but its second class, VanillaAuthToken, has no Message
            // suffix.
            case 292:
                return new GenerateDiscourseAuthToken(src);
            case 293:
                return new DiscourseAuthTokenMessage(src);
            case 294:
                return new GenerateVanillaAuthToken(src);
            case 295:
                return new VanillaAuthToken(src);
            // CampaignAttack1, RaidCampaign1 and RaidAllCampaign1 take the last three numbers, 296
            // to 298, matching their place as the last three puts in the static block.
            case 296:
                return new CampaignAttack(src);
            case 297:
                return new RaidCampaign(src);
            case 298:
                return new RaidAllCampaign(src);
            // Reached only by a value found in the map that has no case label. As the table and
            // switch stand, every value from 0 to 298 has a label, so this branch runs only after
            // a put is added without its case. It then returns null, just as an unknown name does.
            default:
                return null;
        }
    }
}
