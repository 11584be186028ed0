/*
 * Guides the player through crafting a missing gear item for the hero on the hero detail screen
 * and then equipping it. The step is the tracking state's count. onEvent moves it between 0 and 4
 * as the player opens the gear tab, picks the craftable slot and taps Craft, and jumps it to 7
 * when the equip button is pressed. For the current step, addHints and addActions supply a hint
 * and a button target, and isActionAllowed admits CRAFT_GEAR only while a craftable slot exists.
 * Craftability is recomputed from the live screen on every call through hasCraftableSlot,
 * isCraftable and findCraftableSlot.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailTab;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class CraftingStep extends TutorialStep {

    // 0: Not started
    // 1: Tap the Gear Tab
    // 2: Tap a slot with a craftable item
    // 3: Tap "Craft"
    // 4: Tap the Equip button
    // 5: Force the user to view the Ingredient screen
    // 6: Do nothing.

    @Override
    public TutorialType getId() {
        return TutorialType.CRAFTING;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 7;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onEvent(PlayerContext player, ICombatState trackingState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // Read once per event; each branch below compares against this starting value even after
        // setProgressIfChanged has moved the count.
        int step = trackingState.getCount();
        switch (event) {
            case TAB_CHANGE: {
                // Leaving the gear tab goes back to step 1, entering it moves on to step 2
                if ((step == 2 || step == 3) && !isCraftingScreen()) {
                    setProgressIfChanged(player, trackingState, 1);
                }
                if (step == 1 && isCraftingScreen()) {
                    setProgressIfChanged(player, trackingState, 2);
                }

                break;
            }
            case HERO_DETAIL_HERO_CHANGE:
                // Switching heroes at step 3 or below re-derives the step from the new hero: 2 on
                // the gear tab, 1 on any other tab, and back to 0 when that hero has nothing
                // craftable.
                if (step <= 3 && isScreenOfType(HeroDetailScreen.class)) {
                    UnitData hero = ((HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()).getHero();
                    if (hasCraftableSlot(hero, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        if (isCraftingScreen()) {
                            setProgressIfChanged(player, trackingState, 2);
                        } else {
                            setProgressIfChanged(player, trackingState, 1);
                        }
                    } else {
                        setProgressIfChanged(player, trackingState, 0);
                    }
                }
                break;
            case VIEW_SCREEN: {
                // At step 3 or below, when the hero has a craftable slot, the step is rebuilt from
                // the screen: 3 if the gear tab's selected equipment is itself craftable, 2 on the
                // gear tab otherwise, 1 on any other tab. Unlike the hero-change case, a hero with
                // nothing craftable leaves the step as it was.
                if (step <= 3 && isScreenOfType(HeroDetailScreen.class)) {

                    HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    UnitData hero = detailScreen.getHero();

                    if (hasCraftableSlot(hero, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        if (isCraftingScreen()) {
                            boolean craftedScreenOpen = false;
                            BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                            if (currentScreen instanceof HeroDetailScreen) {
                                HeroDetailScreen heroDetailScreen = (HeroDetailScreen) currentScreen;
                                // getEquipment may be null; isCraftable then returns false,
                                // craftedScreenOpen stays false and the step is set to 2.
                                if (heroDetailScreen.getSelectedTabIndex() == HeroDetailTab.GEAR && isCraftable(heroDetailScreen.getEquipment(), heroDetailScreen.getHero(), com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                                    craftedScreenOpen = true;
                                }
                            }

                            if (craftedScreenOpen) {
                                setProgressIfChanged(player, trackingState, 3);
                            } else {
                                setProgressIfChanged(player, trackingState, 2);
                            }

                        } else { // Out tab the gear tab
                            setProgressIfChanged(player, trackingState, 1);
                        }
                    }
                }

                // Compares against the step read before this event, so a step-1 view of the gear
                // tab ends this call at 2 whatever the block above set.
                if (step == 1) {
                    if (isCraftingScreen()) {
                        setProgressIfChanged(player, trackingState, 2);
                    }
                }

                break;
            }
            case BUTTON_PRESSED: {
                String buttonId = (String) params.get(TutorialParamKey.TYPE);
                if (step == 2) {
                    // The expected id is the slot button name with the index appended. For
                    // example, if findCraftableSlot returns 2, only "HERO_DETAIL_GEAR_SLOT2"
                    // advances. The slot >= 0 check stops the -1 result, which would build
                    // "HERO_DETAIL_GEAR_SLOT-1", from advancing.
                    int slot = findCraftableSlot(player);
                    if ((ButtonId.HERO_DETAIL_GEAR_SLOT.name() + slot).equals(buttonId)) {
                        if (slot >= 0) {
                            setProgressIfChanged(player, trackingState, 3);
                        }
                    }
                } else if (step == 3) {
                    if (ButtonId.CRAFT_BUTTON.name().equals(buttonId)) {
                        setProgressIfChanged(player, trackingState, 4);
                    } else {
                        // findCraftableSlot returns 0 or more only on the gear tab of a
                        // HeroDetailScreen, which makes the cast below hold. Any other press then
                        // returns to step 2 if a different slot than the craftable one is
                        // selected. A null selection keeps step 3.
                        int slot = findCraftableSlot(player);
                        if (slot >= 0) {
                            HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                            if (detailScreen.getEquipment() != null) {
                                if (detailScreen.getEquipment().ordinal() != slot) {
                                    setProgressIfChanged(player, trackingState, 2);
                                }
                            }
                        }
                    }
                } else if (step == 4) {
                    if (ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON.name().equals(buttonId)) {
                        // The equip press jumps straight to 7, the value getLastStep returns, so
                        // steps 5 and 6 are passed over here.
                        setProgressIfChanged(player, trackingState, 7);
                    } else {
                        TutorialManager.scheduleShortTimer();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext player, ICombatState trackingState, int actionId) {
        int step = trackingState.getCount();

        switch (actionId) {
            case ActionId.CRAFT_GEAR: {
                // Crafting is permitted only at steps 2 and 3, on the gear tab, with a craftable
                // slot; every other action id or state returns false.
                if ((step == 3 || step == 2) && isCraftingScreen()) {
                    return findCraftableSlot(player) >= 0;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void addHints(PlayerContext p, ICombatState trackingState, List<TutorialHint> hintsOut) {
        int step = trackingState.getCount();
        switch (step) {
            case 1: {
                if (isScreenOfType(HeroDetailScreen.class)) {

                    HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    UnitData hero = detailScreen.getHero();

                    if (hasCraftableSlot(hero, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        addHint(hintsOut, "TAP_GEAR_TAB");
                    }
                }
                break;
            }
            case 2: {
                if (isCraftingScreen() && findCraftableSlot(p) >= 0) {
                    addHint(hintsOut, "TAP_SLOT");
                }
                break;
            }
            case 3: {
                if (isCraftingScreen() && findCraftableSlot(p) >= 0) {

                    addHint(hintsOut, "TAP_CRAFT");
                }
                break;
            }
            case 4: {
                if (isCraftingScreen()) {
                    // The equip hint also needs the equip button registered as a tutorial actor,
                    // and canEquipUnit must accept the selected slot for the hero being viewed.
                    if (hasTutorialActor(ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON.name())) {
                        HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                        StarLevel equipment = detailScreen.getEquipment();
                        UnitData viewingHero = detailScreen.getHero();
                        if (canEquipUnit(p, viewingHero, equipment)) {
                            addHint(hintsOut, "TAP_EQUIP");
                        }
                    }
                }
                break;
            }
            case 5: {
                if (hasTutorialActor(ButtonId.CRAFTING_INSUFFICENT_INGREDIENT_BUTTON.name())) {
                    addHint(hintsOut, "TAP_INGREDIENT");
                }
            }
        }
    }

    @Override
     public void addActions(PlayerContext player, ICombatState trackingState, List<TargetComparators> actionsOut) {
        int step = trackingState.getCount();

        switch (step) {
            case 1: {
                if (isScreenOfType(HeroDetailScreen.class)) {
                    HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();

                    UnitData hero = detailScreen.getHero();
                    if (hasCraftableSlot(hero, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_DETAIL_GEAR_TAB, ""));
                    }
                }
                break;
            }
            case 2: {
                if (isCraftingScreen()) {
                    int slot = findCraftableSlot(player);
                    if (slot >= 0) {
                        // setIndex carries the same slot ordinal that the BUTTON_PRESSED check
                        // appends to the button name.
                        actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_DETAIL_GEAR_SLOT, "").setIndex(slot));
                    }
                }
                break;
            }
            case 3: {
                if (isCraftingScreen()) {
                    int index = findCraftableSlot(player);
                    if (index >= 0) {
                        actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.CRAFT_BUTTON, ""));
                    }
                }
                break;
            }
            case 4: {
                if (isCraftingScreen()) {
                    HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    StarLevel equipment = detailScreen.getEquipment();
                    UnitData viewingHero = detailScreen.getHero();
                    if (canEquipUnit(player, viewingHero, equipment)) {
                        actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON, ""));
                        // Schedules a short timer each time actions are rebuilt while equipping is
                        // possible, as non-equip presses at step 4 in onEvent also do.
                        TutorialManager.scheduleShortTimer();
                    }
                }
                break;
            }
            case 5: {
                // Added with no check of the screen or of an ingredient shortage.
                actionsOut.add(new ButtonAction(TutorialConstants.FIRST, ButtonId.CRAFTING_INSUFFICENT_INGREDIENT_BUTTON, ""));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tests each StarLevel value with isCraftable and returns true at the first that passes; false
     * when none do.
     */
    private boolean hasCraftableSlot(UnitData hero, PlayerData player) {
        StarLevel[] equ = StarLevel.getValues();
        for (StarLevel s : equ) {
            if (isCraftable(s, hero, player)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every condition must hold: a non-null slot in which the hero has no skill, and a gear item
     * the game's player owns none of. The hero's level must be at or above the item's
     * REQUIRED_LEVEL, the recipe must have at least one part, playerData must hold enough GOLD for
     * the cost, and no part may be missing. For example, a level-10 hero fails a slot whose item
     * needs level 12 even with gold and parts on hand.
     */
    private static boolean isCraftable(StarLevel equipment, UnitData hero, PlayerData playerData) {
        if (equipment != null) {
            if (hero.findSkill(equipment) == null) {
                ItemType item = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), equipment);
                // The owned count comes from GameHolder's player, while gold and parts are checked
                // on the playerData argument.
                if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(item) <= 0) {
                    int requiredLevel = (int) ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL);
                    if (hero.getLevel() >= requiredLevel) {
                        if (CraftingStats.getPartCount(item) > 0) {
                            boolean goldOK = playerData.getCurrencyAmount(ResourceType.GOLD) >= CraftingStats.getGoldCost(item);
                            if (goldOK) {
                                boolean ingredientsOK = GameHelper.findMissingPart(playerData, item) == null;
                                if (ingredientsOK) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Repeats the isCraftable checks for the hero on the current gear tab, using p for gold and
     * parts. Returns the ordinal of the first passing value in StarLevel.getValues() order, or -1
     * when the gear tab is not showing or nothing passes.
     */
    private int findCraftableSlot(PlayerContext p) {
        if (isCraftingScreen()) {
            HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
            UnitData hero = detailScreen.getHero();
            for (StarLevel equipment : StarLevel.getValues()) {
                if (hero.findSkill(equipment) == null) {
                    ItemType item = UnitStats.getGearStat(hero.getKind(), hero.getRarity(), equipment);
                    if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(item) <= 0) {
                        int requiredLevel = (int) ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL);
                        if (hero.getLevel() >= requiredLevel) {
                            if (CraftingStats.getPartCount(item) > 0) {
                                boolean goldOK = p.getCurrencyAmount(ResourceType.GOLD) >= CraftingStats.getGoldCost(item);
                                if (goldOK) {
                                    boolean ingredientsOK = GameHelper.findMissingPart(p, item) == null;
                                    if (ingredientsOK) {
                                        return equipment.ordinal();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * True only when the current screen is a HeroDetailScreen with the GEAR tab selected; callers
     * that cast the current screen after this check depend on it.
     */
    private static boolean isCraftingScreen() {
        BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        return currentScreen instanceof HeroDetailScreen
                && ((HeroDetailScreen) currentScreen).getSelectedTabIndex() == HeroDetailTab.GEAR;
    }

    /**
     * Uses the reverse ownership test to isCraftable. The slot must be non-null and empty in the
     * skill map, the hero must be able to equip the item, and p must already own at least one of
     * it.
     */
    private static boolean canEquipUnit(PlayerContext p, UnitData viewingHero, StarLevel equipment) {
        if (equipment != null) {
            ItemType item = UnitStats.getGearStat(viewingHero.getKind(), viewingHero.getRarity(), equipment);
            if (viewingHero.getSkillMap().get(equipment) == null) {
                if (viewingHero.canEquip(item)) {
                    if (p.getCountOfTier(item) > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
