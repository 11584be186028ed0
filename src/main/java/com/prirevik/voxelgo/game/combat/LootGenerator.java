/*
 * Builds a loot list once per generation cycle and then grants it, leaving item sources,
 * randomness and the grant actions to subclasses. The first call to getLootResults or applyRewards
 * runs generatePrimaryLoot. That method rolls amounts for the primary items, then for the
 * secondary items under whatever distinct-item allowance the primary loot leaves, then adds the
 * fixed loot and merges all three into lootResults. applyRewards then evaluates an experience
 * formula for each primary item reward and each weights entry, and passes the result to grantItem
 * or grantWeightedItem. reset clears every cached field, so the next call generates the loot
 * again.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.misc.DropItemType;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.fennetec.Expression;

public abstract class LootGenerator {
    private static final Log log = CallerLogFactory.getLog();

    /**
     * Each key's quantity is fed to the weighted formula as R and each value as C. applyRewards
     * grants these entries only when the map is non-null, and reset sets it back to null.
     */
    protected Map<RewardDrop, Float> weights;

    public LootGenerator() {
    }

    /**
     * Returning null logs a warning and skips the item, and returning ItemType.DEFAULT skips it
     * silently; the same holds for resolveSecondaryType.
     */
    protected ItemType resolvePrimaryType(
        final ItemType itemType) {
        return itemType;
    }

    protected ItemType resolveSecondaryType(
        final ItemType itemType) {
        return itemType;
    }

    /**
     * This is the most evaluations getPrimaryAmount tries while looking for a positive amount; a
     * value of 0 or less skips the loop, so the amount is 0.
     */
    protected int getPrimaryRolls() {
        return 1;
    }

    protected int getSecondaryRolls() {
        return 1;
    }

    /**
     * A value of 0 or less turns off the distinct-item cap for both primary and secondary loot.
     */
    protected int getMaxDistinctItems() {
        return 0;
    }

    /**
     * This must run after primaryLoot is set. For example, a cap of 5 with 3 primary drops of
     * positive quantity leaves 2; 7 such drops clamp the result to 0.
     */
    private int getSecondaryLimit() {
        int result = getMaxDistinctItems();
        if (primaryLoot != null) {
            int count = 0;
            for (RewardDrop b : primaryLoot) {
                count = b.quantity > 0 ? count + 1 : count;
            }
            result = Math.max(0, result - count);
        }
        return result;
    }

    /**
     * Set only as the last step of generatePrimaryLoot, so a pass that throws is retried on the
     * next call.
     */
    private boolean generated;
    private Collection<RewardDrop> primaryLoot;
    private Collection<RewardDrop> secondaryLoot;
    private Collection<RewardDrop> fixedLoot;
    private List<RewardDrop> lootResults;

    /**
     * Picks a random ItemType out of a list.
     */
    private ItemType pickItemToDrop(final List<ItemType> candidates) {
        return RandomPicker.pickRandomFromList(getRandom(), candidates);
    }

    /**
     * Returns and, if necessary, generates this LootGenerator's available loot data.
     */
    public final List<RewardDrop> getLootResults() {
        // Generation is lazy, so repeated calls return the same list until reset.
        if (!generated) {
            generatePrimaryLoot();
        }
        return lootResults;
    }

    /**
     * Whether {@link #applyRewards()} grants the primary loot.
     */
    protected boolean shouldApplyRewards() {
        return true;
    }

    /**
     * Generates the loot if necessary and grants it.
     */
    public void applyRewards() {
        // Calling applyRewards first also generates the loot, so getLootResults afterwards returns
        // the same results.
        if (!generated) {
            generatePrimaryLoot();
        }

        // Grant primary loot
        if (shouldApplyRewards() && primaryLoot != null) {
            // Only primary loot is granted here; secondary and fixed loot appear only in
            // getLootResults.
            for (final RewardDrop itemReward : primaryLoot) {
                if (GameHelper.isItemReward(itemReward)) {
                    ItemType actualItemType = itemReward.itemType;
                    int itemCount = itemReward.quantity;
                    final DropItemType itemRewardType = LootStats.getPrimaryLootType(actualItemType);
                    // Each variable is set only if the formula names it: A is the item level and B
                    // the rolled count.
                    final Expression xp = new Expression(LootStats.getMemoryFunction(itemRewardType));
                    if (xp.getVariableNames().contains("A")) {
                        xp.setVariable("A", getItemLevel(actualItemType));
                    }
                    if (xp.getVariableNames().contains("B")) {
                        xp.setVariable("B", itemCount);
                    }
                    xp.setRandom(getRandom());
                    final float exp = (float) xp.evaluate();
                    grantItem(actualItemType, exp);
                }
            }
        }

        // Grant weighted loot
        if (weights != null) {
            for (final Map.Entry<RewardDrop, Float> entry : weights.entrySet()) {
                final RewardDrop itemReward = entry.getKey();
                if (GameHelper.isItemReward(itemReward)) {
                    ItemType actualItemType = itemReward.itemType;
                    int itemCount = itemReward.quantity;
                    float rareness = entry.getValue();
                    // Weighted entries always use the SYMMETRIC formula, with M set to the item
                    // score.
                    final Expression xp = new Expression(LootStats.getMemoryFunction(DropItemType.SYMMETRIC));
                    if (xp.getVariableNames().contains("M")) {
                        xp.setVariable("M", getItemScore(actualItemType));
                    }
                    if (xp.getVariableNames().contains("C")) {
                        xp.setVariable("C", rareness);
                    }
                    if (xp.getVariableNames().contains("R")) {
                        xp.setVariable("R", itemCount);
                    }
                    xp.setRandom(getRandom());
                    final float exp = (float) xp.evaluate();
                    grantWeightedItem(actualItemType, exp);
                }
            }
        }
    }


    /**
     * Because weights is cleared too, a subclass must set it again before the next applyRewards if
     * it wants weighted grants.
     */
    public void reset() {
        primaryLoot = null;
        secondaryLoot = null;
        fixedLoot = null;
        weights = null;
        lootResults = null;
        generated = false;
    }

    /**
     * Generates all loot that can be derived from the loot definitions.
     */
    private void generatePrimaryLoot() {
        // Primary loot
        final Collection<ItemType> itemRewardTypes = getPrimaryItems();
        Random random = getRandom();
        // The LinkedHashMap keeps the first-seen order of item types, and that order carries into
        // primaryLoot and lootResults.
        final Map<ItemType, RewardDrop> loot = new LinkedHashMap<>();
        Set<ItemType> distinct = null;
        int maxItems = getMaxDistinctItems();
        if (maxItems > 0) {
            distinct = new HashSet<>();
        }
        for (final ItemType rewardItem : itemRewardTypes) {
            if (rewardItem == null) {
                log.warn("Null ItemType found in primary loot!", new Throwable());
                continue;
            }
            ItemType actualItem = resolvePrimaryType(rewardItem);
            if (actualItem == null) {
                log.warn("Null ItemType found in primary loot!", new Throwable());
                continue;
            }
            if (actualItem == ItemType.DEFAULT) {
                continue;
            }
            final int amount = getPrimaryAmount(actualItem);
            // A multiplier below 1 counts as 1, so it can only raise the amount: 3 × 1.5 gives 4
            // (4.5 truncated), and 3 × 0.5 gives 3.
            int itemCount = (int) (amount * Math.max(1.0f, getMultiplier(actualItem)));
            // The roll is unused but still advances the random sequence
            random.nextFloat();

            // Duplicate item types add up into a single RewardDrop rather than making a second
            // entry.
            if (loot.containsKey(actualItem)) {
                RewardDrop existing = loot.get(actualItem);
                existing.quantity += itemCount;
            } else {
                final RewardDrop battleUnit = new RewardDrop();
                battleUnit.itemType = actualItem;
                battleUnit.quantity = itemCount;
                loot.put(actualItem, battleUnit);
            }

            // Only types with a positive count take up a distinct slot.
            if (distinct != null && itemCount > 0) {
                distinct.add(actualItem);
            }
        }

        // For example, with a cap of 2 and positive items {X, Y, Z}, one is picked at random and
        // its quantity set to 0. It stays in the loot with quantity 0, and the loop ends because
        // each pass removes one candidate.
        if (distinct != null && distinct.size() > maxItems) {
            final List<ItemType> candidates = new ArrayList<>(distinct);
            // Sorting makes the pick depend only on the random draws and not on HashSet iteration
            // order.
            Collections.sort(candidates);
            while(candidates.size() > maxItems){
                final ItemType toRemove = pickItemToDrop(candidates);
                final RewardDrop battleUnit = loot.get(toRemove);
                battleUnit.quantity = 0;
                candidates.remove(toRemove);
            }
        }
        // This is a live view of the map's values, so quantities changed later through the map
        // show up here.
        primaryLoot = loot.values();

        // This must follow the primaryLoot assignment, because getSecondaryLimit counts the
        // primary drops.
        secondaryLoot = generateSecondaryLoot();

        fixedLoot = getFixedLoot();

        // Merge loot
        int lootSize = 0;
        if (primaryLoot != null)
            lootSize += primaryLoot.size();
        if (secondaryLoot != null)
            lootSize += secondaryLoot.size();
        if (fixedLoot != null)
            lootSize += fixedLoot.size();
        // The list is presized to the combined entry count, then merged in primary, secondary and
        // fixed order.
        lootResults = new ArrayList<>(lootSize);
        if (primaryLoot != null)
            GameHelper.mergeRewards(lootResults, primaryLoot);
        if (secondaryLoot != null)
            GameHelper.mergeRewards(lootResults, secondaryLoot);
        if (fixedLoot != null)
            GameHelper.mergeRewards(lootResults, fixedLoot);

        generated = true;
    }

    /**
     * Returns null when getSecondaryItems returns null, and nothing secondary is merged in that
     * case.
     */
    private Collection<RewardDrop> generateSecondaryLoot() {
        Collection<RewardDrop> result = null;
        // Secondary loot
        final Collection<ItemType> itemRewardTypes = getSecondaryItems();
        if (itemRewardTypes != null) {
            Random random = getRandom();
            final Map<ItemType, RewardDrop> loot = new LinkedHashMap<>();
            Set<ItemType> distinct = null;
            // The cap is switched on by getMaxDistinctItems, but the limit comes from
            // getSecondaryLimit. A remaining limit of 0 therefore zeroes every positive secondary
            // item.
            int maxItems = getSecondaryLimit();
            if (getMaxDistinctItems() > 0) {
                distinct = new HashSet<>();
            }
            for (final ItemType rewardItem : itemRewardTypes) {
                if (rewardItem == null) {
                    log.warn("Null ItemType found in secondary loot!", new Throwable());
                    continue;
                }
                ItemType actualItem = resolveSecondaryType(rewardItem);
                if (actualItem == null) {
                    log.warn("Null ItemType found in secondary loot!", new Throwable());
                    continue;
                }
                if (actualItem == ItemType.DEFAULT) {
                    continue;
                }
                final int amount = getSecondaryAmount(actualItem);
                int itemCount = (int) (amount * Math.max(1.0f, getMultiplier(actualItem)));
                // The roll is unused but still advances the random sequence
                random.nextFloat();

                if (loot.containsKey(actualItem)) {
                    RewardDrop existing = loot.get(actualItem);
                    existing.quantity += itemCount;
                } else {
                    final RewardDrop battleUnit = new RewardDrop();
                    battleUnit.itemType = actualItem;
                    battleUnit.quantity = itemCount;
                    loot.put(actualItem, battleUnit);
                }

                if (distinct != null && itemCount > 0) {
                    distinct.add(actualItem);
                }
            }

            // Trimming works as in primary loot: a randomly picked type gets quantity 0 and stays
            // in the map.
            if (distinct != null && distinct.size() > maxItems) {
                final List<ItemType> toDrop = new ArrayList<>(distinct);
                Collections.sort(toDrop);
                while(toDrop.size() > maxItems){
                    final ItemType drop = pickItemToDrop(toDrop);
                    final RewardDrop battleUnit = loot.get(drop);
                    battleUnit.quantity = 0;
                    toDrop.remove(drop);
                }
            }
            result = loot.values();
        }
        return result;
    }

    /**
     * Returns the primary amount of an item: the item type's loot function is
     * evaluated up to {@link #getPrimaryRolls()} times until the result is positive.
     */
    protected int getPrimaryAmount(final ItemType itemType) {
        // If no roll comes out positive, the last evaluation is returned, which may be 0 or
        // negative.
        int result = 0;

        // Choose this item type's amount function.
        final DropItemType itemTypeType = LootStats.getPrimaryLootType(itemType);
        final Expression amountXp = new Expression(LootStats.getLootFunction(itemTypeType));

        // Primary loot formula
        if (amountXp.getVariableNames().contains("A")) {
            amountXp.setVariable("A", getItemLevel(itemType));
        }

        amountXp.setRandom(getRandom());

        // Choose the value of all variables and evaluate the function
        int rolls = getPrimaryRolls();
        for (int i = 0; i < rolls; i++) {
            // The cast truncates toward zero, so an evaluation of 0.9 becomes 0 and triggers
            // another roll.
            result = (int) amountXp.evaluate();
            if (result > 0) {
                break;
            }
        }
        return result;
    }

    protected int getSecondaryAmount(final ItemType itemType) {
        int result = 0;

        // Choose this item type's amount function.
        final DropItemType itemTypeType = LootStats.getSecondaryLootType(itemType);
        final Expression amountXp = new Expression(LootStats.getLootFunction(itemTypeType));

        // Secondary loot formula
        if (amountXp.getVariableNames().contains("A")) {
            amountXp.setVariable("A", getItemLevel(itemType));
        }

        amountXp.setRandom(getRandom());

        // Choose the value of all variables and evaluate the function
        int rolls = getSecondaryRolls();
        for (int i = 0; i < rolls; i++) {
            result = (int) amountXp.evaluate();
            if (result > 0) {
                break;
            }
        }
        return result;


    }

    protected abstract void grantItem(final ItemType rewardType, final float amount);

    /**
     * This is called anew by every generation and grant step instead of being cached, so each
     * call's result supplies that step's draws.
     */
    protected abstract Random getRandom();

    protected abstract void grantWeightedItem(final ItemType realItem, final float exp);

    /**
     * As used here, values below 1 have no effect on counts.
     */
    protected abstract float getMultiplier(final ItemType actualItemType);

    protected abstract float getItemLevel(final ItemType itemType);

    protected abstract Collection<ItemType> getPrimaryItems();

    protected abstract float getItemScore(final ItemType itemType);

    protected abstract Collection<ItemType> getSecondaryItems();

    /**
     * May return null, in which case no fixed loot is merged.
     */
    protected abstract Collection<RewardDrop> getFixedLoot();
}
