/*
 * Turns player actions in the game client into server requests. Most methods pack their arguments
 * as strings into a ParamKey map and pass them to one of CommandHandler's handlers (player, shop,
 * war or dungeon), together with the current player from GameHolder.game. A few methods change
 * local player state first and then send a dedicated network message: buyMerchantItem,
 * claimExpeditionChest, claimWarBox and claimGuildCheckin. The two war reward claims instead grant
 * resources between RequestDispatcher.start and end, and call abort on failure. The only shared
 * state is lastRefreshTimes, which tryRefreshTrader uses to space out automatic merchant
 * refreshes.
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.combat.QuestTracker;
import com.prirevik.voxelgo.game.combat.RefillSource;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.dungeon.map.GridPoint;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.GuildCheckIn;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.OpenExpeditionChestMessage;
import com.prirevik.voxelgo.network.messages.OpenWarBoxes;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.PurchaseMerchantItem;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no instance state; every method fetches the player, guild and network from GameHolder.game
 * when it is called rather than keeping references to them.
 */
public final class ServerRequests {
	
	/**
	 * Server time of the last refresh request sent for each merchant type, whatever its refill
	 * reason. It is read only by tryRefreshTrader, where a missing entry counts as 0, so the first
	 * automatic refresh of a type passes the cooldown check.
	 */
	private static Map<MerchantType, Long> lastRefreshTimes = new EnumMap<>(MerchantType.class);
	/**
	 * Two seconds converted to milliseconds (2000): the minimum gap tryRefreshTrader requires
	 * between automatic refreshes of the same merchant type.
	 */
	private static final long refreshCooldownMs = TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS);

	public static void evolveHero(UnitData unit, RequestCallback callback) {
		// Only the hero's kind identifies the target; no params map or guild goes with it.
		CommandHandler.handlePlayerCommand(ServerActionType.EVOLVE_HERO, unit.getKind(), null, GameHolder.game.getPlayer(), null, null, callback);
	}

	public static void promoteHero(UnitData unit, RequestCallback callback) {
		// Same shape as evolveHero: the hero kind is the whole payload and the action type decides
		// what happens.
		CommandHandler.handlePlayerCommand(ServerActionType.PROMOTE_HERO, unit.getKind(), null, GameHolder.game.getPlayer(), null, null, callback);
	}

	public static void autoPromoteHero(UnitData unit, RequestCallback callback) {
		// Differs from promoteHero only in the action type sent.
		CommandHandler.handlePlayerCommand(ServerActionType.AUTO_PROMOTE, unit.getKind(), null, GameHolder.game.getPlayer(), null, null, callback);
	}

	public static void unlockHero(CharacterType kind, RequestCallback callback) {
		// Already owning the hero makes this call do nothing at all, and the callback is then
		// never invoked, so callers can't rely on it firing.
		if (GameHolder.game.getPlayer().getHero(kind) == null) {
			CommandHandler.handlePlayerCommand(ServerActionType.UNLOCK_HERO, kind, null, GameHolder.game.getPlayer(), null, null, callback);
		}
	}

	public static void upgradeSkill(CharacterType hero, Rarity skillIndex, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		// The skill is identified by the name of the Rarity constant passed in, stored under
		// SKILL.
		params.put(ParamKey.SKILL, skillIndex.name());
		CommandHandler.handlePlayerCommand(ServerActionType.UPGRADE_SKILL, hero, null, GameHolder.game.getPlayer(), null, params, callback);
	}

	public static void buySkillPoints() {
		// Fire-and-forget: no callback is passed, so the caller learns nothing from the command's
		// outcome.
		CommandHandler.handlePlayerCommand(ServerActionType.BUY_SKILL_POINTS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void equipItem(UnitData hero, ItemType kind, StarLevel level, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		// The StarLevel constant's name is sent under SLOT, and the item kind travels as the
		// command's item argument.
		params.put(ParamKey.SLOT, level.name());
		CommandHandler.handlePlayerCommand(ServerActionType.EQUIP_ITEM, hero.getKind(), kind, GameHolder.game.getPlayer(), null, params, callback);
	}

	public static void addHeroExp(UnitData hero, RequestCallback callback) {
		CommandHandler.handlePlayerCommand(ServerActionType.ADD_HERO_EXP, hero.getKind(), null, GameHolder.game.getPlayer(), null, null, callback);
	}

	public static void buyStamina(EventView event, RequestCallback callback) {
		// A shop command carries the special event view, and the handler receives it along with
		// the player.
		CommandHandler.handleShopCommand(ServerActionType.BUY_STAMINA, event, null, null, GameHolder.game.getPlayer(), null, callback);
	}

	public static void buyGold(int chestIndex, EventView event, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		// The chest index is sent under COUNT as a decimal string, for example index 2 becomes
		// "2".
		params.put(ParamKey.COUNT, Integer.toString(chestIndex));
		CommandHandler.handleShopCommand(ServerActionType.BUY_GOLD, event, null, null, GameHolder.game.getPlayer(), params, callback);
	}

	public static void getNewMailMessages() {
		// No params are sent; results are left to whatever CommandHandler does with the command.
		CommandHandler.handlePlayerCommand(ServerActionType.GET_NEW_MAIL_MESSAGES, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void markMailOpened(Mail mail) {
		Map<ParamKey, String> map = new HashMap<>();
		// Mail is addressed by its numeric id, turned into a string under ID; the same encoding is
		// used by takeMailAttachments.
		map.put(ParamKey.ID, Long.toString(mail.getId()));
		CommandHandler.handlePlayerCommand(ServerActionType.MARK_MAIL_OPENED, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void takeMailAttachments(Mail mail) {
		Map<ParamKey, String> map = new HashMap<>();
		// No callback is given, so attachment results reach the player only through
		// CommandHandler's own handling.
		map.put(ParamKey.ID, Long.toString(mail.getId()));
		CommandHandler.handlePlayerCommand(ServerActionType.TAKE_MAIL_ATTACHMENTS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	/**
	 * Attempts to automatically refresh a trader, return if a refresh request was sent.
	 */
	public static boolean refreshTrader(MerchantType type) {
		// Passes AUTO as the reason, so the two-second cooldown applies; errors stay hidden, and
		// no event view is attached.
		return tryRefreshTrader(type, RefillSource.AUTO, false, EventView.NONE);
	}

	/**
	 * Attempts to refresh a trader, returns if a refresh request was sent.
	 */
	public static boolean tryRefreshTrader(MerchantType type, RefillSource refreshReason, boolean showErrors, EventView event) {
		// One timestamp serves both the cooldown check and the value stored after a successful
		// check, so they cannot disagree.
		long now = TimeUtil.serverNow();
		Long cooldownStarted = lastRefreshTimes.get(type);
		if (cooldownStarted == null) {
			cooldownStarted = 0L;
		}

		switch (refreshReason) {
		// A paid refresh skips every client-side check and goes straight to sending.
		case PAID: {
			// Paid, allow whenever
			PlayerContext player = GameHolder.game.getPlayer();
			break;
		}
		case ITEM:
			// Item, allow whenever usually
			if (GameHolder.game.getPlayer().getCountOfTier(ItemType.SHOP_REFRESH) <= 0) {
				if (showErrors) {
					GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.NO_REFRESH_ITEMS);
				}
				return false;
			}
			break;
		case AUTO:
			// Automatic, enforce check
			if (now < cooldownStarted + refreshCooldownMs) {
				if (showErrors) {
					GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.REFRESH_TOO_SOON);
				}
				return false;
			}
			break;
		// Any refill reason not listed here is allowed without a client-side check.
		default:
			break;
		}

		// The time is stored for every reason that gets this far, so a paid or item refresh also
		// restarts the cooldown for the next automatic one.
		lastRefreshTimes.put(type, now);
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.TYPE, type.name());
		params.put(ParamKey.REASON, refreshReason.name());
		// The type and reason are sent as enum names with no callback; true is returned once the
		// command is handed off, whatever handleShopCommand reports.
		CommandHandler.handleShopCommand(ServerActionType.REFRESH_TRADER, event, null, null, GameHolder.game.getPlayer(), params, null);
		return true;
	}

	/**
	 * Buys one item from a merchant's stock by applying the purchase to local player state first
	 * and then sending a PurchaseMerchantItem message. Only the explicit not-found case is certain
	 * to throw ClientErrorCodeException here; whenever such an exception is thrown in the try
	 * block, the message is not sent.
	 */
	public static void buyMerchantItem(MerchantType type, RewardDrop reward, int itemIndex, EventView event) {
		try {
			PlayerContext player = GameHolder.game.getPlayer();
			Iterable<? extends Loadout> stock = player.getLoadouts(type);

			Loadout stockItem = null;
			int count = 0;
			// itemIndex counts every stock entry whose reward matches, locked or not, but only
			// unlocked entries can be picked. Example: matches [A open, B locked, C open] with
			// index 1 pick C, because B sits at index 1 and is locked; with index 0 they pick A.
			for (Loadout item : stock) {
				if (GameHelper.rewardsMatch(item.getSettings(), reward, true)) {
					if (!item.isLocked()) {
						if (count == itemIndex) {
							stockItem = item;
							break;
						}
						// Falls back to the last unsold match if the index isn't reached
						stockItem = item;
					}
					count++;
				}
			}

			// Reached only when no matching entry is unlocked, including when the stock is empty.
			if (stockItem == null) {
				throw new ClientErrorCodeException(ErrorCode.TRADER_ITEM_NOT_FOUND);
			}

			// Get the cost and subtract it
			int cost = MerchantTrader.getRefreshCost(type, stockItem, event);
			ResourceType currency = stockItem.getMode();
			String spentFrom = type.name()+ " merchant purchase";
			RewardDrop bought = stockItem.getSettings();
			// The spend label is the item type name for an item reward, the resource type name for
			// a currency reward, and an empty string for anything else.
			String spentFor = GameHelper.isItemReward(bought) ? bought.itemType.name() :
				GameHelper.isCurrencyReward(bought) ? bought.resourceType.name() : "";
			// The reward's quantity, written as a string, fills the id field of the spend and
			// grant records.
			String spentForId = Integer.toString(stockItem.getSettings().quantity);
			// Spending comes before granting, so the cost is taken from the player before the
			// reward is added.
			ResourceHelper.spendResource(player, currency, cost, spentFrom, spentFor, spentForId);
			// The grant flag is true only when the purchase was paid with diamonds.
			GameHelper.grantReward(player, stockItem.getSettings(), currency == ResourceType.DIAMONDS, spentFrom, spentFor, spentForId);
			// Locking the entry excludes it from later purchase lookups, which skip locked
			// matches.
			stockItem.setLocked(true);
			// The quest tracker is told about the purchase only after the spend and the grant have
			// both run.
			QuestTracker.recordMerchantPurchase(player);

			Pair<Loadout, Integer> result = new Pair<>(stockItem, cost);

			PurchaseMerchantItem request = new PurchaseMerchantItem();
			// The request carries the caller's reward and index as given, not the Loadout resolved
			// by the local lookup.
			request.itemToPurchase = reward;
			request.merchantType = type;
			request.typeIndex = itemIndex;
			event.writeTo(request.specialEvents);
			GameHolder.game.getNetwork().send(request);
		} catch (ClientErrorCodeException e) {
			// Shows the error with no callback.
			CommandHandler.showCommandError(e, null);
		}
	}

	public static void setDefenseLineup(BattleType lineupType, LineupMessage lineup) {
		// The lineup is sent as its own message rather than through CommandHandler, and the local
		// slot state is updated right after sending without waiting for a reply.
		HeroLineupUpdate msg = new HeroLineupUpdate();
		msg.type = lineupType;
		msg.lineup = lineup;
		GameHolder.game.getNetwork().send(msg);
		GameHolder.game.getPlayer().setSlotState(lineupType, lineup);

		// Only the third royal tournament defense lineup stamps a cooldown time; changes to other
		// lineup types don't record one.
		if (lineupType == BattleType.ROYAL_T_DEFENSE_3) {
			GameHolder.game.getPlayer().setCooldownEnd(DurationKind.LAST_RT_LINEUP_CHANGE, TimeUtil.serverNow());
		}
	}

	/**
	 * Sells the given count of an item.
	 */
	public static void sellItem(ItemType itemType, int count) {
		Map<ParamKey, String> params = new HashMap<>();
		// The count is sent as a decimal string under COUNT, and the item type travels as the
		// command's item argument.
		params.put(ParamKey.COUNT, Integer.toString(count));
		CommandHandler.handlePlayerCommand(ServerActionType.SELL_ITEM, (CharacterType)null, itemType, GameHolder.game.getPlayer(), null, params, null);
	}

	public static void refreshSpecialEvents() {
		// Unconditional refresh; refreshSpecialEventsIfDue below is the guarded variant.
		CommandHandler.handlePlayerCommand(ServerActionType.REFRESH_SPECIAL_EVENTS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void refreshSpecialEventsIfDue() {
		// The refresh is sent only when EventManager.isWithinCooldown returns true for the current
		// player; otherwise nothing happens.
		if (EventManager.isWithinCooldown(GameHolder.game.getPlayer())) {
			refreshSpecialEvents();
		}
	}

	public static void claimSigninReward(final int rewardIndex, RequestCallback callback) {
		Map<ParamKey, String> map = new HashMap<>();
		// The sign-in reward is chosen by its index under INDEX; the callback receives the
		// command's outcome.
		map.put(ParamKey.INDEX, Integer.toString(rewardIndex));
		CommandHandler.handlePlayerCommand(ServerActionType.CLAIM_SIGNIN_REWARD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, callback);
	}

	public static void completeQuest(int id) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Integer.toString(id));
		// Unlike most player commands here, this one also passes the current guild to the handler.
		CommandHandler.handlePlayerCommand(ServerActionType.COMPLETE_QUEST, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), map, (RequestCallback)null);
	}

	public static void getPlayerRankings(RankingType type) {
		Map<ParamKey, String> map = new HashMap<>();
		// The ranking type's enum name goes under TYPE; getGuildRankings uses the same encoding
		// with a different action.
		map.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.GET_PLAYER_RANKINGS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void getGuildRankings(RankingType type) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.GET_GUILD_RANKINGS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void getContestRankings(long contestID, boolean forceReload) {
		Map<ParamKey, String> map = new HashMap<>();
		// Sends only the contest id under ID, converted with String.valueOf.
		map.put(ParamKey.ID, String.valueOf(contestID));
		CommandHandler.handlePlayerCommand(ServerActionType.GET_CONTEST_RANKINGS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void postToRenderThread(int id, StorePlatform store) {
		// Hands a QuestUpdateTask to Gdx.app.postRunnable, so it runs later on the libGDX render
		// thread instead of on the calling thread.
		Gdx.app.postRunnable(new QuestUpdateTask(id, store));
	}

	public static void unlockMerchant(MerchantType type, RequestCallback callback) {
		Map<ParamKey, String> map = new HashMap<>();
		// The merchant is named by its enum name under TYPE.
		map.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.UNLOCK_MERCHANT, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, callback);
	}

	/**
	 * Sends a message to the server to set a {@link PlayerFlag} flag to on or off.
	 */
	public static void setFlag(PlayerFlag flag, boolean value) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.TYPE, flag.name());
		// The boolean is encoded as "1" for on and "0" for off under COUNT, next to the flag name
		// under TYPE.
		map.put(ParamKey.COUNT, value ? "1" : "0");
		CommandHandler.handlePlayerCommand(ServerActionType.SET_FLAG, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void viewHowToPlay(NavigationTarget target) {
		Map<ParamKey, String> map = new HashMap<>();
		// Records which how-to-play page was viewed by the target's enum name.
		map.put(ParamKey.TYPE, target.name());
		CommandHandler.handlePlayerCommand(ServerActionType.HOW_TO_PLAY_VIEW, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void facebookLiked() {
		// A no-argument notice; the player is the only data handed to the handler.
		CommandHandler.handlePlayerCommand(ServerActionType.FACEBOOK_LIKED, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void silenceChat(long userId, long silenceDuration) {
		Map<ParamKey, String> params = new HashMap<>();
		// Duration and user id are both sent as decimal strings, under TIME and ID.
		params.put(ParamKey.TIME, String.valueOf(silenceDuration));
		params.put(ParamKey.ID, String.valueOf(userId));
		CommandHandler.handlePlayerCommand(ServerActionType.CHAT_SILENCE, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	public static void removeChat(long id, ChatChannel channel) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.ID, String.valueOf(id));
		params.put(ParamKey.TYPE, channel.name());
		CommandHandler.handlePlayerCommand(ServerActionType.REMOVE_CHAT, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
		// The message leaves local social data right after the command is issued, without waiting
		// for the server.
		GameHolder.game.getSocialData().removeMessage(id);
	}

	public static void viewedChatRules() {
		// The three viewed-markers below share this shape: no params, no guild and no callback.
		CommandHandler.handlePlayerCommand(ServerActionType.VIEWED_CHAT_RULES, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void viewedCryptResults() {
		CommandHandler.handlePlayerCommand(ServerActionType.VIEWED_CRYPT_RESULTS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void viewedGuildWall() {
		CommandHandler.handlePlayerCommand(ServerActionType.VIEWED_GUILD_WALL, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void useItem(ItemType type, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		// A single use is encoded as count "1", so this matches useItemCount with a count of 1.
		params.put(ParamKey.COUNT, Long.toString(1));
		CommandHandler.handlePlayerCommand(ServerActionType.USE_ITEM, null, type, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, callback);
	}

	public static void useItemCount(ItemType type, int count, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.COUNT, Long.toString(count));
		// Passes the guild as well, so item effects that involve the guild can be handled.
		CommandHandler.handlePlayerCommand(ServerActionType.USE_ITEM, null, type, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, callback);
	}

	public static void setSeed(LootSource source, long seed, String cheatMsg) {
		// Builds a ServerAction by hand and sends it directly, so none of CommandHandler's
		// handling applies. Seed goes under ID, loot source under TYPE and the message text under
		// REASON.
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(seed));
		map.put(ParamKey.TYPE, source.name());
		map.put(ParamKey.REASON, cheatMsg);
		ServerAction msg = new ServerAction();
		msg.command = ServerActionType.SET_SEED;
		msg.extra = map;
		// Takes the next action id from the shared RequestDispatcher.nextId counter, so this
		// message gets an id from the same sequence as other requests.
		msg.actionId = RequestDispatcher.nextId.getAndIncrement();

		GameHolder.game.getNetwork().send(msg);
	}

	public static void getPmThread(long opponentId) {
		Map<ParamKey, String> map = new HashMap<>();
		// The other player's id is the only param; clearThreadUnread below uses the same encoding.
		map.put(ParamKey.ID, Long.toString(opponentId));
		CommandHandler.handlePlayerCommand(ServerActionType.GET_PM_THREAD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void clearThreadUnread(long opponentId) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(opponentId));
		CommandHandler.handlePlayerCommand(ServerActionType.CLEAR_THREAD_UNREAD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void addFriend(long otherPlayerId) {
		Map<ParamKey, String> map = new HashMap<>();
		// The friend actions here differ only in action type; each sends the other player's id
		// under ID.
		map.put(ParamKey.ID, Long.toString(otherPlayerId));
		CommandHandler.handlePlayerCommand(ServerActionType.ADD_FRIEND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void removeFriend(long otherPlayerId) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(otherPlayerId));
		CommandHandler.handlePlayerCommand(ServerActionType.REMOVE_FRIEND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void rejectFriend(long otherPlayerId) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(otherPlayerId));
		CommandHandler.handlePlayerCommand(ServerActionType.REJECT_FRIEND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void toggleChatSticky(long id, ChatChannel channel, boolean sticky) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.ID, String.valueOf(id));
		params.put(ParamKey.TYPE, channel.name());
		// The sticky state is sent as "true" or "false" under FORCE, next to the message id and
		// channel.
		params.put(ParamKey.FORCE, Boolean.toString(sticky));
		CommandHandler.handlePlayerCommand(ServerActionType.TOGGLE_CHAT_STICKY, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	public static void resetArenaChances(ArenaPromotionType type) {
		Map<ParamKey, String> map = new HashMap<>();
		// The arena promotion type's name is the only param for this action and the two that
		// follow.
		map.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.RESET_ARENA_CHANCES, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void claimBattleArenaPromotionReward(ArenaPromotionType type) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.CLAIM_BATTLE_ARENA_PROMOTION_REWARD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void clearBattleArenaDemotion(ArenaPromotionType type) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.CLEAR_BATTLE_ARENA_DEMOTION, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void startBattleArenaAttack(long enemy, boolean useCredits) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.ID, Long.toString(enemy));
		// Carries the enemy id, the credit choice as "true" or "false", and the current server
		// time as a decimal string under TIME.
		params.put(ParamKey.FORCE, Boolean.toString(useCredits));
		params.put(ParamKey.TIME, Long.toString(TimeUtil.serverNow()));
		CommandHandler.handlePlayerCommand(ServerActionType.START_BATTLE_ARENA_ATTACK, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	public static void reviveCryptHeroKorea(CharacterType hero) {
		// The hero kind is the only payload; no callback is given.
		CommandHandler.handlePlayerCommand(ServerActionType.KOREA_REVIVE_CRYPT_HERO, hero, null, GameHolder.game.getPlayer(), null, null, null);
	}

	public static boolean reviveInBattleKorea(BattleMode battleType) {
		// The combat simulation mode reports success at once, and nothing is sent.
		if (battleType == BattleMode.COMBAT_SIM) return true;
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.TYPE, battleType.name());
		// Other modes return whatever handlePlayerCommand reports, so false means the command was
		// rejected.
		boolean valid = CommandHandler.handlePlayerCommand(ServerActionType.KOREA_REVIVE_IN_BATTLE, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
		return valid;
	}

	public static void dropExpeditionDifficulty(int difficulty) {
		Map<ParamKey, String> params = new HashMap<>();
		// The difficulty goes under LEVEL as a decimal string.
		params.put(ParamKey.LEVEL, Integer.toString(difficulty));
		CommandHandler.handlePlayerCommand(ServerActionType.DROP_EXPEDITION_DIFFICULTY, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	/**
	 * Opens the next expedition chest locally: it checks eligibility, rolls and grants the
	 * rewards, counts the chest, then sends the rolled rewards to the server. The callback gets
	 * (true, rewards) on success or (false, null) on a client error, so it must not be null, since
	 * both paths call it directly.
	 */
	public static void claimExpeditionChest(EventView event, RequestCallback callback) {
		try {
			PlayerContext player = GameHolder.game.getPlayer();
			ExpeditionRunData expedition = GameHolder.game.getExpeditionData();
			if (expedition == null) {
				throw new ClientErrorCodeException(ErrorCode.NO_EXPEDITION_IN_PROGRESS);
			}
			// The difficulty doubles as the arena value passed to the reward roll and the grant
			// record.
			int arena = expedition.difficulty;
			int wins = expedition.nodesDefeated;
			int chestsAwarded = expedition.chestsOpened;

			// A chest is available after every third win
			if (wins % 3 != 0) {
				throw new ClientErrorCodeException(ErrorCode.NO_AVAILABLE_EXPEDITION_CHEST);
			}
			// With 6 wins this gives 1, so exactly 1 chest must already be open; with 3 wins it is
			// 0. With 0 wins it is -1, which can't match the opened count unless that count is
			// negative, so the call fails.
			int chestsAvailable = (wins / 3) - 1;
			if (chestsAwarded != chestsAvailable) {
				throw new ClientErrorCodeException(ErrorCode.NO_AVAILABLE_EXPEDITION_CHEST);
			}

			// Rewards are rolled with a random generator made for the expedition chest loot
			// source, from the arena and chest round.
			List<RewardDrop> rewards = ExpeditionStats.rollChestRewards(player, player.createRandom(LootSource.EXPEDITION_CHEST), arena, chestsAvailable, event);

			String source = "expedition_round_" + chestsAvailable;
			// The loot context and random seed are set before the grant, so the grant is recorded
			// under this chest round and source.
			player.setLootContext(source);
			player.setRandomSeed(LootSource.EXPEDITION_CHEST);
			GameHelper.grantRewardsForSource(player, rewards, BattleMode.EXPEDITION, event, true, false, BattleMode.EXPEDITION.name(), Integer.toString(chestsAvailable), Integer.toString(arena));

			// Counting the chest makes the equality check above fail until three more wins arrive;
			// for example, opened becomes 2 and the next chest needs 9 wins.
			expedition.chestsOpened++;
			OpenExpeditionChestMessage msg = new OpenExpeditionChestMessage();
			msg.rewardDrops = rewards;
			event.writeTo(msg.specialEvents);
			GameHolder.game.getNetwork().send(msg);
			// The rewards are delivered to the callback only after the message is sent.
			callback.onResult(true, rewards);
		} catch (final ClientErrorCodeException ce) {
			CommandHandler.showCommandError(ce, null);
			callback.onResult(false, null);
		}
	}

	public static void resetDifficultyMode(BattleMode type) {
		Map<ParamKey, String> params = new HashMap<>();
		// The battle mode's name under TYPE picks which difficulty mode is reset.
		params.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.RESET_DIFFICULTY_MODE, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	public static void resetEliteLevel(int enemy, int levelToReset, RequestCallback callback) {
		Map<ParamKey, String> map = new HashMap<>();
		// The enemy index goes under INDEX and the level to reset under LEVEL.
		map.put(ParamKey.INDEX, Integer.toString(enemy));
		map.put(ParamKey.LEVEL, Integer.toString(levelToReset));
		CommandHandler.handlePlayerCommand(ServerActionType.RESET_ELITE_LEVEL, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, callback);
	}

	public static void getHeroesForHire(boolean showShuffleCost) {
		Map<ParamKey, String> params = new HashMap<>();
		// The shuffle-cost flag is sent as "true" or "false" under ENTRY_POINT.
		params.put(ParamKey.ENTRY_POINT, Boolean.toString(showShuffleCost));
		CommandHandler.handlePlayerCommand(ServerActionType.GET_HEROES_FOR_HIRE, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	public static void hireHero(final CharacterType type, long fromForce, int forceLayout, BattleMode strength, int index, boolean isMercenary, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		// The hire is described by five params: source id under ID, layout under COUNT, battle
		// mode name under LEVEL, mercenary flag under FORCE and slot under INDEX.
		params.put(ParamKey.ID, Long.toString(fromForce));
		params.put(ParamKey.COUNT, Integer.toString(forceLayout));
		params.put(ParamKey.LEVEL, strength.name());
		params.put(ParamKey.FORCE, Boolean.toString(isMercenary));
		params.put(ParamKey.INDEX, Integer.toString(index));
		CommandHandler.handlePlayerCommand(ServerActionType.HIRE_HERO, type, null, GameHolder.game.getPlayer(), null, params, callback);
	}

	public static void upgradeGuildPerk(GuildPerk perk, RequestCallback callback) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.TYPE, perk.name());
		int currentLevel = GameHolder.game.getGuild().getStat(perk);
		// The level sent is one above the guild's current stat, for example 3 becomes "4", so the
		// request names the level being bought.
		map.put(ParamKey.LEVEL, Integer.toString(currentLevel + 1));
		CommandHandler.handlePlayerCommand(ServerActionType.UPGRADE_GUILD_PERK, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), map, callback);
	}

	public static void enterWarQueue() {
		// Queue entry and cancel send no params; only the action type differs.
		CommandHandler.handlePlayerCommand(ServerActionType.WAR_ENTER_QUEUE, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void cancelWarQueue() {
		CommandHandler.handlePlayerCommand(ServerActionType.WAR_CANCEL_QUEUE, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void setWarNodeBonus(Tier node, WarBonusType type) {
		Map<ParamKey, String> params = new HashMap<>();
		// The node tier name goes under SLOT and the bonus type name under TYPE, with the guild
		// passed along.
		params.put(ParamKey.SLOT, node.name());
		params.put(ParamKey.TYPE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.WAR_SET_NODE_BONUS, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, (RequestCallback)null);
	}

	public static void assignWarLineup(long playerId, BattleType lineup, Tier node) {
		Map<ParamKey, String> map = new HashMap<>();
		// Assign and unassign send the same three params and differ only in action type.
		map.put(ParamKey.ID, Long.toString(playerId));
		map.put(ParamKey.TYPE, lineup.name());
		map.put(ParamKey.SLOT, node.name());
		CommandHandler.handlePlayerCommand(ServerActionType.WAR_ASSIGN_LINEUP, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void unassignWarLineup(long playerId, BattleType lineup, Tier node) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(playerId));
		map.put(ParamKey.TYPE, lineup.name());
		map.put(ParamKey.SLOT, node.name());
		CommandHandler.handlePlayerCommand(ServerActionType.WAR_UNASSIGN_LINEUP, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void warSurrender(BattleSnapshot result) {
		// War commands carry the current battle snapshot to the handler in addition to player and
		// guild.
		CommandHandler.handleWarCommand(ServerActionType.WAR_SURRENDER, result, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), null, null);
	}

	public static void warRefreshHeroes(BattleSnapshot result, RequestCallback callback) {
		CommandHandler.handleWarCommand(ServerActionType.WAR_REFRESH_HEROES, result, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), null, callback);
		// The refresh count event is posted right after dispatch, whatever the command's outcome.
		EventBus.post(EventFactory.newCountEvent(GameHolder.game.getPlayer(), CurrencyIds.WAR_HEROES_REFRESHED));
	}

	public static void warDonateStamina(BattleSnapshot result, long otherUser, int count, RequestCallback callback) {
		Map<ParamKey, String> map = new HashMap<>();
		// The recipient goes under OTHER_USER and the amount under COUNT.
		map.put(ParamKey.OTHER_USER, Long.toString(otherUser));
		map.put(ParamKey.COUNT, Integer.toString(count));
		CommandHandler.handleWarCommand(ServerActionType.WAR_DONATE_STAMINA, result, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), map, callback);
	}

	public static void warMarkTower(BattleSnapshot result, Tier node, boolean enable) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.SLOT, node.name());
		// The on/off state of the tower mark is sent as "true" or "false" under TYPE, not FORCE.
		params.put(ParamKey.TYPE, Boolean.toString(enable));
		CommandHandler.handleWarCommand(ServerActionType.WAR_MARK_TOWER, result, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, null);
	}

	public static void claimWarReward(final WarResult result) {
		final PlayerData player = GameHolder.game.getPlayer();
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(result.resultId));
		try {
			// The claim is opened with RequestDispatcher.start and closed with end, so the local
			// token grant happens inside that request; any ClientErrorCodeException in between
			// leads to abort instead of end.
			RequestDispatcher.start(ServerActionType.WAR_CLAIM_REWARD, null, null, map);
			// Grants exactly the result's war token amount under the "war reward" label.
			ResourceHelper.grantResource(player, ResourceType.WAR_TOKENS, result.warTokenReward, false, "war reward");
			RequestDispatcher.end((EventView)null);
		} catch (ClientErrorCodeException e) {
			RequestDispatcher.abort(e);
		}
	}

	public static void claimWarSeasonReward(final WarSeasonResult result) {
		final PlayerData player = GameHolder.game.getPlayer();
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(result.id));
		try {
			// Same start, grant, end pattern as claimWarReward, but it grants diamonds and then
			// war tokens, both from the season result.
			RequestDispatcher.start(ServerActionType.WAR_CLAIM_SEASON_REWARD, null, null, map);
			ResourceHelper.grantResource(player, ResourceType.DIAMONDS, result.diamondReward, false, "war season reward");
			ResourceHelper.grantResource(player, ResourceType.WAR_TOKENS, result.warTokenReward, false, "war season reward");
			RequestDispatcher.end((EventView)null);
		} catch (ClientErrorCodeException e) {
			RequestDispatcher.abort(e);
		}
	}

	public static void claimWarBox(final OpenWarBoxes msg) {
		try {
			// Every drop in the message's map is granted locally. The message is sent only after
			// the loop finishes, so a failure stops the loop and skips the send.
			for (RewardDrop drop : msg.drops.values()) {
				GameHelper.grantReward(GameHolder.game.getPlayer(), drop, false, "war box");
			}
			GameHolder.game.getNetwork().send(msg);
		} catch (ClientErrorCodeException e) {
			// The error is formatted in the current language and shown on the current screen.
			String errorText = GameHelper.getFormattedError(LocalizedStrings.getCurrentLanguage(), e);
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(errorText);
		}
	}

	public static void claimWelcomeWeekReward() {
		// A bare notice with no params and no callback.
		CommandHandler.handlePlayerCommand(ServerActionType.CLAIM_WELCOME_WEEK_REWARD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void getRoyalTournament() {
		CommandHandler.handlePlayerCommand(ServerActionType.GET_ROYAL_TOURNAMENT, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	public static void getRoyalTOpponent(long playerId, boolean forcePurchase) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(playerId));
		// The purchase flag goes under FORCE as "true" or "false", next to the opponent's id.
		map.put(ParamKey.FORCE, Boolean.toString(forcePurchase));
		CommandHandler.handlePlayerCommand(ServerActionType.GET_ROYAL_T_OPPONENT, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void claimRoyalTReward(long rewardId) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(rewardId));
		// The reward is named only by its id.
		CommandHandler.handlePlayerCommand(ServerActionType.CLAIM_ROYAL_T_REWARD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void startRoyalTAttack(long enemyId) {
		Map<ParamKey, String> map = new HashMap<>();
		map.put(ParamKey.ID, Long.toString(enemyId));
		// Sends the enemy id alone; the handler works out the rest.
		CommandHandler.handlePlayerCommand(ServerActionType.START_ROYAL_T_ATTACK, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void getGuildCheckinInfo() {
		// Requests check-in info with no params.
		CommandHandler.handlePlayerCommand(ServerActionType.GET_GUILD_CHECKIN_INFO, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, (Map<ParamKey, String>)null, (RequestCallback)null);
	}

	/** The check-in claim filling libGDX arrays (the guild screen's reward dialog). */
	public static boolean claimGuildCheckin(GuildCheckinInfo checkins, com.badlogic.gdx.utils.Array<RewardDrop> drops, com.badlogic.gdx.utils.Array<RewardDrop> gifts) {
		// Collects results into temporary java.util lists through the Collection overload, then
		// copies them in order into the libGDX arrays. The boolean result is passed through
		// unchanged.
		java.util.List<RewardDrop> dropList = new java.util.ArrayList<RewardDrop>();
		java.util.List<RewardDrop> giftList = new java.util.ArrayList<RewardDrop>();
		boolean claimed = claimGuildCheckin(checkins, dropList, giftList);
		for (RewardDrop drop : dropList) {
			drops.add(drop);
		}
		for (RewardDrop gift : giftList) {
			gifts.add(gift);
		}
		return claimed;
	}

	/**
	 * Performs the daily guild check-in on the client. It rolls the daily counters when the reset
	 * time has passed, validates guild membership and that today has no check-in yet, and collects
	 * extra gifts for a same-guild streak. It then records the check-in, claims today's tier
	 * rewards and sends a GuildCheckIn message. It returns false after showing the error on any
	 * ClientErrorCodeException.
	 */
	public static boolean claimGuildCheckin(GuildCheckinInfo checkins, Collection<RewardDrop> drops, Collection<RewardDrop> gifts) {
		PlayerContext player = GameHolder.game.getPlayer();
		try {
			GuildCheckIn request = new GuildCheckIn();

			// Find the current checkin period and ceiling
			long now = TimeUtil.serverNow();
			// The rollover mutates the passed info before any validation, so it happens even when
			// the claim is later rejected.
			if (now > checkins.nextDailyResetTime) {
				checkins.totalCheckinsYesterday = checkins.totalCheckinsToday;
				checkins.totalCheckinsToday = 0;

				// The calendar uses the server time zone, so the 5:00 reset is a server-local
				// time, not device-local.
				final Calendar c = Calendar.getInstance(TimeUtil.serverZoneNow());
				c.setTimeInMillis(now);
				c.set(Calendar.HOUR_OF_DAY, 5);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
				long dailyCheckinUltimatum = c.getTimeInMillis();
				// For example, at 03:00 server time, 05:00 today is still ahead and becomes the
				// reset; at 07:00 it has passed, so the reset moves to 05:00 tomorrow.
				if (dailyCheckinUltimatum <= now) {
					// It's past 5am today
					c.add(Calendar.DAY_OF_MONTH, 1);
					c.set(Calendar.HOUR_OF_DAY, 5);
					dailyCheckinUltimatum = c.getTimeInMillis();
				}
				checkins.nextDailyResetTime = dailyCheckinUltimatum;
			}

			// Yesterday's total caps which reward keys the streak gifts can reach.
			int maxCheckin = checkins.totalCheckinsYesterday;

			/** Now do the rest of validations **/

			// Must be in a guild
			if (player.getBonusTime() == 0) {
				throw new ClientErrorCodeException(ErrorCode.NOT_IN_GUILD);
			}

			// Must not have already checked in this period
			long startOfToday = GameHolder.startOfServerDay(now);
			long lastCheckin = player.getCooldownEnd(DurationKind.LAST_GUILD_CHECKIN);
			if (lastCheckin >= startOfToday) {
				throw new ClientErrorCodeException(ErrorCode.ALREADY_CHECKED_IN);
			}

			// A recent checkin in the same guild gets the extra gifts
			List<RewardDrop> gifts1 = new ArrayList<>();
			// Extra gifts need the stored check-in guild id to equal the current value and the
			// last check-in to be no earlier than a bound. That bound is
			// GameHolder.startOfServerDay of a time two hours past one day before today's start.
			if (player.getCheckinGuildId() == player.getBonusTime() && lastCheckin >= GameHolder.startOfServerDay(startOfToday - TimeUtil.MILLIS_PER_DAY + TimeUnit.HOURS.toMillis(2))) {
				// The break assumes getRewardKeys yields keys in ascending order. For example,
				// keys 5, 10 and 20 with yesterday's total at 12 consider 5 and 10, and skip any
				// already present in the player's codes.
				for (int i : GuildCheckinStats.getRewardKeys()) {
					if (i > maxCheckin) {
						break;
					}
					if (!player.getCodes().contains(i)) {
						gifts1.add(GameHolder.claimCheckInTier(player, i));
					}
				}
			}

			/** Start checking in **/
			player.setCooldownEnd(DurationKind.LAST_GUILD_CHECKIN, now);
			// The id stored here is what the same-guild test above compares against on the next
			// claim.
			player.setCheckinGuildId(player.getBonusTime());
			player.refresh();

			/** Got to the end, process it **/
			drops.addAll(gifts1);

			// Today's count is raised before the reward scan, so this player's check-in counts
			// toward the tiers claimed now.
			checkins.totalCheckinsToday += 1;
			final int currentCheckin = checkins.totalCheckinsToday;
			// Every key up to today's count is claimed again on each check-in. For example, with
			// keys 5, 10 and 20 and a count of 10, keys 5 and 10 are added to both the request and
			// the gifts collection.
			for (int checkin : GuildCheckinStats.getRewardKeys()) {
				if (checkin > currentCheckin) {
					break;
				}
				RewardDrop nextReward = GameHolder.claimCheckInTier(player, checkin);
				request.rewardsClaimedToday.add(checkin);
				gifts.add(nextReward);
			}
			// The message is sent only after all local changes succeed; it carries the claimed
			// keys, not the rewards.
			GameHolder.game.getNetwork().send(request);
			return true;
		} catch (ClientErrorCodeException ce) {
			// Error text is formatted in the current language and shown on the current screen.
			String text = GameHelper.getFormattedError(LocalizedStrings.getCurrentLanguage(), ce);
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(text);
			return false;
		}
	}

	public static void claimGuildCheckinReward(int checkinId) {
		Map<ParamKey, String> map = new HashMap<>();
		// The check-in reward is picked by id under INDEX.
		map.put(ParamKey.INDEX, Integer.toString(checkinId));
		CommandHandler.handlePlayerCommand(ServerActionType.CLAIM_GUILD_CHECKIN_REWARD, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, map, (RequestCallback)null);
	}

	public static void requestWarStamina(BattleSnapshot result, Tier node, int count) {
		Map<ParamKey, String> params = new HashMap<>();
		// Amount under COUNT and node tier name under SLOT; no guild is passed here, unlike the
		// other war commands.
		params.put(ParamKey.COUNT, Integer.toString(count));
		params.put(ParamKey.SLOT, node.name());
		CommandHandler.handleWarCommand(ServerActionType.REQUEST_WAR_STAMINA, result, GameHolder.game.getPlayer(), null, params, null);
	}

	public static void buyTorches(int count, EventView event, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		// The number of torches to buy goes under COUNT, with the event view passed to the shop
		// handler.
		params.put(ParamKey.COUNT, Integer.toString(count));
		CommandHandler.handleShopCommand(ServerActionType.BUY_TORCHES, event, null, null, GameHolder.game.getPlayer(), params, callback);
	}


	public static void getAllDungeons() {
		// Fetches all dungeons with no params.
		CommandHandler.handlePlayerCommand(ServerActionType.GET_ALL_DUNGEONS, (CharacterType) null, (ItemType) null, GameHolder.game.getPlayer(), (GuildView) null, (Map<ParamKey, String>) null, (RequestCallback) null);
	}

	public static void getDungeon(final BattleMode type) {
		Map<ParamKey, String> params = new HashMap<>();
		// The dungeon is picked by battle mode name under MODE; resetDungeon below uses the same
		// key.
		params.put(ParamKey.MODE, type.name());
		CommandHandler.handlePlayerCommand(ServerActionType.GET_DUNGEON, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
	}

	public static void resetDungeon(final BattleMode type, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, type.name());
		// Passes the guild too, and returns the outcome through the callback.
		CommandHandler.handlePlayerCommand(ServerActionType.RESET_DUNGEON, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, callback);
	}

	public static void dungeonMove(BoardState dungeon, int x, int y, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, dungeon.getState().name());
		// The target cell is sent as one index built by GridPoint.toIndex from x, y and the
		// board's getTick() value, alongside the board state's name under MODE.
		params.put(ParamKey.INDEX, Integer.toString(GridPoint.toIndex(x, y, dungeon.getTick())));
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_MOVE, dungeon, null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, callback);
	}

	public static void dungeonSetTarget(BoardState board, int x, int y) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, board.getState().name());
		// Same cell encoding as dungeonMove, but with no callback.
		params.put(ParamKey.INDEX, Integer.toString(GridPoint.toIndex(x, y, board.getTick())));
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_SET_TARGET, board, null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, null);
	}

	public static void dungeonUseObjectWithEffect(BoardState dungeon, CellView objectCell, SpecialEffectType effect, RequestCallback callback) {
		// The typed dungeonUseObject variants only pick which enum's name fills the SLOT param.
		dungeonUseObject(dungeon, objectCell, effect.name(), callback);
	}

	public static void dungeonUseObjectWithCombatEffect(BoardState dungeon, CellView objectCell, CombatEffectType combatEffect, RequestCallback callback) {
		dungeonUseObject(dungeon, objectCell, combatEffect.name(), callback);
	}
	public static void dungeonUseObjectWithPerk(BoardState dungeon, CellView objectCell, DungeonPerk perk, RequestCallback callback) {
		dungeonUseObject(dungeon, objectCell, perk.name(), callback);
	}
	public static void dungeonUseObjectNoSlot(BoardState dungeon, CellView objectCell, RequestCallback callback) {
		// Passes an empty string, so the SLOT key is still present in the request.
		dungeonUseObject(dungeon, objectCell, "", callback);
	}

	/**
	 * Shared by all object-use variants. It sends the board state name under MODE and the cell's
	 * terrain name under TYPE, and hands the cell itself to the dungeon handler.
	 */
	public static void dungeonUseObject(BoardState dungeon, CellView objectCell, String slot, RequestCallback callback) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, dungeon.getState().name());
		params.put(ParamKey.TYPE, objectCell.getTerrain().name());
		// Only a null slot leaves the SLOT key out of the request.
		if (slot != null) {
			params.put(ParamKey.SLOT, slot);
		}
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_USE_OBJECT, dungeon, objectCell, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, callback);
	}

	public static void dungeonSkipFloor(BoardState dungeon, int count) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, dungeon.getState().name());
		// The number of floors to skip goes under COUNT as a decimal string.
		params.put(ParamKey.COUNT, Integer.toString(count));
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_SKIP_FLOOR, dungeon, null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, null);
	}

	public static void dungeonReviveAll(BoardState dungeon) {
		Map<ParamKey, String> params = new HashMap<>();
		// The board state name is the only param for this action and the two that follow.
		params.put(ParamKey.MODE, dungeon.getState().name());
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_REVIVE_ALL, dungeon, null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, null);
	}

	public static void dungeonIdentifyWell(BoardState dungeon) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, dungeon.getState().name());
		// Like dungeonReviveAll, this sends no callback; results depend on the dungeon handler.
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_IDENTIFY_WELL, dungeon, null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, null);
	}

	public static void dungeonGetHistory(BoardState dungeon) {
		Map<ParamKey, String> params = new HashMap<>();
		params.put(ParamKey.MODE, dungeon.getState().name());
		// Requests the dungeon history for the board's current state name.
		CommandHandler.handleDungeonCommand(ServerActionType.DUNGEON_GET_HISTORY, dungeon, null, GameHolder.game.getPlayer(), GameHolder.game.getGuild(), params, null);
	}

}
