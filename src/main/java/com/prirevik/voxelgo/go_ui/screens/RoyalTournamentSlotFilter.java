package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.simulation.formation.Formations;

import java.util.Iterator;

/**
 * Handles a hero portrait dropped on a formation slot of the royal tournament screen by editing
 * the screen's slot maps directly. It returns false only when the hero's panel side does not fit
 * the slot's row. Every other path changes the lineup and returns true.
 */
final class RoyalTournamentSlotFilter implements SlotFilter {
	
	private RoyalTournamentTeamsScreen screen;
	
	RoyalTournamentSlotFilter(RoyalTournamentTeamsScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final boolean accepts(HeroPortrait portrait, UnitData state, int slot, boolean replace) {
		boolean accepts = false;
		// Slots below the formation's front-slot count make up the front row. With 2 front slots,
		// slots 0 and 1 take FRONT heroes and slots from 2 up take BACK heroes. Heroes of any
		// other side skip this check.
		if (UnitStats.getPanelSide(state.getKind()) == PanelSide.FRONT) {
			if (slot >= Formations.getFrontSlots(this.screen.formation)) {
				this.screen.showErrorMessage(AboutLabels.FRONT_ROW_HERO_ERROR);
				
				return accepts;
			}
		}
		else if (UnitStats.getPanelSide(state.getKind()) == PanelSide.BACK) {
			if (slot < Formations.getFrontSlots(this.screen.formation)) {
				this.screen.showErrorMessage(AboutLabels.BACK_ROW_HERO_ERROR);
				
				return accepts;
			}
		}
			// If the team doesn't contain the selected character, or it is a mercenary.
		if (!this.screen.slotHeroes.containsValue(state) || state.isMercenary()) {
		
			// If the slot we trying to place doesn't have a default unit, and also our placement is different.
			if (!this.screen.slotHeroes.get(slot).getKind().equals(CharacterType.DEFAULT) && !this.screen.slotHeroes.get(slot).equals(state)) {
				
				// Remove the unit from its current slot
				this.screen.teamPanel.setUnitChecked(this.screen.slotHeroes.get(slot), false, false);
				
				// Put the new unit in the slot.
				this.screen.slotHeroes.put(slot, state);
				// Every placement made here is marked MANUAL in slotStates.
				this.screen.slotStates.put(slot, PlacementMode.MANUAL);
				this.screen.teamPanel.setUnitChecked(state, true, true);
			}
			else if (!replace) {
				this.screen.slotHeroes.put(slot, state);
				this.screen.slotStates.put(slot, PlacementMode.MANUAL);
				this.screen.teamPanel.setUnitChecked(state, true, true);
			}
			
			// After placing, the first other slot holding a hero of the same kind is emptied with
			// a fresh UnitData, so a kind is not left in two slots.
			Iterator slotIterator = this.screen.slotHeroes.keySet().iterator();


			while (slotIterator.hasNext()) {
				Integer currentSlot = (Integer) slotIterator.next();
				if (currentSlot != slot && this.screen.slotHeroes.get(currentSlot).getKind().equals(state.getKind())) {
					this.screen.slotHeroes.put(currentSlot, new UnitData());
					this.screen.slotStates.put(currentSlot, PlacementMode.MANUAL);
					this.screen.teamPanel.setUnitChecked(state, true, true);
					this.screen.slotHeroes.put(slot, state);
					this.screen.slotStates.put(slot, PlacementMode.MANUAL);
					break;
				}
			}
		
			RoyalTournamentTeamsScreen.updateSlotView(this.screen, state);
			this.screen.heroArea.rebuild();
			// The team total is the sum of getPower over the slot units; DEFAULT-kind units add
			// nothing.
			int totalValue = 0;
			Iterator unitIterator = this.screen.slotHeroes.values().iterator();
	
			while (unitIterator.hasNext()) {
				UnitData currentUnit = (UnitData) unitIterator.next();
				if (!currentUnit.getKind().equals(CharacterType.DEFAULT)) {
					totalValue += currentUnit.getPower();
				}
			}
	
			this.screen.fightControl.animateValue(totalValue);
			GameHolder.game.getSoundManager().play(SoundId.hero_landing);
			// The lineup-change tutorial event is posted only on this path, not by the later
			// branches.
			EventBus.post(EventFactory.newContextEvent(this.screen.appContext.getPlayer(), TutorialEvent.HERO_LINEUP_CHANGE));
			this.screen.onShowContent();
			accepts = true;
			return accepts;
		}
		// If the slot that we've selected to place the unit in contains a default unit
		else if (this.screen.slotHeroes.get(slot).getKind().equals(CharacterType.DEFAULT)) {
		
			// Then insert this unit in this position.
			this.screen.slotHeroes.put(slot, state);
			this.screen.slotStates.put(slot, PlacementMode.MANUAL);
			RoyalTournamentTeamsScreen.updateSlotView(this.screen, state);
			// This repeats the duplicate-kind clearing done after the first placement.
			Iterator slotIterator = this.screen.slotHeroes.keySet().iterator();
	
			while (slotIterator.hasNext()) {
				Integer current = (Integer) slotIterator.next();
				if (current != slot && this.screen.slotHeroes.get(current).getKind().equals(state.getKind())) {
					this.screen.slotHeroes.put(current, new UnitData());
					this.screen.slotStates.put(slot, PlacementMode.MANUAL);
					this.screen.teamPanel.setUnitChecked(state, true, true);
					break;
				}
			}
		}
		// Else, this portrait is already in place here.
		else if (this.screen.slotHeroes.get(slot).equals(state)) {
			// Dropping a hero onto the slot it already holds removes it. The slot gets a fresh
			// UnitData and the team panel shows the unit unselected.
			this.screen.slotHeroes.put(slot, new UnitData());
			this.screen.slotStates.put(slot, PlacementMode.MANUAL);
			this.screen.teamPanel.setUnitChecked(state, false, false);
			if (state.isMercenary()) {
				portrait.setChooserSelected(false);
			}
			RoyalTournamentTeamsScreen.updateSlotView(this.screen, state);
		}
		// If the selected slot holds another hero and the selected hero is already in the team
		else if (!this.screen.slotHeroes.get(slot).getKind().equals(CharacterType.DEFAULT) && this.screen.slotHeroes.containsValue(state)) {
			// If we have selected a hero that is already in one of our slots
			if (this.screen.slotHeroes.containsValue(state)) {
				// Then take that current hero, and swap it to this slot.
				UnitData temp = this.screen.slotHeroes.get(slot);
				// The dropped hero and the slot's current unit swap places, so no unit leaves the
				// lineup. The first slot equal to state is the one used.
				Iterator slotIterator = this.screen.slotHeroes.keySet().iterator();
	
				while (slotIterator.hasNext()) {
					Integer current = (Integer) slotIterator.next();
					if (this.screen.slotHeroes.get(current).equals(state)) {
						this.screen.slotHeroes.put(current, temp);
						this.screen.slotHeroes.put(slot, state);
						RoyalTournamentTeamsScreen.updateSlotView(this.screen, state);
						break;
					}
				}
			}
			else {
				// Otherwise this new hero is not in our team so we can use the selected slot and the previous logic.
				this.screen.teamPanel.setUnitChecked(this.screen.slotHeroes.get(slot), false, false);
				this.screen.slotHeroes.put(slot, state);
				this.screen.slotStates.put(slot, PlacementMode.MANUAL);
				this.screen.teamPanel.setUnitChecked(state, true, true);
				RoyalTournamentTeamsScreen.updateSlotView(this.screen, state);
	
				Iterator slotIterator = this.screen.slotHeroes.keySet().iterator();
	
				while (slotIterator.hasNext()) {
					Integer currentSlot = (Integer) slotIterator.next();
					if (currentSlot != slot && this.screen.slotHeroes.get(currentSlot).getKind().equals(state.getKind())) {
						this.screen.teamPanel.setUnitChecked(state, true, true);
						this.screen.slotHeroes.put(currentSlot, new UnitData());
						this.screen.slotStates.put(currentSlot, PlacementMode.MANUAL);
					}
				}
		       
			}
		}
	
		// This is the shared tail for the later branches, and it also runs when none of them
		// matched. It refreshes the hero area, plays the landing sound and recomputes the total
		// with the same rule as above.
		this.screen.heroArea.rebuild();
		GameHolder.game.getSoundManager().play(SoundId.hero_landing);
		int totalValue = 0;
		Iterator unitIterator = this.screen.slotHeroes.values().iterator();
	
		while (unitIterator.hasNext()) {
			UnitData unitS = (UnitData) unitIterator.next();
			if (!unitS.getKind().equals(CharacterType.DEFAULT)) {
				totalValue += unitS.getPower();
			}
		}
	
		this.screen.fightControl.animateValue(totalValue);
		this.screen.onShowContent();
		accepts = true;
		return accepts;
	}
}
