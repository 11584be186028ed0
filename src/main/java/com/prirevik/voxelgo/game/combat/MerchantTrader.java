/*
 * Holds one arena's merchant configuration in final fields and supplies static trader economy
 * rules: mailbox lookup and message classification, shop refreshes paid with an item or a
 * resource, the random appearance of timed merchants driven by an accumulated amount, permanent
 * unlocks bought with diamonds, currency choice and deal eligibility. The static methods read and
 * write player state only through PlayerContext, using per-MerchantType loadout values such as the
 * stamp, timer, duration, end and slot. refreshMerchants rolls the black market before the
 * peddler, and a black market hit blocks the peddler roll in the same call. tryRefresh checks
 * availability first, then whether the refresh is due, and charges only when it is not yet due.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.text.TextKey;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MarketTimingKey;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.KindAction;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.network.messages.NotificationType;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.purchase.ProductId;

/** Handles logic related to traders/merchants */
public class MerchantTrader {

    public final ArenaPromotionType   context;
    public final ResourceType         currency;
    public final String               label;
    public final String               title;
    public final String               description;
    public final Unlockable           rewardType;
    public final AttackType           payload;
    public final BonusType            unlockStat;
    /**
     * Used only by getPriceText to format the VIP perk value; unlike the other fields it is
     * private.
     */
    private final TextKey             nameFormatter;
    public final BonusType            secondaryStat;
    public final TextKey              secondaryCost;

    public final ErrorCode            lockedError;
    public final ErrorCode            soldOutError;
    public final ErrorCode            refreshError;
    public final ErrorCode            unavailableError;

    // The arena's names for the values above (ArenaRules reads the configuration under these).
    public final String               resetsKey;
    /**
     * Each field from here down holds the same value as an earlier field: the constructor copies,
     * for example, name into both title and attemptsKey, and lockedErrorCode into both lockedError
     * and chancesUsedError.
     */
    public final String               attemptsKey;
    public final String               attackCountKey;
    public final Unlockable           unlockable;
    public final AttackType           cooldownKey;
    public final BonusType            resetPerk;
    public final BonusType            cooldownPerk;
    public final TextKey              cooldownUpsellText;
    public final ResourceType         rewardResource;
    public final ErrorCode            chancesUsedError;
    public final ErrorCode            resetsUsedError;
    public final ErrorCode            onCooldownError;
    public final ErrorCode            promotionClaimedError;

    /**
     * Finds the lowest VIP level that grants unlockStat, reads that perk's value at that level and
     * formats it, so the text does not depend on the player's own VIP level.
     */
    public final String getPriceText() {
        int vipLevel = VIPStats.getFirstLevelWithPerk(unlockStat);
        int cost = VIPStats.getPerkValue(vipLevel, unlockStat);
        return nameFormatter.format(cost);
    }

    /**
     * Stores each argument in one or two fields. mode, screen, the five mail sources, both
     * notification types and the explosion and button texts are not kept by any field.
     */
    public MerchantTrader(ArenaPromotionType context, BattleMode mode, ScreenType screen, ResourceType currency, String unitType, String name, String desc,
            Unlockable unlock, AttackType payload, BonusType primary, TextKey primaryFormatter, BonusType secondary, TextKey secondaryCost,
            MailMessageSource mail_RefundedPrefix, MailMessageSource mail_RefundedSuffix, MailMessageSource mail_UndfltRefundedPrefix,
            MailMessageSource mail_UndfltRefundedSuffix, MailMessageSource mail_UndfltLostAll, NotificationType rewardNotif,
            NotificationType defaultNotif, TextKey explosionTitle, TextKey explosionDesc, TextKey buttonText, ErrorCode lockedErrorCode,
            ErrorCode soldOutErrorCode, ErrorCode refreshErrorCode, ErrorCode unavailableErrorCode) {
        this.context = context;
        this.currency = currency;
        this.label = unitType;
        this.title = name;
        this.description = desc;
        this.rewardType = unlock;
        this.payload = payload;
        this.unlockStat = primary;
        this.nameFormatter = primaryFormatter;
        this.secondaryStat = secondary;
        this.secondaryCost = secondaryCost;
        this.lockedError = lockedErrorCode;
        this.soldOutError = soldOutErrorCode;
        this.refreshError = refreshErrorCode;
        this.unavailableError = unavailableErrorCode;
        this.resetsKey = unitType;
        this.attemptsKey = name;
        this.attackCountKey = desc;
        this.unlockable = unlock;
        this.cooldownKey = payload;
        this.resetPerk = primary;
        this.cooldownPerk = secondary;
        this.cooldownUpsellText = secondaryCost;
        this.rewardResource = currency;
        this.chancesUsedError = lockedErrorCode;
        this.resetsUsedError = soldOutErrorCode;
        this.onCooldownError = refreshErrorCode;
        this.promotionClaimedError = unavailableErrorCode;
    }

    /**
     * Matches by id with a linear scan, and throws MAIL_MESSAGE_NOT_FOUND instead of
     * returning null when nothing matches.
     */
    public static Mail findMessage(long id, PlayerContext context)
            throws ClientErrorCodeException {
        // With duplicate ids, the first match in getMails order is returned.
        for (Mail message : context.getMails()) {
            if (message.getId() == id) { return message; }
        }
        throw new ClientErrorCodeException(ErrorCode.MAIL_MESSAGE_NOT_FOUND);
    }

    /**
     * An unknown id raises MAIL_MESSAGE_NOT_FOUND from findMessage before the mailbox changes.
     */
    public static void claimMessage(long id, PlayerContext context)
            throws ClientErrorCodeException {
        Mail message = findMessage(id, context);
        if (message == null) { throw new ClientErrorCodeException(ErrorCode.MAIL_MESSAGE_NOT_FOUND); }
        message.removeFromMailbox();
    }

    /**
     * Three of these five sources are also global in isGlobalMessage; the two mercenary sources
     * are not.
     */
    public static boolean isImmediateReward(MailMessageSource source) {
        switch (source) {
        case VIP_BONUS_DIAMONDS:
        case CONTEST_PROGRESS_REWARD:
        case CONTEST_RANK_REWARD:
        case MERCENARY_HIRED:
        case MERCENARY_NOT_HIRED:
            return true;
        default:
            return false;
        }
    }

    /**
     * Thirteen sources count as global; any other source, including both mercenary ones, returns
     * false.
     */
    public static boolean isGlobalMessage(MailMessageSource source) {
        switch (source) {
        case VIP_BONUS_DIAMONDS:
        case CONTEST_PROGRESS_REWARD:
        case CONTEST_RANK_REWARD:
        case PROMO_CODE_REWARD:
        case PROMO_CODE_MONEY:
        case NEW_USER_TIPS:
        case SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE:
        case SPECIAL_EVENT_FIRST_DAILY_PURCHASE:
        case GUILD_GIFT_REWARD:
        case NEW_USER_WELCOME:
        case NEW_USER_REWARDS:
        case GLOBAL:
        case SYSTEM_MESSAGE:
            return true;
        default:
            return false;
        }
    }

    // ###########################
    // #########ECONOMY###########
    // ###########################

    public static String getRefreshKey(MerchantType type) {
        // The key names the counter of paid refreshes that tryRefresh reads and raises. Every
        // unlisted type shares "refresh_trader", so those types share one count.
        switch (type) {
        case CRYPT:
            return "refresh_cryptTrader";
        case BATTLE_ARENA:
            return "refresh_battleTrader";
        case EXPEDITION:
            return "refresh_expeditionTrader";
        case BLACK_MARKET:
            return "refresh_blackMarketTrader";
        case PEDDLER:
            return "refresh_peddlerTrader";
        case ROYAL_TOURNAMENT:
            return "refresh_royalTTrader";
        default:
            return "refresh_trader";
        }
    }

    /**
     * These five types are the ones getCurrencyType maps to a token resource, so this returns the
     * opposite of usesGold for every type.
     */
    public static boolean usesTokens(MerchantType type) {
        switch (type) {
        case CRYPT:
        case BATTLE_ARENA:
        case EXPEDITION:
        case ROYAL_TOURNAMENT:
        case WAR_SHOP:
            return true;
        default:
            return false;
        }
    }

    /**
     * Only these two types appear and vanish over time; isTraderAvailable returns true for every
     * other type.
     */
    public static boolean isTimedMerchant(MerchantType type) {
        switch (type) {
        case BLACK_MARKET:
        case PEDDLER:
            return true;
        default:
            return false;
        }
    }

    /**
     * A refresh is due once the stored stamp lies strictly before the server clock, so the stamp
     * of 0 written by tryFindMerchant and unlockMerchant makes it due at once.
     */
    public static boolean isRefreshDue(MerchantType type, PlayerContext context) {
        return context.getLoadoutStamp(type) < TimeUtil.serverNow();
    }

    /**
     * Returns true when the caller may refresh; a due refresh passes free from any source, and one
     * not yet due must be paid with an item or a resource. In live builds an AUTO request returns
     * false, both for an unavailable trader and for one not yet due; outside live builds the same
     * cases throw. The stamp is not updated here.
     */
    public static boolean tryRefresh(MerchantType type, RefillSource src, PlayerContext context, EventView eventView)
            throws ClientErrorCodeException {
        if (!isTraderAvailable(context, type)) {
            if (GameHelper.isLive() && src == RefillSource.AUTO) {
                return false;
            }
            throw new ClientErrorCodeException(ErrorCode.TRADER_NOT_AVAILABLE);
        } else if (!isRefreshDue(type, context)) {
            // Case order matters: AUTO falls into default when not live, so it throws
            // CLIENT_OUT_OF_SYNC like any source other than ITEM or PAID.
            switch (src) {
            case AUTO:
                if (GameHelper.isLive()) {
                    return false;
                } // else pass through
            default:
                throw new ClientErrorCodeException(ErrorCode.CLIENT_OUT_OF_SYNC);
            case ITEM:
                // Burns one SHOP_REFRESH item, logging the merchant type; with none held the
                // refresh fails with DONT_HAVE_ITEM.
                if (context.getCountOfTier(ItemType.SHOP_REFRESH) > 0) {
                    ResourceHelper.burnItem(context, ItemType.SHOP_REFRESH, 1, new String[] { "use item", type.name() });
                    break;
                } else {
                    throw new ClientErrorCodeException(ErrorCode.DONT_HAVE_ITEM);
                }

            case PAID:
                // The stored count of paid refreshes picks the price tier: with a count of 2 the
                // cost table is asked for attempt 2, the event discount is applied, and the log
                // records attempt 3.
                String refKey = getRefreshKey(type);
                int attempt = context.getNamedValue(refKey);
                int price = MerchantStats.getRefreshCost(type, attempt);
                price = eventView.applyTraderRefreshDiscount(price, type);
                ResourceHelper.spendResource(context, MerchantStats.getRefreshResourceType(type), price, new String[] { type.name()
                        + " merchant refresh", Integer.toString(attempt + 1) });
                // Reached only after spendResource returns, so if it throws the count stays as it
                // was.
                context.removeNamed(refKey);
                break;
            }
        }
        return true;
    }

    /**
     * Returns the loadout's slot index unless GameHelper.isItemReward accepts its settings; in
     * that case it returns the event view's trader discount for the settings' item type, the mode
     * and the slot index.
     */
    public static int getRefreshCost(MerchantType type, Loadout l, EventView eventView) {
        int dis = !GameHelper.isItemReward(l.getSettings()) ? l.getSlotIndex() : eventView.getTraderDiscount(type,
                l.getSettings().itemType, l.getMode(), l.getSlotIndex());
        return dis;
    }

    public static boolean isTraderAvailable(PlayerContext context, MerchantType type) {
        // A timed merchant is available while isLoadoutActive reports it or while its duration
        // value is later than the server clock.
        return !isTimedMerchant(type) || context.isLoadoutActive(type) || context.getLoadoutDuration(type) > TimeUtil.serverNow();
    }

    /**
     * Rolls each timed merchant with the amount r; the peddler roll gets killOthers set when the
     * black market was found, so one call never brings both. Events are posted after both rolls,
     * one per merchant found.
     */
    public static void refreshMerchants(PlayerContext context, int r) {
        boolean foundBm = tryFindMerchant(context, r, MerchantType.BLACK_MARKET, false);
        boolean foundPeddler = tryFindMerchant(context, r, MerchantType.PEDDLER, foundBm);
        if (foundBm) {
            EventBus.post(new KindAction(MerchantType.BLACK_MARKET, context));
        }
        if (foundPeddler) {
            EventBus.post(new KindAction(MerchantType.PEDDLER, context));
        }
    }

    /**
     * Adds r to a per-type accumulated amount and may make the merchant appear, with a chance that
     * rises as the amount nears the required threshold. Returns false without changes when the
     * merchant is locked, already available or still before its end time.
     */
    private static boolean tryFindMerchant(PlayerContext context, int r, MerchantType type, boolean killOthers) {
        Unlockable unlockType = Unlockables.fromShopType(type);
        if (!Unlockables.isUnlocked(unlockType, context)) { return false; }
        // short-circuit if already in progress
        if (MerchantTrader.isTraderAvailable(context, type)) { return false; }

        long time = TimeUtil.serverNow();
        FeatureFlags flags = FeatureFlags.getInstance();

        long cdTimer = context.getLoadoutEnd(type);
        if (time <= cdTimer) { return false; }
        // Non-timed types never get here, since isTraderAvailable returned true for them; the
        // default keeps the threshold at Integer.MAX_VALUE, which makes the chance close to zero.
        int reqStamina = Integer.MAX_VALUE;
        switch (type) {
        case BLACK_MARKET:
            reqStamina = MerchantStats.getConstant(MarketTimingKey.BLACK_MARKET_STAMINA_REQ);
            break;
        case PEDDLER:
            reqStamina = MerchantStats.getConstant(MarketTimingKey.PEDDLER_STAMINA_REQ);
            break;
        default:
            reqStamina = Integer.MAX_VALUE;
            break;
        }

        int wallet = context.getLoadoutSize(type);
        // The chance is r over what is left to the threshold, with a divisor of at least 1: with
        // reqStamina 100, wallet 80 and r 5 it is 5/20 = 0.25. Once wallet reaches reqStamina the
        // divisor is 1, so any r of 1 or more gives a chance of at least 1 and the roll always
        // succeeds, since nextFloat stays below 1.
        float chance = (float) r / Math.max(1, reqStamina - wallet);
        // With killOthers set no random value is drawn and the roll fails, but the amount below
        // still grows by r.
        boolean merc = !killOthers && context.createRandom(LootSource.MERCHANT).nextFloat() < chance;
        if (merc) {
            // On a hit the amount resets to 0, the timer becomes now plus FOUND_DURATION, the
            // expiry is COOLDOWN_DURATION past the current duration value, the zeroed stamp makes
            // a refresh due at once, and the MERCHANT seed is renewed.
            context.setLoadoutSlot(type, 0);
            context.setLoadoutTimer(type, time + MerchantStats.getConstant(MarketTimingKey.FOUND_DURATION));
            context.setLoadoutExpiry(type, context.getLoadoutDuration(type) + MerchantStats.getConstant(MarketTimingKey.COOLDOWN_DURATION));
            context.setLoadoutStamp(type, 0L);
            context.setRandomSeed(LootSource.MERCHANT);
            return true;
        } else {
            context.setLoadoutSlot(type, wallet + r);
            // The seed is renewed only when a random value was actually drawn.
            if (!killOthers) {
                context.setRandomSeed(LootSource.MERCHANT);
            }
            return false;
        }
    }

    /**
     * Checks run in order: team-level unlock, then the player's priority against the first VIP
     * level with the permanent perk (PEDDLER_PERM for the peddler, BLACK_MARKET_PERM for any other
     * type), then not already unlocked. Diamonds are spent only after all of them pass.
     */
    public static void unlockMerchant(PlayerContext context, MerchantType type) throws ClientErrorCodeException {
        if (!Unlockables.isUnlocked(Unlockables.fromShopType(type), context)) {
            throw new ClientErrorCodeException(ErrorCode.TEAM_LEVEL_LOCK, Unlockables.getRequiredLevel(Unlockables.fromShopType(type)));
        }
        int vipForPerk = VIPStats.getFirstLevelWithPerk(type == MerchantType.PEDDLER ? BonusType.PEDDLER_PERM : BonusType.BLACK_MARKET_PERM);
        int priority = context.getPriority();
        if (vipForPerk > priority) { throw new ClientErrorCodeException(ErrorCode.FEATURE_NOT_UNLOCKED); }
        if (context.isLoadoutActive(type)) { throw new ClientErrorCodeException(ErrorCode.TRADER_ALREADY_UNLOCKED); }

        int price = 0;
        switch (type) {
        case BLACK_MARKET:
            price = MerchantStats.getConstant(MarketTimingKey.BLACK_MARKET_UNLOCK_COST);
            break;
        case PEDDLER:
            price = MerchantStats.getConstant(MarketTimingKey.PEDDLER_UNLOCK_COST);
            break;
        default:
            // Only BLACK_MARKET and PEDDLER have an unlock price; any other type that passes the
            // checks above ends here with ERROR before anything is spent.
            throw new ClientErrorCodeException(ErrorCode.ERROR); // should never be here
        }

        ResourceHelper.spendResource(context, ResourceType.DIAMONDS, price, new String[] { "unlock merchant", type.name() });
        // The flag is set only after the spend returns, so a failed spend leaves the merchant
        // locked; the zeroed stamp makes a refresh due at once.
        context.setLoadoutFlag(type, true);
        context.setLoadoutStamp(type, 0L);
    }

    /**
     * Token merchants map to their own token resource; PEDDLER, BLACK_MARKET and any unlisted type
     * fall to GOLD, so the result is never null.
     */
    public static ResourceType getCurrencyType(MerchantType mType) {
        ResourceType type = null;
        switch (mType) {
        case CRYPT:
            type = ResourceType.CRYPT_TOKENS;
            break;
        case BATTLE_ARENA:
            type = ResourceType.BATTLE_TOKENS;
            break;
        case EXPEDITION:
            type = ResourceType.EXPEDITION_TOKENS;
            break;
        case ROYAL_TOURNAMENT:
            type = ResourceType.ROYAL_T_TOKENS;
            break;
        case WAR_SHOP:
            type = ResourceType.WAR_TOKENS;
            break;
        case PEDDLER:
        case BLACK_MARKET:
        default:
            type = ResourceType.GOLD;
            break;
        }
        return type;
    }

    public static boolean usesGold(MerchantType type) {
        return getCurrencyType(type) == ResourceType.GOLD;
    }

    /**
     * Returns true while the player's monthly diamond day counter is at most three.
     */
    public static boolean isMonthlyDiamondActive(PlayerContext context) {
        return context.getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS) <= 3;
    }

    /**
     * Returns true if the deal can be offered: the team level tier deal only while the tier flag is off
     * and it was never bought, daily deals while the monthly diamond offer is active, and first-time
     * deals only if never bought.
     */
    public static boolean isDealAvailable(ProductId productId, PlayerContext context) {
        boolean result = true;
        String baseId = productId.name();
        // Checked before the prefix tests, so this product never reaches them; the prefixes are
        // matched on the enum constant name, and a product with neither prefix is always
        // available.
        if (productId == ProductId.TEAM_LEVEL_TIER_DEAL) {
            result = !context.isSettingEnabled(PlayerFlag.TEAM_LEVEL_TIER) && !hasPurchased(productId, context);
        } else if (baseId.startsWith("DAILY")) {
            result = isMonthlyDiamondActive(context);
        } else if (baseId.startsWith("FIRST")) {
            result = !hasPurchased(productId, context);
        }
        return result;
    }

    /**
     * Returns true if the player has bought this item
     */
    public static boolean hasPurchased(ProductId productId, PlayerContext context) {
        // Bought means at least one entry is stored under the product's id string, which is not
        // the enum name that isDealAvailable matches prefixes on.
        return context.getNamedSize(productId.getProductId()) > 0;
    }
}
