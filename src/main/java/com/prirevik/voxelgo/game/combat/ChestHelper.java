/*
 * Prices, opens and previews reward chests for the player. openChest is the core path: it checks
 * the chest type and then pays by burning a chest item, spending a free chest, or spending
 * currency within the caller's price cap. It then rolls rewards through ChestStats, grants each
 * drop, turns ungranted hero drops into stones, and updates roll counters, welcome-week state and
 * quest tracking. The price, currency and free-chest lookups are used by openChest and can also be
 * called directly. syncChestCounts gates client-side opening on an allowance of unacknowledged
 * chests, and the preview methods build a random sample of unit stones and gear from the local
 * player's inventory and the gold chest pool.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventChestData;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PossibleChestDrops;
import com.prirevik.voxelgo.network.messages.RequestChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ChestHelper {
    /**
     * 48 and 24 hours in milliseconds: 172,800,000 and 86,400,000.
     */
    public static final long TWO_DAYS_MILLIS = TimeUnit.HOURS.toMillis(48);
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    /**
     * Last possible-drops response passed to setPendingResponse; the AtomicReference lets the
     * setter replace it from any thread without locking.
     */
    private static final AtomicReference<PossibleChestDrops> pendingResponse = new AtomicReference<PossibleChestDrops>();

    public static void setPendingResponse(PossibleChestDrops response) {
        pendingResponse.set(response);
    }

    /**
     * Milliseconds until the next free silver or gold chest is generated, read from the matching
     * chest resource; -1 for any other type, which has no generated free chest.
     */
    public static long getChestCooldown(PlayerContext context, ChestType type) {
        switch(type) {
            case SILVER: return ResourceHelper.timeUntilGeneration(ResourceType.SILVER_CHEST, context);
            case GOLD: return ResourceHelper.timeUntilGeneration(ResourceType.GOLD_CHEST, context);
            default: return -1L;
        }
    }

    /**
     * Silver chance comes from the player's named counter, which openChest clears when a free
     * silver chest is opened; gold is fixed at 1 and every other type at 0.
     */
    public static int getChestOpenChance(PlayerContext context, ChestType type) {
        switch(type) {
            case SILVER: return context.getNamedCount("chest_silver_chance");
            case GOLD: return 1;
            default: return 0;
        }
    }

    /**
     * A free chest exists when the matching chest resource is above zero; event and other types
     * never have one.
     */
    public static boolean hasFreeChest(PlayerContext context, ChestType type) {
        switch(type) {
            case SILVER: return context.getCurrencyAmount(ResourceType.SILVER_CHEST) > 0;
            case GOLD: return context.getCurrencyAmount(ResourceType.GOLD_CHEST) > 0;
            default: return false;
        }
    }

    /**
     * Silver chests cost gold, event chests cost the currency in the event's chest data (diamonds
     * if the event has none), and everything else costs diamonds.
     */
    public static ResourceType getChestCurrency(ChestType type, EventView event) {
        switch(type) {
            case SILVER: return ResourceType.GOLD;
            case EVENT: {
                EventChestData chestData = event.getExtraChest();
                return chestData != null ? chestData.currency : ResourceType.DIAMONDS;
            }
            default: return ResourceType.DIAMONDS;
        }
    }

    /**
     * Returns the total price for amount chests. Silver and gold have fixed single and bulk
     * prices, and any amount other than 1 takes the bulk price. Types with no price keep
     * 999999999, so openChest refuses them unless the caller's cap is at least that high.
     */
    public static int getChestPrice(ChestType type, int amount, EventView event) {
        int finalPrice = 999999999;
        
        switch(type) {
            case SILVER: finalPrice = amount == 1 ? 10000 : 90000; break;
            case GOLD: finalPrice = amount == 1 ? 288 : 2590; break;
            case EVENT: {
                if (amount == 1) {
                    EventChestData chestData = event.getExtraChest();
                    if (chestData != null) {
                        finalPrice = chestData.cost;
                    }
                } else {
                    // The bulk event price is the single price times amount, less ten percent. For
                    // example, a single cost of 100 and an amount of 10 gives round(100 × 10 ×
                    // 0.9) = 900. The recursive call always takes the amount == 1 branch, so it
                    // stops after one level.
                    finalPrice = Math.round((long) getChestPrice(type, 1, event) * amount * 0.9f);
                }
                break;
            }
            default: break;
        }

        return finalPrice;
    }

    /**
     * Default silver chance limit; -1 for every other type.
     */
    public static int getBaseChestChance(ChestType type) {
        switch(type) {
            case SILVER: return ArenaUtils.getDefaultLimit("chest_silver_chance");
            default: return -1;
        }
    }

    /**
     * Opens count chests and returns the rolled rewards. It throws ClientErrorCodeException when
     * an event chest is asked for with no event chest running, when the chosen item isn't owned,
     * or when the price exceeds maxPrice.
     */
    public static ChestResult openChest(PlayerContext context, ChestType type, int count, int maxPrice, ItemType chestItem, EventView event)
            throws ClientErrorCodeException {
        // ItemType.DEFAULT counts as no item, so passing it or null takes the free-chest or
        // currency path.
        boolean useItem = chestItem != null && chestItem != ItemType.DEFAULT;
        if (type == ChestType.EVENT && event.getExtraChest() == null) {
            if (useItem) {
                throw new ClientErrorCodeException(ErrorCode.CANT_USE_NO_EVENT_CHEST);
            } else {
                throw new ClientErrorCodeException(ErrorCode.CHEST_EVENT_ENDED);
            }
        }

        ChestResult result = new ChestResult();

        if (useItem) {
            // Using a chest item to open a chest is always free, the item
            // usage takes care of the cost
            result.free = true;

            // Check to make sure we have the item, and then burn it
            if (context.getCountOfTier(chestItem) <= 0) {
                throw new ClientErrorCodeException(ErrorCode.DONT_HAVE_ITEM);
            }
            ResourceHelper.burnItem(context, chestItem, 1, "use item");
            
        } else if (hasFreeChest(context, type) && count == 1) {
            // Free chest!
            result.free = true;

            // Only reached for count == 1, and hasFreeChest is false for event chests, so only the
            // silver and gold cases act here.
            switch (type) {
                case SILVER: {
                    ResourceHelper.spendResource(context, ResourceType.SILVER_CHEST, 1, "open free chest");
                    // Opening a free silver chest resets the silver chance counter that
                    // getChestOpenChance reads.
                    context.clearNamed("chest_silver_chance");
                    break;
                }
                case GOLD: {
                    ResourceHelper.spendResource(context, ResourceType.GOLD_CHEST, 1, "open free chest");
                    break;
                }
                default:
            }
        } else {
            // Normal chest, just spend money
            ResourceType currency = getChestCurrency(type, event);
            int totalCost = getChestPrice(type, count, event);
            // maxPrice is the highest total the client accepted; if the computed price is higher,
            // the purchase is refused before anything is spent.
            if (totalCost > maxPrice) {
                throw new ClientErrorCodeException(ErrorCode.ERROR);
            }

            ResourceHelper.spendResource(context, currency, totalCost, "purchasing chest(s)", type.name(), Integer.toString(count));
        }

        // Roll count field for this chest type and amount
        PlayerFlag rollField = null;
        // Every count other than 1 selects the 10-chest counter for that type. Types outside the
        // three listed leave rollField null, and then no per-type count is raised later.
        switch (type) {
            case SILVER: {
                if (count == 1) {
                    rollField = PlayerFlag.SILVER_CHEST_ROLLS;
                } else {
                    rollField = PlayerFlag.SILVER_10_CHEST_ROLLS;
                }
                break;
            }
            case GOLD: {
                if (count == 1) {
                    rollField = PlayerFlag.GOLD_CHEST_ROLLS;
                } else {
                    rollField = PlayerFlag.GOLD_10_CHEST_ROLLS;
                }
                break;
            }
            case EVENT: {
                if (count == 1) {
                    rollField = PlayerFlag.EVENT_CHEST_ROLLS;
                } else {
                    rollField = PlayerFlag.EVENT_10_CHEST_ROLLS;
                }
                break;
            }
            default: break;
        }

        // Roll count field for single gold chests
        PlayerFlag freeChestRollField = null;
        // Only single gold chests get this second counter, paid or free. It is passed to the roll,
        // while the increment further down happens only for free ones.
        switch (type) {
            case GOLD: {
                if (count == 1) {
                    freeChestRollField = PlayerFlag.FREE_GOLD_CHEST_ROLLS;
                }
                break;
            }
            default: break;
        }

        switch(type) {
            case EVENT: {
                EventChestData chestData = event.getExtraChest();
                SpecialEvent chestEvent = event.getEvent(EventType.EXTRA_CHEST);
                if (chestData == null || chestEvent == null) {
                    throw new ClientErrorCodeException(ErrorCode.ERROR);
                }
                // If this is a new chest event for the player, reset the event roll counts.
                long eventEnd = chestEvent.endTime;
                // The reset time is stored as the event's end time, so lastReset < eventEnd holds
                // only for the first opening in a new event. A later event with a later end
                // triggers one reset and then matches on every further opening.
                long lastReset = context.getCooldownEnd(DurationKind.LAST_EVENT_CHEST_RESET);
                if (lastReset < eventEnd) {
                    context.setSettingValue(PlayerFlag.EVENT_CHEST_ROLLS, 0);
                    context.setSettingValue(PlayerFlag.EVENT_10_CHEST_ROLLS, 0);
                    context.setCooldownEnd(DurationKind.LAST_EVENT_CHEST_RESET, eventEnd);
                }
                // Event chests roll from the event's own chest stats, using counters that were
                // reset above when needed.
                result.rewards = chestData.chestStats.rollEvent(context, rollField, count, useItem);
                break;
            }
            default: {
                // The inverted free flag tells the roll whether this chest was paid for.
                result.rewards = ChestStats.rollChest(context, type, count, rollField, freeChestRollField, !result.free, useItem);
                break;
            }
        }

        String eventName;
        String[] tags;
        // Event chest grants carry the event id as an extra tag, or 0 if the event is missing at
        // this point.
        if (type == ChestType.EVENT) {
            SpecialEvent special = event.getEvent(EventType.EXTRA_CHEST);
            eventName = Long.toString(special == null ? 0 : special.id);
            tags = new String[] { type + " chest", "event", eventName };
        } else {
            tags = new String[] { type + " chest" };
        }
        // Only paid chests whose currency is diamonds are flagged as diamond chests for granting;
        // free and item-opened chests never are.
        boolean diamondChest = !result.free && getChestCurrency(type, event) == ResourceType.DIAMONDS;
        for (RewardDrop ri : result.rewards) {
            // Drops granted directly are recorded so callers can tell them apart through
            // ChestResult.isDirect.
            boolean wasGranted = GameHelper.grantReward(context, ri, diamondChest, tags);

            if (wasGranted) {
                result.directGrants.add(ri);
            } else if (ri.wasHeroDrop && ItemStats.getCategory(ri.itemType) == ItemCategory.HERO) {
                // Hero drops that weren't granted directly: change the item type to the
                // stone and the quantity to the stone's value
                ri.itemType = ItemStats.getStoneOfHero(ri.itemType);
                // The quantity is the loot value for the starting star count of the unit looked up
                // from the new stone item type.
                ri.quantity = HeroActions.getLootValue(UnitStats.getStartingStars(ItemStats.getUnitTypeOfItem(ri.itemType)));
            }
        }

        // Track the global and per-type roll counts.
        context.setNamedValue("chest_any", context.getNamedValue("chest_any") + count);
        // rollField is null only for types other than silver, gold and event.
        if (rollField != null) {
            context.setSettingValue(rollField, context.getSettingValue(rollField) + count);
        }

        // Count free single gold chests and advance the welcome week reward state.
        if (type == ChestType.GOLD && count == 1 && result.free && !useItem) {
            // Only free single gold chests opened without an item are counted here. The
            // welcome-week state moves from 1 to 2 on the first such chest and keeps its value
            // afterwards.
            context.setSettingValue(PlayerFlag.FREE_GOLD_CHEST_ROLLS, context.getSettingValue(PlayerFlag.FREE_GOLD_CHEST_ROLLS) + 1);
            
            if (context.getSettingValue(PlayerFlag.WELCOME_WEEK_REWARDS_CLAIMED) == 1) {
                context.setSettingValue(PlayerFlag.WELCOME_WEEK_REWARDS_CLAIMED, 2);

                // Record when the welcome week reward was claimed
                context.setCooldownEnd(DurationKind.LAST_WELCOME_WEEK_REWARD, TimeUtil.serverNow());
            }
        }

        // Quest progress is recorded after all grants and counters, once per call, with the full
        // count.
        QuestTracker.recordChestOpen(context, type, count);

        return result;
    }

    /**
     * Maps a chest type and amount to its loot source; any amount other than 1 maps to the
     * 10-chest source, and unknown types map to plain CHEST.
     */
    public static LootSource getChestProductType(ChestType type, int count) {
        LootSource chestType = LootSource.CHEST;
        switch (type) {
            case SILVER: {
                chestType = count == 1 ? LootSource.CHEST_SILVER_1 : LootSource.CHEST_SILVER_10;
                break;
            }
            case GOLD: {
                chestType = count == 1 ? LootSource.CHEST_GOLD_1 : LootSource.CHEST_GOLD_10;
                break;
            }
            case EVENT: {
                chestType = count == 1 ? LootSource.CHEST_EVENT_1 : LootSource.CHEST_EVENT_10;
                break;
            }
            default: {
                chestType = LootSource.CHEST;
                break;
            }
        }

        return chestType;
    }

    /**
     * Delegates to ChestStats for the hero item list.
     */
    public static List<ItemType> getAllChestItems() {
        return ChestStats.getHeroTypes();
    }

    /**
     * Returns true when the client may open a chest now: always on live, otherwise while the
     * unacknowledged chest allowance is above zero. When the allowance is used up, it shows a
     * message, asks the server to acknowledge chests and returns false, so the caller has to wait
     * for the server's answer.
     */
    public static boolean syncChestCounts() {
        if (GameHelper.isLive()) {
            return true;
        }

        // If the client has no unacknowledged chests left, show a message and sync with the server.
        if (GameHolder.game.allowedUnacknowledgedChests <= 0) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.aboutItem179);

            // Build the request that holds the known random seeds
            RequestChestAcknowledgement request = new RequestChestAcknowledgement();
            for (LootSource source : LootSource.getCachedValues()) {
                // Only send seeds that are known
                long seed = GameHolder.game.getPlayer().getRandomSeed(source);
                // A zero seed marks a source with no known seed, so it is left out of the request.
                if (seed != 0) {
                    request.seeds.put(source, seed);
                }
            }

            // Send the request to the server
            GameHolder.game.getNetwork().send(request);

            // Wait for the server to respond.
            return false;
        }

        return true;
    }

    /**
     * Builds a preview list: one stone per picked unit, then each picked item, all with quantity
     * 1. pickPreviewUnits and pickPreviewItems each draw four entries.
     */
    public static List<RewardDrop> getChestPreviewRewards() {
        List<RewardDrop> result = new ArrayList<RewardDrop>(8);
        List<CharacterType> pickedUnits = pickPreviewUnits();
        for (CharacterType type : pickedUnits) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = UnitStats.getStoneItemType(type);
            drop.quantity = 1;
            result.add(drop);
        }
        for (ItemType type : pickPreviewItems()) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = type;
            drop.quantity = 1;
            result.add(drop);
        }
        return result;
    }

    /**
     * Gathers candidate units in three passes, then picks four distinct entries at random. The
     * first pass adds up to five owned, gold-eligible units below five stars in default order. The
     * second adds up to five eligible heroes the player doesn't own, ranked by efficiency. The
     * third tops the list up to four with random eligible units if the first two found fewer.
     */
    private static List<CharacterType> pickPreviewUnits() {
        final int MAX_SUGGESTIONS = 5;
        List<CharacterType> suggestions = new ArrayList<CharacterType>();
        PlayerData playerState = GameHolder.game.getPlayer();
        GameHolder.game.getAssetManager().isReady();

        // Add up to 5 of the player's units that are eligible to be rewarded for a gold chest
        List<UnitData> sortedInv = new ArrayList<UnitData>();
        for (UnitData unitState : playerState.getInventories()) {
            sortedInv.add(unitState);
        }
        // Sorting a separate list keeps the order of the list returned by getInventories
        // unchanged.
        Collections.sort(sortedInv, UnitComparators.byDefault);
        Set<CharacterType> eligible = ChestStats.getPossibleHeroes(playerState, ChestType.GOLD);
        for (UnitData unitState : sortedInv) {
            // Units already at five stars are skipped.
            if (unitState.getStars() == 5) {
                continue;
            }
            if (eligible.contains(unitState.getKind())) {
                suggestions.add(unitState.getKind());
                if (suggestions.size() == MAX_SUGGESTIONS) {
                    break;
                }
            }
        }
        // Add up to 5 eligible heroes that the player doesn't own
        sortedInv.clear();
        for (CharacterType unit : CharacterType.getCachedValues()) {
            if (UnitStats.isHero(unit) && eligible.contains(unit) && playerState.getHero(unit) == null) {
                // Wrap the unit in a state so it can be sorted
                UnitData unitState = new UnitData();
                unitState.setLevel(0);
                unitState.setUnitType(unit);
                sortedInv.add(unitState);
            }
        }
        // The owned units were cleared above, so this list now holds only the unowned eligible
        // heroes.
        Collections.sort(sortedInv, UnitComparators.byEfficiency);
        for (int idx = 0; idx < MAX_SUGGESTIONS && idx < sortedInv.size(); ++idx) {
            suggestions.add(sortedInv.get(idx).getKind());
        }
        // Fill up to 4 suggestions with random eligible units.
        while (suggestions.size() < MAX_SUGGESTIONS - 1 && eligible.size() > 0) {
            // A duplicate pick is discarded and the loop tries again. The loop ends once there are
            // four suggestions, and it is not entered when the eligible set is empty.
            CharacterType rand = RandomPicker.pickRandom(RandomPicker.getRandom(), eligible);
            if (!suggestions.contains(rand)) {
                suggestions.add(rand);
            }
        }

        List<CharacterType> result = new ArrayList<CharacterType>(4);
        // Four distinct indexes are drawn, so no suggestion slot is used twice in the result.
        for (Integer idx : RandomPicker.pickDistinctInts(RandomPicker.getRandom(), suggestions.size(), 4)) {
            result.add(suggestions.get(idx));
        }
        return result;
    }

    /**
     * Collects gear suggestions from items the player's units are missing, capped at 16, then tops
     * the list up to four with random gold-eligible items and picks four distinct entries at
     * random. While assets are still loading, only base atlas items are accepted in both passes.
     */
    private static List<ItemType> pickPreviewItems() {
        final int MAX_PICKS = 4;
        List<ItemType> suggestions = new ArrayList<ItemType>();
        PlayerData playerState = GameHolder.game.getPlayer();
        ContentUpdate contentUpdate = GameMain.getContentUpdate();
        // While assets aren't ready, only trinket items are suggested
        boolean perfIssue = !GameHolder.game.getAssetManager().isReady();
        // Add items relevant to the player's units
        List<UnitData> sortedInv = new ArrayList<UnitData>();
        for (UnitData unitState : playerState.getInventories()) {
            sortedInv.add(unitState);
        }

        Collections.sort(sortedInv, UnitComparators.byDefault);
        // Only items a gold chest can drop for this player are accepted.
        Set<ItemType> eligible = ChestStats.getPossibleGear(playerState, ChestType.GOLD);
        Array<ItemType> relevantItems = new Array<ItemType>();
        for (UnitData unitState : sortedInv) {
            relevantItems.clear();

            // relevantItems is cleared for each unit and passed in as the buffer for that unit's
            // missing items.
            for (ItemType item : HeroActions.collectMissingItems(playerState, contentUpdate, unitState, relevantItems)) {
                if (eligible.contains(item)) {
                    // Add the item from this unit if we don't already have it
                    if (!suggestions.contains(item)) {
                        // While assets aren't ready, only add trinket items
                        if (perfIssue) {
                            if (!UiHelper.isBaseAtlasItem(item)) {
                                continue;
                            }
                        }
                        suggestions.add(item);
                    }
                    // If we have enough, break out
                    if (suggestions.size() == 16) {
                        // The inner break ends this unit's items; the matching check after the
                        // loop ends the outer unit loop at 16.
                        break;
                    }
                }
            }
            if (suggestions.size() == 16) {
                break;
            }
        }
        // Add random items that are eligible for a gold chest
        while (suggestions.size() < MAX_PICKS) {
            // A null pick means the eligible set gave nothing, so the loop breaks instead of
            // retrying forever.
            ItemType rand = RandomPicker.pickRandom(RandomPicker.getRandom(), eligible);
            if (rand != null) {
                if (!suggestions.contains(rand)) {
                    if (!perfIssue || UiHelper.isBaseAtlasItem(rand)) {
                        suggestions.add(rand);
                    }
                }
            } else {
                assert(false); // This means something's horribly broken
                break;
            }
        }

        // Extract and return results
        List<ItemType> result = new ArrayList<ItemType>(MAX_PICKS);
        // Four distinct indexes select the final items from however many suggestions were
        // gathered.
        for (Integer idx : RandomPicker.pickDistinctInts(RandomPicker.getRandom(), suggestions.size(), MAX_PICKS)) {
            result.add(suggestions.get(idx));
        }
        return result;
    }
}
