/*
 * Decides what happens when a hero is dropped on or chosen for a lineup slot, and applies it by
 * editing the owning panel's lineupMap, slot states and hero-picker checks directly. It first
 * enforces the front/back row rule. It then either places a new or mercenary unit, evicting any
 * occupant and one same-kind copy elsewhere, or moves, removes or swaps a unit already in the
 * lineup. After an accepted change it rebuilds the slot grid, recomputes team power for the grid's
 * progress label, plays the landing sound and posts a lineup-change tutorial event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.SlotFilter;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.simulation.formation.Formations;

import java.util.Iterator;

final class HeroSelectHandler implements SlotFilter {

    /**
     * Fields are read through this reference on each call, so the handler works on the grid,
     * picker and map that the panel's latest buildLineupPanel created.
     */
    private LineupPanel owner;

    HeroSelectHandler(LineupPanel panel) {
        this.owner = panel;
    }

    @Override
    public final boolean accepts(HeroPortrait portrait, UnitData unit, int slot, boolean fromChooser) {

        boolean accepted = true;
        // FRONT units must land below the formation's front-slot count and BACK units at or above
        // it, while other sides pass anywhere. If getFrontSlots returns 2, slots 0 and 1 are
        // front, so a FRONT unit on slot 3 is refused.
        if (UnitStats.getPanelSide(unit.getKind()) == PanelSide.FRONT) {
            if (slot >= Formations.getFrontSlots(this.owner.formation)) {
                accepted = false;
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.frontRowOnly);
                return accepted;
            }
        } else if (UnitStats.getPanelSide(unit.getKind()) == PanelSide.BACK && slot < Formations.getFrontSlots(this.owner.formation)) {
            accepted = false;
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.backRowOnly);
            return accepted;
        }

        // Set when the chooser fills an empty slot, so the placement branch below still runs for a
        // unit that is now in the map.
        boolean placedFromChooser = false;
        // A chooser tap toggles: an empty slot takes the unit, and a slot already holding that
        // unit is emptied.
        if (fromChooser) {

            if (this.owner.lineupMap.get(slot).getKind().equals(CharacterType.DEFAULT)) {

                this.owner.lineupMap.put(slot, unit);
                this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                this.owner.heroPicker.setUnitChecked(unit, true, true);
                placedFromChooser = true;

                // Also checks the player's own hero of the same kind in the picker, which may be a
                // different UnitData from the one just placed.
                if (GameHolder.game.getPlayer().getHero(unit.getKind()) != null) {
                    this.owner.heroPicker.setUnitChecked(GameHolder.game.getPlayer().getHero(unit.getKind()), true, false);
                }
            } else if (this.owner.lineupMap.get(slot).equals(unit)) {

                // Emptying stores a fresh UnitData instead of removing the key, so later get(slot)
                // calls still find an entry whose kind can be compared.
                this.owner.lineupMap.put(slot, new UnitData());
                this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                this.owner.heroPicker.setUnitChecked(unit, false, false);
                portrait.setChooserSelected(false);

            }
        }

        // The unit is not in the lineup yet, or is a mercenary: it takes the slot and replaces any
        // occupant.
        if (!this.owner.lineupMap.containsValue(unit) || unit.isMercenary() || placedFromChooser) {

            // An occupant that is not this unit is unchecked and replaced. A drag onto an empty
            // slot places the unit here, while a chooser placement was already done above.
            if (!this.owner.lineupMap.get(slot).getKind().equals(CharacterType.DEFAULT) && !this.owner.lineupMap.get(slot).equals(unit)) {

                this.owner.heroPicker.setUnitChecked(this.owner.lineupMap.get(slot), false, false);
                this.owner.lineupMap.put(slot, unit);
                this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                this.owner.heroPicker.setUnitChecked(unit, true, true);
            } else if (!fromChooser) {

                this.owner.lineupMap.put(slot, unit);
                this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                this.owner.heroPicker.setUnitChecked(unit, true, true);
            }

            // Clears the first other slot holding the same kind, and the break stops after one.
            // For example, a mercenary of kind X dropped on slot 4 while slot 1 holds a kind-X
            // hero leaves slot 1 empty.
            Iterator<Integer> keys = this.owner.lineupMap.keySet().iterator();

            while (keys.hasNext()) {

                Integer key = keys.next();

                if (key != slot && this.owner.lineupMap.get(key).getKind().equals(unit.getKind())) {
                    this.owner.lineupMap.put(key, new UnitData());
                    this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                    this.owner.heroPicker.setUnitChecked(unit, true, true);
                    this.owner.lineupMap.put(slot, unit);
                    this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                    break;
                }
            }

            this.owner.slotGrid.rebuild();

            // Team power sums getPower over occupied slots only; units of 300 and 250 plus three
            // empty slots give 550.
            int power = 0;
            for (UnitData s : this.owner.lineupMap.values()) {
                if (!s.getKind().equals(CharacterType.DEFAULT)) {
                    power += s.getPower();
                }
            }
            // Through LineupGrid this animates the power label to the new total and notifies the
            // panel's change listener.
            this.owner.slotGrid.onSlotsChanged(power, true);
            GameHolder.game.getSoundManager().play(SoundId.hero_landing);
            EventBus.post(EventFactory.newContextEvent(GameHolder.game.getPlayer(), TutorialEvent.HERO_LINEUP_CHANGE));

            return true;

        } else {

            // Reached for a non-mercenary unit already in the lineup that the chooser did not just
            // place. Here the tutorial event is posted before the change, while the other branch
            // posts it after.
            EventBus.post(EventFactory.newContextEvent(GameHolder.game.getPlayer(), TutorialEvent.HERO_LINEUP_CHANGE));
            // Moving to an empty slot: the unit goes in, then the loop empties the slot it came
            // from, which it finds by matching kind.
            if (this.owner.lineupMap.get(slot).getKind().equals(CharacterType.DEFAULT)) {

                this.owner.lineupMap.put(slot, unit);
                this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                Iterator<Integer> keys = this.owner.lineupMap.keySet().iterator();

                while (keys.hasNext()) {

                    Integer key = keys.next();

                    if (key != slot && this.owner.lineupMap.get(key).getKind().equals(unit.getKind())) {
                        this.owner.lineupMap.put(key, new UnitData());
                        this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                        this.owner.heroPicker.setUnitChecked(unit, true, true);
                        break;
                    }
                }
            } else if (this.owner.lineupMap.get(slot).equals(unit)) {

                // Dropping a unit on its own slot takes it out of the lineup and unchecks it in
                // the picker.
                this.owner.lineupMap.put(slot, new UnitData());
                this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                this.owner.heroPicker.setUnitChecked(unit, false, false);

                if (unit.isMercenary()) {
                    portrait.setChooserSelected(false);
                }
            } else if (!this.owner.lineupMap.get(slot).getKind().equals(CharacterType.DEFAULT) && this.owner.lineupMap.containsValue(unit)) {

                if (this.owner.lineupMap.containsValue(unit)) {

                    // Swap the unit with the one currently in the target slot
                    UnitData previous = this.owner.lineupMap.get(slot);
                    Iterator<Integer> keys = this.owner.lineupMap.keySet().iterator();

                    while (keys.hasNext()) {

                        Integer currKey = keys.next();

                        // Swap: the unit's old slot takes the target's previous occupant, and the
                        // target takes the unit. With A in 0 and B in 3, dropping A on 3 leaves B
                        // in 0 and A in 3.
                        if (this.owner.lineupMap.get(currKey).equals(unit)) {
                            this.owner.lineupMap.put(currKey, previous);
                            this.owner.lineupMap.put(slot, unit);
                            break;
                        }
                    }
                } else {

                    this.owner.heroPicker.setUnitChecked(this.owner.lineupMap.get(slot), false, false);
                    this.owner.lineupMap.put(slot, unit);
                    this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                    this.owner.heroPicker.setUnitChecked(unit, true, true);
                    Iterator<Integer> keys = this.owner.lineupMap.keySet().iterator();

                    while (keys.hasNext()) {
                        Integer currKey = keys.next();

                        if (currKey != slot && this.owner.lineupMap.get(currKey).getKind().equals(unit.getKind())) {
                            this.owner.heroPicker.setUnitChecked(unit, true, true);
                            this.owner.lineupMap.put(currKey, new UnitData());
                            this.owner.slotGrid.getSlotStates().put(slot, PlacementMode.MANUAL);
                        }
                    }
                }
            }

            // The rebuild, sound and power update run for every case of this branch, including
            // when no case matched.
            this.owner.slotGrid.rebuild();
            GameHolder.game.getSoundManager().play(SoundId.hero_landing);

            int currPower = 0;
            for (UnitData s : this.owner.lineupMap.values()) {
                if (!s.getKind().equals(CharacterType.DEFAULT)) {
                    currPower += s.getPower();
                }
            }

            this.owner.slotGrid.onSlotsChanged(currPower, true);
            return true;
        }
    }
}
