/*
 * Applies player commands to local game state. Each handle method opens a request with
 * RequestDispatcher.start, switches on the ServerActionType to call a helper or edit PlayerData,
 * GuildView, BattleSnapshot or BoardState directly, and then closes the request with
 * RequestDispatcher.end. A GameException from any step aborts the request through
 * RequestDispatcher.abort and reports failure to the optional RequestCallback with a null value.
 * Otherwise the callback gets true and whatever value the case produced. Parameters arrive as
 * strings in a ParamKey map and each case parses them itself, and showCommandError turns a failed
 * command's GameException into a prompt, a panel or a silent report.
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.prirevik.common.MathUtil;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.CryptHeroRevive;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.combat.GameFlags;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.combat.QuestTracker;
import com.prirevik.voxelgo.game.combat.RefillSource;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.RoyalTournamentRules;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.TorchPurchasePanel;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MailDataKey;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.WarResponseStatus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the class keeps no state of its own beyond the log tag. Everything a
 * command changes is either an object passed in by the caller or something reached through
 * GameHolder.game.
 */
public final class CommandHandler {
    /**
     * Tag used for the error log written when a handler receives a command that its switch has no
     * case for.
     */
    private static final String LOG_TAG = GameHolder.logTag(0);

    /**
     * Handles purchases and trader refreshes. BUY_GOLD and BUY_TORCHES return the helper's value
     * through the callback, while BUY_STAMINA and REFRESH_TRADER return null. eventView goes to
     * both the helpers and RequestDispatcher.end. If resultCallback is null, the work still
     * happens but no outcome is reported.
     */
    public static void handleShopCommand(ServerActionType command, EventView eventView, CharacterType hero, ItemType stone, PlayerData player, Map<ParamKey, String> params, RequestCallback resultCallback) {
        // Remains null for cases that produce no value, so the success callback can receive
        // onResult(true, null).
        Object o = null;
        try {
            // start runs before the switch, so the request is opened even when the command later
            // fails or has no case. That is why each exit path needs either end or abort. No hero
            // or item applies to shop commands.
            RequestDispatcher.start(command, null, null, params);
            switch (command) {
                case BUY_GOLD:
                    // COUNT must be a decimal integer. A missing or non-numeric value throws
                    // NumberFormatException, which the catch below does not handle, so the method
                    // exits without calling end, abort or the callback.
                    o = ResourceHelper.buyGold(Integer.parseInt(params.get(ParamKey.COUNT)), player, eventView);
                    break;
                case BUY_STAMINA:
                    ResourceHelper.buyStamina(player, eventView);
                    break;
                case BUY_TORCHES:
                    o = DungeonHelper.buyTorches(player, Integer.parseInt(params.get(ParamKey.COUNT)), eventView);
                    break;
                case REFRESH_TRADER:
                    // TYPE and REASON are parsed with Enum.valueOf, which throws
                    // IllegalArgumentException for an unknown name and NullPointerException for a
                    // missing one. Neither exception is caught here.
                    MerchantTrader.tryRefresh(MerchantType.valueOf(params.get(ParamKey.TYPE)), RefillSource.valueOf(params.get(ParamKey.REASON)), player, eventView);
                    break;
                default:
                    // A new Exception is passed only so that the log records a stack trace.
                    // Nothing is thrown, so an unhandled command still reaches end and reports
                    // success.
                    Gdx.app.error(LOG_TAG, "No handling for command " + command, new Exception());
                    break;
            }
            // Only the shop handler passes the event view to end; every other handler passes null.
            RequestDispatcher.end(eventView);
        } catch (GameException exception) {
            RequestDispatcher.abort(exception);
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            return;
        }
        // Runs only when the try block finished without a GameException, and passes along whatever
        // the case stored in o.
        if (resultCallback != null) {
            resultCallback.onResult(true, o);
        }
    }

    /**
     * Handles guild war commands against one battle. The battle's id is always written into params
     * under ID before the request starts, replacing any ID the caller supplied. When the caller
     * passes a map, that same map is changed. The callback never gets a value, only success or
     * failure.
     */
    public static void handleWarCommand(ServerActionType command, BattleSnapshot battle, PlayerData player, GuildView guild, Map<ParamKey, String> params, RequestCallback resultCallback) {
        if (params == null) {
            // A null params becomes a fresh map, so the put below and the dispatcher always
            // receive a usable map.
            params = new HashMap();
        }
        params.put(ParamKey.ID, Long.toString(battle.getId()));
        try {
            RequestDispatcher.start(command, null, null, params);
            switch (command) {
                case WAR_DONATE_STAMINA: {
                    // The donor is found in the ally roster using the player's getLastUpdate()
                    // value, and the recipient is found using the OTHER_USER parameter. Both
                    // lookups run before anything is changed.
                    CombatantImpl trainer = battle.getAllyRoster().lookupUnit(player.getLastUpdate());
                    CombatantImpl recipient = battle.getAllyRoster().lookupUnit(Long.valueOf(params.get(ParamKey.OTHER_USER)).longValue());
                    // If either side is missing from the ally roster, the command fails with
                    // ErrorCode.ERROR before any stamina moves or any achievement is recorded.
                    if (trainer == null || recipient == null) {
                        throw new GameException(ErrorCode.ERROR);
                    }
                    int bonus = Integer.valueOf(params.get(ParamKey.COUNT)).intValue();
                    WarHelper.donateStamina(guild, trainer, recipient, bonus);
                    // The achievement is recorded only after donateStamina returns without
                    // throwing, and it uses the same COUNT amount. For example, COUNT "3" donates
                    // 3 and adds 3 to WAR_STAMINA_DONATED.
                    ProgressTriggers.recordEvent(player, AchievementType.WAR_STAMINA_DONATED, bonus);
                    break;
                }
                case REQUEST_WAR_STAMINA:
                    // Makes no local change, but still goes through start and end, so the request
                    // is dispatched and reported as a success.
                    break;
                case WAR_MARK_TOWER:
                    // SLOT is read with enumByName using Tier.DEFAULT as the fallback, so the slot
                    // name does not go through Enum.valueOf. TYPE uses Boolean.parseBoolean, which
                    // gives true only for "true" in any letter case; a missing or other value
                    // gives false.
                    WarHelper.setSectionLocked(player, battle, GameHelper.enumByName(Tier.class, params.get(ParamKey.SLOT), Tier.DEFAULT), Boolean.parseBoolean(params.get(ParamKey.TYPE)));
                    break;
                case WAR_REFRESH_HEROES:
                    WarHelper.refreshHeroes(player, battle);
                    break;
                case WAR_SURRENDER:
                    WarHelper.surrender(player, battle);
                    break;
                default:
                    Gdx.app.error(LOG_TAG, "No handling for command " + command, new Exception());
                    break;
            }
            // War requests close with a null event view.
            RequestDispatcher.end(null);
        } catch (GameException exception) {
            RequestDispatcher.abort(exception);
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            return;
        }
        if (resultCallback != null) {
            resultCallback.onResult(true, null);
        }
    }

    /**
     * Handles moves and interactions on the dungeon board. Only DUNGEON_USE_OBJECT returns a value
     * through the callback. DUNGEON_GET_HISTORY makes no local change and simply passes through
     * start and end.
     */
    public static void handleDungeonCommand(ServerActionType command, BoardState map, CellView currentCell, PlayerData player, GuildView guild, Map<ParamKey, String> params, RequestCallback resultCallback) {
        Object result = null;
        try {
            RequestDispatcher.start(command, null, null, params);
            switch (command) {
                case DUNGEON_GET_HISTORY:
                    break;
                case DUNGEON_IDENTIFY_WELL:
                    DungeonHelper.useWellCharge(map);
                    break;
                case DUNGEON_MOVE:
                    // INDEX is the target cell as a single number, encoded the same way that
                    // DUNGEON_SET_TARGET decodes it.
                    DungeonHelper.moveHero(player, map, Integer.parseInt(params.get(ParamKey.INDEX)));
                    break;
                case DUNGEON_REVIVE_ALL:
                    DungeonHelper.reviveAllHeroes(player, map);
                    break;
                case DUNGEON_SET_TARGET: {
                    // the index encodes the cell as row * width + column
                    int index = Integer.parseInt(params.get(ParamKey.INDEX));
                    // map.getTick() serves as the row width. For example, index 23 with getTick()
                    // 10 gives y = 2, and the column is 23 - 10 * 2 = 3, so setPosition(3, 2).
                    int y = index / map.getTick();
                    map.setPosition(index - (map.getTick() * y), y);
                    break;
                }
                case DUNGEON_SKIP_FLOOR:
                    // The COUNT parameter is passed to consumeMoveTorches as a parsed integer.
                    DungeonHelper.consumeMoveTorches(player, map, Integer.parseInt(params.get(ParamKey.COUNT)));
                    break;
                case DUNGEON_USE_OBJECT:
                    // Using an object needs the cell the hero stands on. Without one, the command
                    // fails with ErrorCode.ERROR before interactWithObject is reached.
                    if (currentCell == null) {
                        throw new GameException(ErrorCode.ERROR);
                    }
                    // SLOT is passed as the raw string, and the interaction's return value becomes
                    // the callback result.
                    result = DungeonHelper.interactWithObject(player, guild, map, currentCell, params.get(ParamKey.SLOT));
                    break;
                default:
                    Gdx.app.error(LOG_TAG, "No handling for command " + command, new Exception());
                    break;
            }
            RequestDispatcher.end(null);
        } catch (GameException exception) {
            RequestDispatcher.abort(exception);
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            return;
        }
        if (resultCallback != null) {
            resultCallback.onResult(true, result);
        }
    }

    /**
     * Handles the large set of hero, mail, social, quest, arena, guild, war and debug commands
     * that act on PlayerData. It returns true on success and false after a GameException, in
     * addition to telling the optional callback. The hero and item go to start and are used by the
     * cases that need them; cases that don't use them ignore them.
     */
    public static boolean handlePlayerCommand(ServerActionType command, CharacterType hero, ItemType item, PlayerData player, GuildView guild, Map<ParamKey, String> params, RequestCallback resultCallback) {
        Object result = null;
        try {
            // Unlike the other handlers, this one passes the hero and item to start, so the
            // dispatcher sees them for every command in this method.
            RequestDispatcher.start(command, hero, item, params);
            switch (command) {
                case EQUIP_ITEM:
                    // SLOT is parsed as a StarLevel name. The item equipped is the item argument,
                    // not a parameter.
                    HeroActions.equipItem(player.getHero(hero), item, StarLevel.valueOf(params.get(ParamKey.SLOT)), player);
                    break;
                case EVOLVE_HERO:
                    HeroActions.evolveHero(player.getHero(hero), player);
                    break;
                case PROMOTE_HERO:
                    // The callback receives promoteHero's return value.
                    result = HeroActions.promoteHero(player.getHero(hero), player);
                    break;
                case UNLOCK_HERO:
                    HeroActions.unlockHero(hero, player);
                    break;
                case ADD_HERO_EXP:
                    // A null hero, or a hero the player does not own, leaves this command as a
                    // no-op that still succeeds with a null result.
                    if (hero != null) {
                        UnitData state = player.getHero(hero);
                        if (state != null) {
                            // The pair captures the level and xp before trainHero runs, so the
                            // callback receives the values from before training.
                            result = new Pair(state.getLevel(), state.getXp());
                            HeroActions.trainHero(hero, player, "buy hero exp");
                            break;
                        }
                    }
                    break;
                case UPGRADE_SKILL:
                    // SKILL is parsed as a Rarity name, and that value selects which skill is
                    // upgraded.
                    HeroActions.upgradeSkill(player.getHero(hero), Rarity.valueOf(params.get(ParamKey.SKILL)), player);
                    break;
                case VIEW_TREASURE:
                case GET_NEW_MAIL_MESSAGES:
                case REFRESH_SPECIAL_EVENTS:
                case GET_CONTEST_RANKINGS:
                case GET_PLAYER_RANKINGS:
                case GET_GUILD_RANKINGS:
                case DISBAND_GUILD:
                case LEAVE_HERO_WALL:
                case UPDATE_HOW_TO_PLAY:
                case CHAT_SILENCE:
                case REMOVE_CHAT:
                case EDIT_CHAT:
                case TOGGLE_CHAT_STICKY:
                case SET_SEED:
                case GET_HEROES_FOR_HIRE:
                case GET_ROYAL_TOURNAMENT:
                case GET_ROYAL_T_TOP_BRACKET:
                case GET_GUILD_CHECKIN_INFO:
                case GET_ALL_DUNGEONS:
                case GET_DUNGEON:
                    // These commands make no local change. They only pass through start and end
                    // and report success with a null result.
                    break;
                case BUY_SKILL_POINTS:
                    ResourceHelper.buySkillPoints(player);
                    break;
                case MARK_MAIL_OPENED: {
                    // ID is parsed as a long message id, and the message is looked up among the
                    // player's mail.
                    Mail mail = MerchantTrader.findMessage(Long.parseLong(params.get(ParamKey.ID)), player);
                    mail.setOpened(true);
                    // Opening a message removes it through claimMessage, the same call
                    // DELETE_MAIL_MESSAGE uses. This happens only when isLocked() is false and
                    // getRewards() is empty. Otherwise the message stays, marked only by
                    // setOpened(true).
                    if (!(mail.isLocked() || mail.getRewards().iterator().hasNext())) {
                        MerchantTrader.claimMessage(mail.getId(), player);
                    }
                    break;
                }
                case TAKE_MAIL_ATTACHMENTS: {
                    Mail msg = MerchantTrader.findMessage(Long.parseLong(params.get(ParamKey.ID)), player);
                    // Each of the three reason labels falls back to its own default: REASON uses
                    // the message status name, REASON_SUB_1 uses "mail attachment", and
                    // REASON_SUB_2 uses an empty string.
                    String label1 = msg.getLabel(MailDataKey.REASON);
                    String label2 = msg.getLabel(MailDataKey.REASON_SUB_1);
                    String label3 = msg.getLabel(MailDataKey.REASON_SUB_2);
                    if (label1 == null) {
                        label1 = msg.getStatus().name();
                    }
                    if (label2 == null) {
                        label2 = "mail attachment";
                    }
                    if (label3 == null) {
                        label3 = "";
                    }
                    // The boolean argument is true only for messages whose status is
                    // VIP_BONUS_DIAMONDS. Rewards are granted before the message is removed or
                    // marked, so a throw here leaves the message untouched.
                    GameHelper.grantRewards(player, msg.getRewards(), msg.getStatus() == MailMessageSource.VIP_BONUS_DIAMONDS, label1, label2, label3);
                    // After the rewards are granted, a message that is not locked is removed. A
                    // locked one stays and is marked with setOpened(true), as in MARK_MAIL_OPENED.
                    if (!msg.isLocked()) {
                        MerchantTrader.claimMessage(msg.getId(), player);
                        break;
                    }
                    msg.setOpened(true);
                    break;
                }
                case DELETE_MAIL_MESSAGE:
                    // Removes the message by id directly, without looking it up or granting its
                    // rewards.
                    MerchantTrader.claimMessage(Long.parseLong(params.get(ParamKey.ID)), player);
                    break;
                case SELL_ITEM:
                    // COUNT is the quantity of the item argument to sell.
                    ResourceHelper.sellItem(item, Integer.parseInt(params.get(ParamKey.COUNT)), player);
                    break;
                case CLAIM_SIGNIN_REWARD: {
                    int signinIndex = Integer.parseInt(params.get(ParamKey.INDEX));
                    // INDEX selects which sign-in reward is claimed.
                    DailySignin.claimReward(player, signinIndex);
                    break;
                }
                case DEBUG_COMMAND: {
                    // The sub-command name comes from the ID parameter. Any name not listed below
                    // falls through to the inner default and does nothing, but the request still
                    // succeeds.
                    String debugCommand = params.get(ParamKey.ID);
                    switch (debugCommand) {
                        case "advanceClientDay":
                            // Runs the daily reset and then sets both chest currencies to exactly
                            // 1, whatever they were before.
                            ArenaUtils.performDailyReset(player, true);
                            player.setCurrencyAmount(ResourceType.GOLD_CHEST, 1);
                            player.setCurrencyAmount(ResourceType.SILVER_CHEST, 1);
                            if (GameHolder.getWelcomeWeekWait(player) > 0L) {
                                // Only when a welcome week wait is still pending, the last reward
                                // time is moved to one day before the current server time.
                                player.setCooldownEnd(DurationKind.LAST_WELCOME_WEEK_REWARD, TimeUtil.serverNow() - TimeUtil.MILLIS_PER_DAY);
                            }
                            if (GameHolder.hasCheckedInToday(player, TimeUtil.serverNow())) {
                                // When the player has already checked in today, the stored
                                // check-in time is shifted back by exactly one day.
                                player.setCooldownEnd(DurationKind.LAST_GUILD_CHECKIN, player.getCooldownEnd(DurationKind.LAST_GUILD_CHECKIN) - TimeUtil.MILLIS_PER_DAY);
                            }
                            break;
                        case "setDailyValue": {
                            // set the value wherever the key already exists, or in both stores if it is new
                            String label = params.get(ParamKey.TYPE);
                            int value = Integer.parseInt(params.get(ParamKey.COUNT));
                            boolean found = false;
                            for (String key : player.getNamedLabels()) {
                                if (key.equals(label)) {
                                    // Keys found in getNamedLabels are written with setNamedTotal,
                                    // and the search stops at the first match.
                                    player.setNamedTotal(label, value);
                                    found = true;
                                    break;
                                }
                            }
                            // The second store is searched only when the first had no match. For
                            // example, a label present only in getNamedKeys gets setNamedValue and
                            // nothing else.
                            if (!found) {
                                for (String key : player.getNamedKeys()) {
                                    if (key.equals(label)) {
                                        player.setNamedValue(label, value);
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (!found) {
                                player.setNamedTotal(label, value);
                                player.setNamedValue(label, value);
                            }
                            break;
                        }
                        case "clearCooldowns":
                            // Sets the reward amount to zero for every AttackType value.
                            for (AttackType type : AttackType.values()) {
                                player.setRewardAmount(type, 0L);
                            }
                            break;
                        case "unlockCampaign":
                            // Sets the CAMPAIGN_UNLOCKED flag to true.
                            player.setSettingFlag(PlayerFlag.CAMPAIGN_UNLOCKED, true);
                            break;
                        case "completeCampaign": {
                            BattleMode mode = BattleMode.valueOf(params.get(ParamKey.TYPE));
                            // LEVEL is the number of outer indexes to fill, starting at 0. Each
                            // one covers inner indexes 0 through getMaxLevelNumber() inclusive.
                            int count = Integer.parseInt(params.get(ParamKey.LEVEL));
                            for (int x = 0; x < count; x++) {
                                for (int y = 0; y <= CampaignStats.getMaxLevelNumber(); y++) {
                                    // Elite mode multiplies the inner index by 3. For example,
                                    // with getMaxLevelNumber() 2, elite reads indexes 0, 3 and 6,
                                    // and other modes read 0, 1 and 2.
                                    UpgradeLevel upgrade = player.getUpgradeLevel(mode, x, mode == BattleMode.CAMPAIGN_ELITE ? y * 3 : y);
                                    // Only entries whose cost is still 0 are changed. Running the
                                    // command again leaves entries already set, because their cost
                                    // has become 1.
                                    if (upgrade.getCost() == 0) {
                                        upgrade.setRank(3);
                                        upgrade.setCost(1);
                                        upgrade.setLimit(1);
                                        System.currentTimeMillis();
                                    }
                                }
                            }
                            break;
                        }
                        case "endCrypt":
                            GameHolder.game.endCrypt();
                            break;
                        case "removeAllItems": {
                            // copy first so the entries can be changed while iterating
                            List<Map.Entry<ItemType, Integer>> toRemove = new LinkedList<>();
                            // Builds the snapshot of entries that the loop below walks.
                            for (Map.Entry<ItemType, Integer> entry : player.getTierEntries()) {
                                toRemove.add(entry);
                            }
                            for (Map.Entry<ItemType, Integer> entry : toRemove) {
                                ItemType key = entry.getKey();
                                // For each item key, the count comes from getCountOfTier and is
                                // passed to setTierLevel for that same key.
                                int itemCount = player.getCountOfTier(entry.getKey());
                                (new String[1])[0] = "debug";
                                player.setTierLevel(key, itemCount);
                            }
                            break;
                        }
                        case "giveWarBoxes":
                            // Only refreshes the screen components; no player state is changed in
                            // this case.
                            GameHolder.game.refreshScreenComponents();
                            break;
                        case "unlockMaxExpedition":
                            // Sets EXPEDITION_MAX_DIFFICULTY to 3.
                            player.setSettingValue(PlayerFlag.EXPEDITION_MAX_DIFFICULTY, 3);
                            break;
                        case "resetDungeon":
                            // Resets the endless dungeon mode using the player and guild passed to
                            // this handler.
                            DungeonHelper.resetDungeon(player, guild, BattleMode.DUNGEON_ENDLESS);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case DEBUG_GIVE_ITEM: {
                    int giveCount = Integer.parseInt(params.get(ParamKey.COUNT));
                    (new String[1])[0] = "debug";
                    // Writes the COUNT value as the item argument's count.
                    player.setTierCount(item, giveCount);
                    break;
                }
                case DEBUG_GIVE_RESOURCE: {
                    int delta = Integer.parseInt(params.get(ParamKey.COUNT));
                    // TYPE names a ResourceType. The sign of COUNT picks the direction: positive
                    // earns, negative spends the absolute value, and zero does nothing. For
                    // example, "-5" spends 5.
                    ResourceType activity = ResourceType.valueOf(params.get(ParamKey.TYPE));
                    if (activity != ResourceType.STAMINA) {
                        if (delta > 0) {
                            ResourceHelper.earnResource(player, activity, delta, false, new String[]{"debug_gift"});
                            break;
                        } else if (delta < 0) {
                            ResourceHelper.spendResource(player, activity, -delta, new String[]{"debug_charge"});
                            break;
                        }
                    } else if (delta < 0) {
                        // Stamina is spent through spendStamina, which also receives the guild,
                        // rather than through spendResource. For example, delta -5 spends 5
                        // stamina.
                        ResourceHelper.spendStamina(player, guild, -delta, "debug_charge");
                        break;
                    } else if (delta > 0) {
                        ResourceHelper.earnResource(player, activity, delta, false, new String[]{"debug_gift"});
                        break;
                    }
                    break;
                }
                case DEBUG_SET_TEAM_LEVEL: {
                    int newSize = Integer.parseInt(params.get(ParamKey.COUNT));
                    int origSize = player.getSize();
                    if (newSize > origSize) {
                        int xpNeeded = 0;
                        // Sums the xp needed for each level from the current size up to one below
                        // the target. For example, going from 10 to 12 adds getExpToNextLevel(10)
                        // and getExpToNextLevel(11).
                        for (int i = origSize; i < newSize; i++) {
                            xpNeeded += TeamLevelStats.getExpToNextLevel(i);
                        }
                        // The target is reached by earning that TEAM_XP total, with
                        // "debug_set_team_level" as the reason.
                        ResourceHelper.earnResource(player, ResourceType.TEAM_XP, xpNeeded, false, new String[]{"debug_set_team_level"});
                        break;
                    }
                    player.setGold(newSize);
                    ResourceHelper.onTeamLevelChanged(player, origSize, player.getSize());
                    break;
                }
                case DEBUG_SET_VIP_LEVEL:
                    // COUNT is written directly as the player's rank, with no range check here.
                    player.setRank(Integer.parseInt(params.get(ParamKey.COUNT)));
                    break;
                case DEBUG_SET_SIGNINS:
                    player.setIndex(Integer.parseInt(params.get(ParamKey.INDEX)));
                    // The clearing step runs only when getOffset() is zero.
                    if (player.getOffset() == 0) {
                        player.clearAll();
                    }
                    player.setTimestamp(Long.parseLong(params.get(ParamKey.TIME)));
                    // The sign-in cooldown end is taken from getTotalTime() after the TIME
                    // parameter has been stored.
                    player.setCooldownEnd(DurationKind.LAST_MONTHLY_SERVER_SIGNIN, player.getTotalTime());
                    player.setNamedTotal("daily_signin", 1);
                    player.setNamedTotal("daily_signin_vip", 1);
                    break;
                case COMPLETE_QUEST:
                    // ID is the quest id to claim, and the guild is passed along to the claim.
                    QuestHelper.claimQuestReward(Integer.parseInt(params.get(ParamKey.ID)), player, guild);
                    break;
                case UPDATE_TIME:
                    // TYPE names the DurationKind and TIME is the new end time, written as given.
                    player.setCooldownEnd(DurationKind.valueOf(params.get(ParamKey.TYPE)), Long.parseLong(params.get(ParamKey.TIME)));
                    break;
                case VIEW_DAILY_QUESTS:
                    for (Integer questId : QuestHelper.getAvailableQuestIds(player)) {
                        // Only quest ids not yet acknowledged are acknowledged, so repeating the
                        // command does not acknowledge any id twice.
                        if (!player.isAcknowledged(questId)) {
                            player.acknowledge(questId.intValue());
                        }
                    }
                    break;
                case CREATE_GUILD:
                    FeatureFlags.createGuild(player);
                    break;
                case REVIEW_APP:
                    // The three review commands each store a different WarResponseStatus:
                    // REVIEWED, NO_RESPONSE or NEVER.
                    player.setSettings(WarResponseStatus.REVIEWED);
                    break;
                case SKIPPED_REVIEW:
                    player.setSettings(WarResponseStatus.NO_RESPONSE);
                    break;
                case NEVER_REVIEW:
                    player.setSettings(WarResponseStatus.NEVER);
                    break;
                case THIRD_PARTY_QUEST_UPDATE: {
                    int questId = Integer.parseInt(params.get(ParamKey.ID));
                    // An unknown platform name gives null. In that case nothing is added, but the
                    // command still succeeds.
                    StorePlatform platform = GameHelper.enumByName(StorePlatform.class, params.get(ParamKey.TYPE), null);
                    if (platform != null) {
                        player.addStorePlatform(questId, platform);
                    }
                    break;
                }
                case LIKE_HERO_WALL_POST:
                    // ID is the post id. The like and unlike commands differ only in the boolean
                    // they store.
                    player.setMarked(Long.parseLong(params.get(ParamKey.ID)), true);
                    break;
                case UNLIKE_HERO_WALL_POST:
                    player.setMarked(Long.parseLong(params.get(ParamKey.ID)), false);
                    break;
                case UNLOCK_MERCHANT: {
                    // As with the platform, an unknown merchant name leaves the player unchanged
                    // and still reports success.
                    MerchantType type2 = GameHelper.enumByName(MerchantType.class, params.get(ParamKey.TYPE), null);
                    if (type2 != null) {
                        MerchantTrader.unlockMerchant(player, type2);
                    }
                    break;
                }
                case SET_COUNT:
                    // TYPE names the PlayerFlag and COUNT is the integer value stored for it.
                    player.setSettingValue(PlayerFlag.valueOf(params.get(ParamKey.TYPE)), Integer.parseInt(params.get(ParamKey.COUNT)));
                    break;
                case SET_FLAG:
                    // Any nonzero COUNT sets the flag; "0" clears it.
                    player.setSettingFlag(PlayerFlag.valueOf(params.get(ParamKey.TYPE)), Integer.parseInt(params.get(ParamKey.COUNT)) != 0);
                    break;
                case HOW_TO_PLAY_VIEW:
                    // Records that the navigation target named by TYPE has been viewed, by putting
                    // true in the profile's per-target map.
                    player.getProfileData().boolsByKind.put(NavigationTarget.valueOf(params.get(ParamKey.TYPE)), Boolean.valueOf(true));
                    break;
                case FACEBOOK_LIKED:
                    // This case changes the player returned by GameHolder.game.getPlayer(), not
                    // the player argument.
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.FACEBOOK_LIKED, true);
                    break;
                case VIEWED_CHAT_RULES:
                    player.setNamedValue("viewedGlobalChatRules", 1);
                    break;
                case TAPPED_MONTHLY_CARD_REMINDER:
                    player.setNamedValue("tappedMonthlyCardReminder", 1);
                    // After the named value is set, the purchasing screen opens with the source
                    // label "MonthlyDealReminder".
                    UINavHelper.navigateTo(ScreenType.PURCHASING, "MonthlyDealReminder");
                    break;
                case VIEWED_GUILD_WALL:
                    player.setCooldownEnd(DurationKind.LAST_GUILD_WALL_VIEW, TimeUtil.serverNow());
                    break;
                case USE_ITEM:
                    // COUNT is how many of the item to use, and the callback receives useItem's
                    // return value.
                    result = ItemUsage.useItem(player, guild, item, Integer.parseInt(params.get(ParamKey.COUNT)));
                    break;
                case AUTO_PROMOTE:
                    HeroActions.autoPromoteHero(hero, player);
                    // Auto-promotion runs first. The callback then receives the value returned by
                    // the promoteHero call that follows it.
                    result = HeroActions.promoteHero(player.getHero(hero), player);
                    break;
                case LEGENDARY_SACRIFICE:
                    // ID and COUNT are both parsed as integers and passed to the sacrifice.
                    QuestTracker.sacrificeForQuest(player, Integer.parseInt(params.get(ParamKey.ID)), Integer.parseInt(params.get(ParamKey.COUNT)));
                    break;
                case FULL_MOON_GO: {
                    int phaseOfMoon = MathUtil.getMoonPhase(TimeUtil.userCalendar(player));
                    // Only moon phases 0 and 4 from the player's calendar clear the named entry
                    // and reset quest state. On any other phase, nothing changes and success is
                    // still reported.
                    if (phaseOfMoon == 4 || phaseOfMoon == 0) {
                        player.removeNamed("fullMoonGo");
                        QuestHelper.resetQuestState(player);
                    }
                    break;
                }
                case QUARTER_MOON_GO: {
                    int phaseOfMoon = MathUtil.getMoonPhase(TimeUtil.userCalendar(player));
                    // Same pattern as the full moon case, but the accepted moon phases are 2 and
                    // 6.
                    if (phaseOfMoon == 2 || phaseOfMoon == 6) {
                        player.removeNamed("quarterMoonGo");
                        QuestHelper.resetQuestState(player);
                    }
                    break;
                }
                case VIEW_LEGENDARY_QUESTS:
                    for (Integer questId : QuestTracker.getLegendaryQuestIds(hero)) {
                        // Null ids are skipped. A quest's viewed key is set to 1 only when the
                        // player meets its requirements.
                        if (questId != null && QuestHelper.meetsRequirements(questId.intValue(), player)) {
                            player.setProgress(QuestHelper.getViewedFlagKey(questId.intValue()), 1);
                        }
                    }
                    break;
                case START_QUEST: {
                    int id = Integer.parseInt(params.get(ParamKey.ID));
                    // When the requirements are not met, nothing happens and the command still
                    // succeeds.
                    if (QuestHelper.meetsRequirements(id, player)) {
                        QuestHelper.completeQuestIfUnlocked(player, id);
                    }
                    break;
                }
                case SET_SKIN:
                    // Sets the item argument as the hero's item.
                    HeroActions.setHeroItem(player, hero, item);
                    break;
                case VIEWED_CONSUMABLE_ITEM:
                    player.addUnlockedItem(item);
                    break;
                case GET_PM_THREAD: {
                    // Both thread commands look the thread up by ID and zero its unread count. An
                    // id with no thread is ignored.
                    PMRoomSummary selectedThread = (PMRoomSummary) GameHolder.game.getSocialData().getThreads().get(Long.parseLong(params.get(ParamKey.ID)));
                    if (selectedThread != null) {
                        selectedThread.unreadCount = 0;
                    }
                    break;
                }
                case CLEAR_THREAD_UNREAD: {
                    PMRoomSummary thread = (PMRoomSummary) GameHolder.game.getSocialData().getThreads().get(Long.parseLong(params.get(ParamKey.ID)));
                    if (thread != null) {
                        thread.unreadCount = 0;
                    }
                    break;
                }
                case ADD_FRIEND: {
                    // approve only a request that is pending on this player's side
                    Friend relationship = GameHolder.game.getSocialData().findFriend(Long.parseLong(params.get(ParamKey.ID)));
                    // For PENDING_1 the player must be userID1, and for PENDING_2 the player must
                    // be userID2. Any other relationship stays as it was, yet screens are
                    // refreshed and success is reported either way.
                    if (relationship != null && ((relationship.status == FriendStatus.PENDING_1 && relationship.userID1 == player.getLastUpdate()) || (relationship.status == FriendStatus.PENDING_2 && relationship.userID2 == player.getLastUpdate()))) {
                        relationship.status = FriendStatus.APPROVED;
                    }
                    GameHolder.game.refreshScreenComponents();
                    break;
                }
                case REMOVE_FRIEND:
                case REJECT_FRIEND: {
                    // Any relationship found is set to NOT_FRIENDS whatever its current status.
                    // Removing and rejecting share this code.
                    Friend relationship = GameHolder.game.getSocialData().findFriend(Long.parseLong(params.get(ParamKey.ID)));
                    if (relationship != null) {
                        relationship.status = FriendStatus.NOT_FRIENDS;
                    }
                    GameHolder.game.refreshScreenComponents();
                    break;
                }
                case UPDATE_TIMEZONE:
                    // COUNT is parsed as an integer and ID is passed as a string; both go to
                    // changeTimeZone.
                    ResourceHelper.changeTimeZone(player, Integer.parseInt(params.get(ParamKey.COUNT)), params.get(ParamKey.ID));
                    break;
                case RESET_ARENA_CHANCES:
                    ArenaRules.resetChances(player, ArenaPromotionType.valueOf(params.get(ParamKey.TYPE)));
                    break;
                case START_BATTLE_ARENA_ATTACK:
                    // FORCE uses Boolean.parseBoolean, and TIME is parsed as a long. This case
                    // always applies to the BATTLE_ARENA promotion type.
                    ArenaRules.clearCooldown(player, Boolean.parseBoolean(params.get(ParamKey.FORCE)), Long.parseLong(params.get(ParamKey.TIME)), ArenaPromotionType.BATTLE_ARENA);
                    break;
                case CLAIM_BATTLE_ARENA_PROMOTION_REWARD:
                    ArenaRules.claimPromotion(player, ArenaPromotionType.valueOf(params.get(ParamKey.TYPE)));
                    break;
                case CLEAR_BATTLE_ARENA_DEMOTION:
                    // Calls completeRoot on the arena state of the promotion type named by TYPE.
                    player.getArenaState(ArenaPromotionType.valueOf(params.get(ParamKey.TYPE))).completeRoot();
                    break;
                case DROP_EXPEDITION_DIFFICULTY: {
                    ExpeditionRunData expedition = GameHolder.game.getExpeditionData();
                    // Fails with NO_EXPEDITION_IN_PROGRESS when no expedition data exists.
                    if (expedition == null) {
                        throw new GameException(ErrorCode.NO_EXPEDITION_IN_PROGRESS);
                    }
                    // The new difficulty is taken from LEVEL as given, with no range check in this
                    // method.
                    expedition.difficulty = Integer.parseInt(params.get(ParamKey.LEVEL));
                    break;
                }
                case RESET_DIFFICULTY_MODE:
                    DifficultyModeHelper.resetModeAttempts(player, BattleMode.valueOf(params.get(ParamKey.TYPE)));
                    break;
                case VIEWED_CRYPT_RESULTS:
                    player.setSettingFlag(PlayerFlag.VIEWED_CRYPT_RESULTS, true);
                    break;
                case RESET_ELITE_LEVEL: {
                    int worldNumber = Integer.parseInt(params.get(ParamKey.INDEX));
                    int levelNumber = Integer.parseInt(params.get(ParamKey.LEVEL));
                    String resetLevelName = CampaignStats.getResetLevelName(worldNumber, levelNumber);
                    String eliteResetName = CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, worldNumber, levelNumber);
                    // The reset count is stored under the reset level name, and the limit comes
                    // from ArenaUtils for that same name. For example, one reset used with a limit
                    // of 2 passes the check and costs getEliteResetCost(1).
                    int resetsUsed = player.getNamedValue(resetLevelName);
                    if (resetsUsed >= ArenaUtils.getResetLimit(player, resetLevelName)) {
                        throw new GameException(ErrorCode.CAMPAIGN_ELITE_NO_RESETS_LEFT);
                    }
                    int cost = CampaignStats.getEliteResetCost(resetsUsed);
                    // Diamonds are spent before any reset state changes, so a throw from
                    // spendResource leaves the level and the counter as they were.
                    ResourceHelper.spendResource(player, ResourceType.DIAMONDS, cost, new String[]{"reset elite level"});
                    // The elite level's named total is restored to its default limit, and then the
                    // reset entry is removed.
                    player.setNamedTotal(eliteResetName, ArenaUtils.getDefaultLimit(eliteResetName));
                    player.removeNamed(resetLevelName);
                    break;
                }
                case POST_HERO: {
                    // getBonusTime() is used as the player's guild id here. A value of 0 means no
                    // guild, so posting fails with NOT_IN_GUILD.
                    if (player.getBonusTime() == 0L) {
                        throw new GameException(ErrorCode.NOT_IN_GUILD);
                    }
                    HeroesForHire heroesForHire = GameHolder.game.getPendingHeroState();
                    // Without pending hero state, nothing is posted and the command still
                    // succeeds.
                    if (heroesForHire != null) {
                        // heroes still posted in a previous guild's hall block posting here
                        long mercenaryGuildId = player.getProfileData().expiresAt;
                        boolean movedGuilds = (mercenaryGuildId != 0L && mercenaryGuildId != player.getBonusTime()) && heroesForHire.guildID == mercenaryGuildId;
                        if (movedGuilds) {
                            boolean movedGuildsPending = false;
                            for (MercenaryHeroData mercenaryHeroPosted : heroesForHire.mercenaries) {
                                if (mercenaryHeroPosted.ownerID == player.getLastUpdate()) {
                                    movedGuildsPending = true;
                                    break;
                                }
                            }
                            if (movedGuildsPending) {
                                throw new GameException(ErrorCode.MERCENARIES_AT_DIFFERENT_GUILD);
                            }
                        }
                        int alreadyPostedCount = 0;
                        // Counts the player's current posts by matching ownerID to
                        // getLastUpdate(). Posting the same hero type a second time fails with
                        // MERCENARY_ALREADY_POSTED.
                        for (MercenaryHeroData mercenaryHeroPosted2 : heroesForHire.mercenaries) {
                            if (mercenaryHeroPosted2.ownerID == player.getLastUpdate()) {
                                if (mercenaryHeroPosted2.heroData.type == hero) {
                                    throw new GameException(ErrorCode.MERCENARY_ALREADY_POSTED);
                                }
                                alreadyPostedCount++;
                            }
                        }
                        // The post limit is the VIP perk value for the player's priority. For
                        // example, with a perk value of 2 and two heroes already posted, the third
                        // post fails with FEATURE_NOT_UNLOCKED.
                        if (alreadyPostedCount >= VIPStats.getPerkValue(player.getPriority(), BonusType.MERCENARY_HALL_HEROES)) {
                            throw new GameException(ErrorCode.FEATURE_NOT_UNLOCKED);
                        }
                        MercenaryHeroData heroData = new MercenaryHeroData();
                        heroData.ownerID = player.getLastUpdate();
                        heroData.ownerName = player.getPlayerName();
                        heroData.postTime = TimeUtil.serverNow();
                        // The hero is converted from the player's hero state and flagged as a
                        // mercenary before it is added to the list.
                        heroData.heroData = GameHelper.stateToUnit(player.getHero(hero));
                        heroData.heroData.isMercenary = true;
                        heroesForHire.mercenaries.add(heroData);
                        // The guild id is stored on the profile so that the moved-guild check
                        // above has a guild to compare later posts against.
                        player.getProfileData().expiresAt = player.getBonusTime();
                        player.removeNamed("mercenary_post");
                    }
                    break;
                }
                case HIRE_HERO:
                    // COUNT is parsed and passed to chargeHireGold along with the player.
                    MercenaryUtils.chargeHireGold(player, Integer.parseInt(params.get(ParamKey.COUNT)));
                    break;
                case WAR_ENTER_QUEUE:
                    // Entering and cancelling the queue both need the queue permission for the
                    // player's display mode. Both stamp enteredQueueTime with the current server
                    // time and differ only in the status set. With no war queue, nothing changes.
                    if (!FeatureFlags.canManageQueue(player.getDisplayMode())) {
                        throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
                    }
                    if (GameHolder.game.getWarQueue() != null) {
                        GameHolder.game.getWarQueue().queue.enteredQueueTime = TimeUtil.serverNow();
                        GameHolder.game.getWarQueue().queue.status = QueueStatus.QUEUED;
                    }
                    break;
                case WAR_CANCEL_QUEUE:
                    if (!FeatureFlags.canManageQueue(player.getDisplayMode())) {
                        throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
                    }
                    if (GameHolder.game.getWarQueue() != null) {
                        GameHolder.game.getWarQueue().queue.enteredQueueTime = TimeUtil.serverNow();
                        GameHolder.game.getWarQueue().queue.status = QueueStatus.NOT_QUEUED;
                    }
                    break;
                case WAR_SET_NODE_BONUS: {
                    Tier node = Tier.valueOf(params.get(ParamKey.SLOT));
                    WarBonusType ability = WarBonusType.valueOf(params.get(ParamKey.TYPE));
                    // SLOT and TYPE are parsed with Enum.valueOf, and the bonus is assigned on the
                    // game's current roster.
                    WarHelper.assignSectionBonus(player, guild, GameHolder.game.getRoster(), node, ability);
                    break;
                }
                case WAR_ASSIGN_LINEUP: {
                    long time = Long.parseLong(params.get(ParamKey.ID));
                    // Moving someone else needs the lineup permission, but a player may always
                    // move themselves, meaning an ID equal to their own getLastUpdate().
                    if (!FeatureFlags.canAssignLineup(player.getDisplayMode()) && time != player.getLastUpdate()) {
                        throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
                    }
                    BattleType lineupType = BattleType.valueOf(params.get(ParamKey.TYPE));
                    Tier target = Tier.valueOf(params.get(ParamKey.SLOT));
                    // Assigning moves the defender from Tier.DEFAULT to the target tier. If
                    // moveDefender returns false, the command fails with ErrorCode.ERROR.
                    if (!WarHelper.moveDefender(GameHolder.game.getRoster(), time, lineupType, Tier.DEFAULT, target)) {
                        throw new GameException(ErrorCode.ERROR);
                    }
                    break;
                }
                case WAR_UNASSIGN_LINEUP: {
                    long time = Long.parseLong(params.get(ParamKey.ID));
                    if (!FeatureFlags.canUnassignLineup(player.getDisplayMode()) && time != player.getLastUpdate()) {
                        throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
                    }
                    BattleType lineupType = BattleType.valueOf(params.get(ParamKey.TYPE));
                    Tier source = Tier.valueOf(params.get(ParamKey.SLOT));
                    // Unassigning is the reverse move, from the source tier back to Tier.DEFAULT,
                    // and a false result fails the same way.
                    if (!WarHelper.moveDefender(GameHolder.game.getRoster(), time, lineupType, source, Tier.DEFAULT)) {
                        throw new GameException(ErrorCode.ERROR);
                    }
                    break;
                }
                case UPGRADE_GUILD_PERK: {
                    GuildPerk guildPerk = GameHelper.enumByName(GuildPerk.class, params.get(ParamKey.TYPE), null);
                    // Unlike the other enum parameters, TYPE here goes through enumByName with a
                    // null fallback, while LEVEL is parsed as a plain integer.
                    int targetLevel = Integer.valueOf(params.get(ParamKey.LEVEL)).intValue();
                    int cost;
                    // When the perk is already at or above the target, the cost is 0, nothing
                    // changes and onGuildChanged is not called.
                    if (guild.getStat(guildPerk) >= targetLevel) {
                        cost = 0;
                    } else {
                        // perks go up one level at a time and need guild level, permission and influence
                        int currentLevel = guild.getStat(guildPerk);
                        ErrorCode error;
                        if (currentLevel < targetLevel) {
                            // The checks run in order: a gap of more than one level, then the max
                            // level, then guild level (skipped for the GUILD_LEVEL perk itself),
                            // then permission, then influence. For example, current 2 with target
                            // 4 fails with INSUFFICIENT_PERK_LEVEL before any other check.
                            if (currentLevel < targetLevel - 1) {
                                error = ErrorCode.INSUFFICIENT_PERK_LEVEL;
                            } else {
                                int requiredGuildLevel = GuildPerkStats.getRequiredGuildLevel(guildPerk, targetLevel);
                                if (targetLevel > GuildPerkStats.getMaxPerkLevel(guildPerk)) {
                                    error = ErrorCode.PERK_AT_MAX_LEVEL;
                                } else if (guildPerk != GuildPerk.GUILD_LEVEL && guild.getGuildLevel() < requiredGuildLevel) {
                                    error = ErrorCode.INSUFFICIENT_GUILD_LEVEL;
                                } else if (!FeatureFlags.canUpgradePerk(player.getDisplayMode())) {
                                    error = ErrorCode.GUILD_PERMISSION_ERROR;
                                } else if (GuildPerkStats.getCost(guildPerk, targetLevel) > guild.getInfluence()) {
                                    error = ErrorCode.NOT_ENOUGH_INFLUENCE;
                                } else {
                                    error = null;
                                }
                            }
                        } else {
                            error = null;
                        }
                        if (error != null) {
                            throw new GameException(error);
                        }
                        // The cost is read again for the same perk and level. Influence is lowered
                        // by it and the perk set to the target. For example, influence 500 with
                        // cost 200 leaves 300.
                        cost = GuildPerkStats.getCost(guildPerk, targetLevel);
                        int remainingInfluence = guild.getInfluence() - cost;
                        String[] reasons = {"upgrade perk", guildPerk.name(), Integer.toString(targetLevel)};
                        guild.setInfluence(remainingInfluence);
                        guild.setStat(guildPerk, targetLevel);
                    }
                    // The guild-changed notice runs only when influence was actually spent.
                    if (cost > 0) {
                        GameHolder.onGuildChanged(guild, (Map) null);
                    }
                    break;
                }
                case CLAIM_WELCOME_WEEK_REWARD:
                    GameHolder.claimWelcomeWeek(player);
                    break;
                case GET_ROYAL_T_OPPONENT:
                    // Tournament attacks are reset only when FORCE parses as true.
                    if (Boolean.parseBoolean(params.get(ParamKey.FORCE))) {
                        RoyalTournamentRules.resetTournamentAttacks(player);
                    }
                    break;
                case START_ROYAL_T_ATTACK:
                    RoyalTournamentRules.grantAttackPoint(player);
                    break;
                case CLAIM_ROYAL_T_REWARD: {
                    // The result is removed from the game's map by ID before the reward is sent,
                    // so the same ID cannot be found there a second time.
                    RoyalTournamentResult results = (RoyalTournamentResult) GameHolder.game.getRoyalTournamentResults().remove(Long.valueOf(Long.parseLong(params.get(ParamKey.ID))));
                    RoyalTournamentRules.sendTournamentReward(player, results);
                    break;
                }
                case CLAIM_GUILD_CHECKIN_REWARD: {
                    int rewardIndex = Integer.parseInt(params.get(ParamKey.INDEX));
                    long now = TimeUtil.serverNow();
                    // The three checks run in order: no guild, not checked in today, and reward
                    // index already in getCodes(). Each one throws, so claimCheckInTier runs only
                    // when all of them pass.
                    if (player.getBonusTime() == 0L) {
                        throw new GameException(ErrorCode.NOT_IN_GUILD);
                    } else if (!GameHolder.hasCheckedInToday(player, now)) {
                        throw new GameException(ErrorCode.NOT_CHECKED_IN);
                    } else if (player.getCodes().contains(Integer.valueOf(rewardIndex))) {
                        throw new GameException(ErrorCode.ALREADY_CLAIMED_GUILD_CHECKIN_REWARD);
                    } else {
                        GameHolder.claimCheckInTier(player, rewardIndex);
                        break;
                    }
                }
                case KOREA_REVIVE_CRYPT_HERO:
                    // Both KOREA_ revive commands require GameFlags.isEnabled(). When it is false,
                    // they fail with ErrorCode.ERROR.
                    if (GameFlags.isEnabled()) {
                        CryptHeroRevive.reviveHero(player, hero);
                        break;
                    }
                    throw new GameException(ErrorCode.ERROR);
                case KOREA_REVIVE_IN_BATTLE:
                    if (!GameFlags.isEnabled()) {
                        throw new GameException(ErrorCode.ERROR);
                    }
                    // TYPE names the battle mode whose revive dialog is shown.
                    CombatHelper.showReviveDialog(player, BattleMode.valueOf(params.get(ParamKey.TYPE)));
                    break;
                case RESET_DUNGEON:
                    // MODE is read with enumByName using a null fallback, so an unknown mode name
                    // passes null to resetDungeon.
                    DungeonHelper.resetDungeon(player, guild, GameHelper.enumByName(BattleMode.class, params.get(ParamKey.MODE), null));
                    break;
                default:
                    // As in the other handlers, an unhandled command is logged with a stack trace
                    // and still reported as a success.
                    Gdx.app.error(LOG_TAG, "No handling for command " + command, new Exception());
                    break;
            }
            RequestDispatcher.end(null);
        } catch (GameException exception) {
            RequestDispatcher.abort(exception);
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            // The false return mirrors the failure callback, so callers without a callback can
            // still tell the outcome.
            return false;
        }
        if (resultCallback != null) {
            resultCallback.onResult(true, result);
        }
        return true;
    }

    /**
     * Maps a failed command's error code to feedback. Missing diamonds opens a resource prompt
     * labelled with the command, missing gold opens the gold prompt, and missing torches opens the
     * torch purchase panel for the current dungeon board. Every other code goes to the platform's
     * silent exception handler without a dialog.
     */
    public static void showCommandError(GameException e, ServerAction cmd) {
        switch (e.getErrorCode()) {
            case NOT_ENOUGH_DIAMONDS:
                // When cmd is null, the label reads "Failed something" instead of naming the
                // command.
                UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "Failed " + (cmd == null ? "something" : cmd.command), null);
                return;
            case NOT_ENOUGH_GOLD:
                UINavHelper.showGetResourcePrompt(ResourceType.GOLD);
                return;
            case NOT_ENOUGH_TORCHES:
                new TorchPurchasePanel(GameHolder.game.getDungeonBoard()).show();
                return;
            default:
                GameHolder.game.getPlatformServices().handleSilentException(e);
                return;
        }
    }
}
