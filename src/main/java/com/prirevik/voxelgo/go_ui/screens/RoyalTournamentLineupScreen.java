/*
 * Loads the player's three Royal Tournament defense lineups from saved slot state, lets the player
 * edit one at a time through the hero area, and sends all three to the server on commit. The three
 * lists are package-visible so the tap listeners in this package can clear or refill them.
 * validateHeroes keeps each list at five non-null entries, and autoFillLineup rebuilds all three
 * from the inventory. buildContent triggers that rebuild when a non-empty hero sits in more than
 * one lineup, and onShowContent copies the hero area's list into the current tab's lineup,
 * refreshes the combined power label and locks editing while the lineup-change cooldown runs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Edits the three Royal Tournament defense lineups. Tab 0, 1 or 2 picks which one is shown and
 * edited. Each lineup has five slots, and a UnitData of kind DEFAULT marks an empty slot.
 */
public final class RoyalTournamentLineupScreen extends HeroChooserScreen {
   /**
    * Created lazily by getHeroGrid and handed all three lineup lists; onShowContent skips
    * refreshing it while it is still null.
    */
   com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentHeroChooser heroChooser;
   /**
    * Filled by onShowContent with the abbreviated sum of getPower over all three lineups.
    */
   Label powerLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized("", 14);
   /**
    * Built in buildContent, so onShowContent needs buildContent to have run first.
    */
   private LabeledButton clearButton;
   /**
    * Non-null only while the lineup is locked. The null checks in onShowContent keep the listener
    * from being attached twice or removed when absent.
    */
   private NoticeListener noticeListener;
   /**
    * Index of the lineup being shown and edited: 0, 1 or 2 for defenseSlots1, 2 and 3.
    * buildModeButtons uses it to check the matching tier button.
    */
   int tab = 0;
   /**
    * Position in the list is the slot index, so removals that would shift later slots are avoided
    * elsewhere.
    */
   ArrayList<UnitData> defenseSlots1 = new ArrayList();
   ArrayList<UnitData> defenseSlots2 = new ArrayList();
   ArrayList<UnitData> defenseSlots3 = new ArrayList();

   // Replaces the unit with an empty slot in the lineups of the other tabs.
   final void clearFromOtherLineups(UnitData unit) {
      // Each replacement adds an empty UnitData at the found index and then removes the old unit,
      // which has shifted to index + 1. This keeps list size and every other slot's position
      // unchanged. indexOf picks only the first equal element.
      if(this.tab == 0) {
         if(this.defenseSlots2.contains(unit)) {
            int index = this.defenseSlots2.indexOf(unit);
            this.defenseSlots2.add(index, new UnitData());
            this.defenseSlots2.remove(index + 1);
         }

         if(this.defenseSlots3.contains(unit)) {
            int index = this.defenseSlots3.indexOf(unit);
            this.defenseSlots3.add(index, new UnitData());
            this.defenseSlots3.remove(index + 1);
         }
      } else if(this.tab == 1) {
         if(this.defenseSlots1.contains(unit)) {
            int index = this.defenseSlots1.indexOf(unit);
            this.defenseSlots1.add(index, new UnitData());
            this.defenseSlots1.remove(index + 1);
         }

         if(this.defenseSlots3.contains(unit)) {
            int index = this.defenseSlots3.indexOf(unit);
            this.defenseSlots3.add(index, new UnitData());
            this.defenseSlots3.remove(index + 1);
         }
      } else if(this.tab == 2) {
         if(this.defenseSlots1.contains(unit)) {
            int index = this.defenseSlots1.indexOf(unit);
            this.defenseSlots1.add(index, new UnitData());
            this.defenseSlots1.remove(index + 1);
         }

         if(this.defenseSlots2.contains(unit)) {
            int index = this.defenseSlots2.indexOf(unit);
            this.defenseSlots2.add(index, new UnitData());
            this.defenseSlots2.remove(index + 1);
         }
      }
   }

   public RoyalTournamentLineupScreen() {
      // The chooser type starts as defense lineup 1, matching the initial tab of 0.
      super("", BattleMode.ROYAL_TOURNAMENT, BattleType.ROYAL_T_DEFENSE_1, null);

      // Fills exactly five slots per lineup from the saved hero ids. A lineup with fewer saved
      // heroes is padded with empty UnitData, and saved heroes past the fifth are not loaded.
      for(int slot = 0; slot < 5; ++slot) {
         if(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_DEFENSE_1).heroes.size() <= slot) {
            this.defenseSlots1.add(slot, new UnitData());
         } else {
            this.defenseSlots1.add(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_DEFENSE_1).heroes.get(slot)));
         }

         if(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_DEFENSE_2).heroes.size() <= slot) {
            this.defenseSlots2.add(slot, new UnitData());
         } else {
            this.defenseSlots2.add(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_DEFENSE_2).heroes.get(slot)));
         }

         if(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_DEFENSE_3).heroes.size() <= slot) {
            this.defenseSlots3.add(slot, new UnitData());
         } else {
            this.defenseSlots3.add(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_DEFENSE_3).heroes.get(slot)));
         }
      }

      // The footer's fight button runs ScreenActorClickListener and its auto button runs
      // AutoFillListener.
      this.fightControl = new com.prirevik.voxelgo.go_ui.widgets.HeroChooserFooter(this.skin, new ScreenActorClickListener(this), SoundId.ui_pill_button, new AutoFillListener(this));
      // The footer count starts as the sum of getPower over lineup 1 only. Null slots add
      // nothing.
      int totalSize = 0;

      for(int i = 0; i < this.defenseSlots1.size(); ++i) {
         if(this.defenseSlots1.get(i) != null) {
            totalSize += this.defenseSlots1.get(i).getPower();
         }
      }

      this.fightControl.setValue(totalSize);
   }

   /**
    * Returns the sum of getPower over all three lineups, skipping null slots. onShowContent
    * shows this total in the power label.
    */
   final int canStartWithSelection() {
      int total = 0;

      int i;
      for(i = 0; i < this.defenseSlots1.size(); ++i) {
         if(this.defenseSlots1.get(i) != null) {
            total += this.defenseSlots1.get(i).getPower();
         }
      }

      for(i = 0; i < this.defenseSlots2.size(); ++i) {
         if(this.defenseSlots2.get(i) != null) {
            total += this.defenseSlots2.get(i).getPower();
         }
      }

      for(i = 0; i < this.defenseSlots3.size(); ++i) {
         if(this.defenseSlots3.get(i) != null) {
            total += this.defenseSlots3.get(i).getPower();
         }
      }

      return total;
   }

   @Override
   protected final boolean commitSelection() {
      // Valid only when each of the three lineups holds at least one non-DEFAULT unit. Lineup 1
      // can set valid to true, and an empty lineup 2 or 3 then forces it back to false. Example:
      // two heroes in lineup 1, none in lineup 2 and one in lineup 3 gives the error.
      boolean valid = false;
      // Guarantees five non-null entries, so the get(i) calls below for i from 0 to 4 cannot fail.
      this.validateHeroes();
      int count1 = 0;

      for(int i = 0; i < 5; ++i) {
         count1 = this.defenseSlots1.get(i).getKind() != CharacterType.DEFAULT?count1 + 1:count1;
      }

      if(count1 != 0) {
         valid = true;
      }

      int count2 = 0;

      for(int i = 0; i < 5; ++i) {
         count2 = this.defenseSlots2.get(i).getKind() != CharacterType.DEFAULT?count2 + 1:count2;
      }

      if(count2 == 0) {
         valid = false;
      }

      int count3 = 0;

      for(int i = 0; i < 5; ++i) {
         count3 = this.defenseSlots3.get(i).getKind() != CharacterType.DEFAULT?count3 + 1:count3;
      }

      if(count3 == 0) {
         valid = false;
      }

      if(!valid) {
         this.showErrorMessage(AboutLabels.emptyLineupError);
      } else {
         // All three lineups are sent together, each as a snapshot list, before the screen leaves
         // through the parent's back handling. That skips this class's confirmation dialog.
         ServerRequests.setDefenseLineup(BattleType.ROYAL_T_DEFENSE_1, GameHelper.buildSnapshotList(this.defenseSlots1));
         ServerRequests.setDefenseLineup(BattleType.ROYAL_T_DEFENSE_2, GameHelper.buildSnapshotList(this.defenseSlots2));
         ServerRequests.setDefenseLineup(BattleType.ROYAL_T_DEFENSE_3, GameHelper.buildSnapshotList(this.defenseSlots3));
         super.consumeBackPress();
         return true;
      }

      return false;
   }

   @Override
   protected final com.prirevik.voxelgo.simulation.formation.Lineup buildSetup() {
      // Builds the battle setup for the current tab's lineup only. Each slot index comes from
      // indexOf, the first element equal to the unit.
      com.prirevik.voxelgo.simulation.formation.Lineup setup = new com.prirevik.voxelgo.simulation.formation.Lineup();
      setup.formation = this.formation;
      if(this.tab == 0) {
         Iterator iterator = this.defenseSlots1.iterator();

         while(iterator.hasNext()) {
            UnitData unit = (UnitData)iterator.next();
            if(unit != null) {
               // Empty slots get no unit but still get a placement mode entry below.
               if(unit.getKind() != CharacterType.DEFAULT) {
                  setup.units.put(this.defenseSlots1.indexOf(unit), unit);
               }

               IntMap<PlacementMode> slotInfos = setup.slotInfos;
               Integer index = Integer.valueOf(this.defenseSlots1.indexOf(unit));
               // slotStates holds per-slot placement modes, and a slot without one falls back to
               // PlacementMode.DEFAULT.
               PlacementMode mode = this.slotStates.get(this.defenseSlots1.indexOf(unit));
               if(mode == null) {
                  mode = PlacementMode.DEFAULT;
               }

               slotInfos.put(index.intValue(), mode);
            }
         }
      } else if(this.tab == 1) {
         Iterator iterator = this.defenseSlots2.iterator();

         while(iterator.hasNext()) {
            UnitData unit = (UnitData)iterator.next();
            if(unit != null) {
               if(unit.getKind() != CharacterType.DEFAULT) {
                  setup.units.put(this.defenseSlots2.indexOf(unit), unit);
               }

               IntMap<PlacementMode> slotInfos = setup.slotInfos;
               Integer index = Integer.valueOf(this.defenseSlots2.indexOf(unit));
               PlacementMode mode = this.slotStates.get(this.defenseSlots2.indexOf(unit));
               if(mode == null) {
                  mode = PlacementMode.DEFAULT;
               }

               slotInfos.put(index.intValue(), mode);
            }
         }
      } else if(this.tab == 2) {
         Iterator iterator = this.defenseSlots3.iterator();

         while(iterator.hasNext()) {
            UnitData unit = (UnitData)iterator.next();
            if(unit != null) {
               if(unit.getKind() != CharacterType.DEFAULT) {
                  setup.units.put(this.defenseSlots3.indexOf(unit), unit);
               }

               IntMap<PlacementMode> slotInfos = setup.slotInfos;
               Integer index = Integer.valueOf(this.defenseSlots3.indexOf(unit));
               PlacementMode mode = this.slotStates.get(this.defenseSlots3.indexOf(unit));
               if(mode == null) {
                  mode = PlacementMode.DEFAULT;
               }

               slotInfos.put(index.intValue(), mode);
            }
         }
      }

      return setup;
   }

   final void validateHeroes() {
      // Pads each lineup up to five entries and swaps a null entry for an empty UnitData at the
      // same position, adding at i and then removing the shifted null at i + 1. Entries past the
      // fifth are left as they are. Example: a lineup of size 3 gets empty units appended at
      // indices 3 and 4.
      for(int i = 0; i < 5; ++i) {
         if(this.defenseSlots1.size() <= i) {
            this.defenseSlots1.add(i, new UnitData());
         } else if(this.defenseSlots1.get(i) == null) {
            this.defenseSlots1.add(i, new UnitData());
            this.defenseSlots1.remove(i + 1);
         }

         if(this.defenseSlots2.size() <= i) {
            this.defenseSlots2.add(i, new UnitData());
         } else if(this.defenseSlots2.get(i) == null) {
            this.defenseSlots2.add(i, new UnitData());
            this.defenseSlots2.remove(i + 1);
         }

         if(this.defenseSlots3.size() <= i) {
            this.defenseSlots3.add(i, new UnitData());
         } else if(this.defenseSlots3.get(i) == null) {
            this.defenseSlots3.add(i, new UnitData());
            this.defenseSlots3.remove(i + 1);
         }
      }

   }

   private List<UnitData> fillSlot(List<UnitData> units, int lineup, PanelSide side) {
      // Scans the pool in its current order and moves the first unit whose getBaseStats equals
      // side to the end of the chosen lineup. The unit is removed from the pool and the same
      // mutated list is returned.
      for(int i = 0; i < units.size(); ++i) {
         if(lineup == 0 && units.get(i).getBaseStats().equals(side)) {
            this.defenseSlots1.add(units.get(i));
            units.remove(units.get(i));
            return units;
         }

         // For lineup 1, a matching unit already in lineup 0 is skipped and the scan goes on.
         // Lineup 2 has no such check.
         if(lineup == 1 && units.get(i).getBaseStats().equals(side)) {
            if(!this.defenseSlots1.contains(units.get(i))) {
               this.defenseSlots2.add(units.get(i));
               units.remove(units.get(i));
               return units;
            }
         } else if(lineup == 2 && units.get(i).getBaseStats().equals(side)) {
            this.defenseSlots3.add(units.get(i));
            units.remove(units.get(i));
            return units;
         }
      }

      // No match found: an empty slot is appended instead, so every call grows the target lineup
      // by exactly one entry.
      UnitData emptyUnit = new UnitData();
      if(lineup == 0) {
         this.defenseSlots1.add(emptyUnit);
      } else if(lineup == 1) {
         this.defenseSlots2.add(emptyUnit);
      } else {
         this.defenseSlots3.add(emptyUnit);
      }

      return units;
   }

   final void autoFillLineup() {
      // Rebuilds all three lineups from scratch, replacing any edits. The inventory is copied into
      // a separate list so fillSlot can remove units from it.
      this.defenseSlots1.clear();
      this.defenseSlots2.clear();
      this.defenseSlots3.clear();
      ArrayList allUnits = new ArrayList();
      Iterator iterator = com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories().iterator();

      UnitData unit;
      while(iterator.hasNext()) {
         unit = (UnitData)iterator.next();
         allUnits.add(unit);
      }

      Collections.sort(allUnits, UnitComparators.byPower);
      // Fifteen fillSlot calls run in five rounds, one entry per lineup per round, so each lineup
      // ends with exactly five entries. Rounds one and two fill slots 0 and 1 with FRONT units.
      // Rounds three to five fill slots 2 to 4 with BACK units.
      List remaining = this.fillSlot(allUnits, 0, PanelSide.FRONT);
      remaining = this.fillSlot(remaining, 1, PanelSide.FRONT);
      remaining = this.fillSlot(remaining, 2, PanelSide.FRONT);
      // The pool is re-sorted before the second round by power and before the third round by
      // count. Rounds four and five keep that count order.
      Collections.sort(remaining, UnitComparators.byPower);
      remaining = this.fillSlot(remaining, 0, PanelSide.FRONT);
      remaining = this.fillSlot(remaining, 1, PanelSide.FRONT);
      remaining = this.fillSlot(remaining, 2, PanelSide.FRONT);
      Collections.sort(remaining, UnitComparators.byCount);
      remaining = this.fillSlot(remaining, 0, PanelSide.BACK);
      remaining = this.fillSlot(remaining, 1, PanelSide.BACK);
      remaining = this.fillSlot(remaining, 2, PanelSide.BACK);

      for(int slot = 3; slot < 5; ++slot) {
         remaining = this.fillSlot(remaining, 0, PanelSide.BACK);
         remaining = this.fillSlot(remaining, 1, PanelSide.BACK);
         remaining = this.fillSlot(remaining, 2, PanelSide.BACK);
      }

      // Points the chooser at the current tab's battle type and shows that tab's lineup. Any tab
      // other than 0 or 1 falls to lineup 3.
      if(this.tab == 0) {
         this.chooserType = BattleType.ROYAL_T_DEFENSE_1;
         this.setHeroes(this.defenseSlots1);
      } else if(this.tab == 1) {
         this.chooserType = BattleType.ROYAL_T_DEFENSE_2;
         this.setHeroes(this.defenseSlots2);
      } else {
         this.chooserType = BattleType.ROYAL_T_DEFENSE_3;
         this.setHeroes(this.defenseSlots3);
      }

   }

   // Adds the lineup's units to the seen list; on a duplicate hero the lineups are rebuilt.
   private boolean mergeLineups(ArrayList<UnitData> seen, ArrayList<UnitData> lineup) {
      // Empty slots are added to seen as well, but only non-DEFAULT units are tested for
      // duplicates, so repeated empty slots never trigger the rebuild.
      for(UnitData unit : lineup) {
         if(unit == null) {
            continue;
         }

         if(unit.getKind() != CharacterType.DEFAULT && seen.contains(unit)) {
            // After the rebuild, the loop stops and false is returned, since the lists being
            // checked have just been replaced.
            this.autoFillLineup();
            return false;
         }

         seen.add(unit);
      }

      return true;
   }

   @Override
   protected final void onSetup() {
      // The footer button label is set here, with the hero area then redrawn to match the current
      // lineup.
      this.fightControl.setFightButtonText(AboutLabels.footerButtonText.toString());
      this.heroArea.rebuild();
   }

   @Override
   protected final CharSequence getTitle() {
      return AboutLabels.titleText;
   }

   @Override
   protected final CharSequence getHint() {
      return AboutLabels.hintText;
   }

   @Override
   protected final CharSequence getFightText() {
      return AboutLabels.fightText;
   }

   @Override
   public final String getScreenTitle() {
      return "";
   }

   @Override
   protected final List<UnitData> loadHeroes(int index) {
      return null;
   }

   @Override
   public final HeroChooserPanel getHeroGrid() {
      // Created once on first call and reused afterward. It receives the three live lineup lists,
      // so later edits to them are seen without recreating it.
      if(this.heroChooser == null) {
         this.heroChooser = new com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentHeroChooser(this.skin, this.allHeroes, this.heroSource, this.handler, this.chooserType, true, this.defenseSlots1, this.defenseSlots2, this.defenseSlots3);
      }

      return this.heroChooser;
   }

   @Override
   public final boolean consumeBackPress() {
      // With unsaved changes, as isReady reports, a two-choice dialog asks before leaving and
      // ArenaDecisionListener handles the answer. Otherwise the parent's back handling runs
      // directly. Either way the press counts as handled.
      if(this.isReady()) {
         DecisionDialog dialog;
         (dialog = new DecisionDialog(AboutLabels.backDialogTitle, false, false)).setMessage(AboutLabels.backDialogMessage).setChoiceOneText(AboutLabels.choiceOneText).setChoiceTwoText(AboutLabels.choiceTwoText).setCallback(new ArenaDecisionListener(this));
         dialog.display();
      } else {
         super.consumeBackPress();
      }

      return true;
   }

   @Override
   public final void onShowContent() {
      super.onShowContent();
      // The chooser is told about the current lists before the tab's lineup is replaced below.
      boolean noChooser = this.heroChooser == null;
      if(!noChooser) {
         this.heroChooser.setHeroLists(this.defenseSlots1, this.defenseSlots2, this.defenseSlots3);
      }

      // The hero area holds the lineup the player has been editing, so its list is copied over the
      // current tab's lineup. Lists of other tabs are left unchanged.
      if(this.tab == 0) {
         if(this.heroArea != null) {
            this.defenseSlots1.clear();

            for(int i = 0; i < this.heroArea.getHeroList().size(); ++i) {
               this.defenseSlots1.add(this.heroArea.getHeroList().get(i));
            }
         }
      } else if(this.tab == 1) {
         if(this.heroArea != null) {
            this.defenseSlots2.clear();

            for(int i = 0; i < this.heroArea.getHeroList().size(); ++i) {
               this.defenseSlots2.add(this.heroArea.getHeroList().get(i));
            }
         }
      } else if(this.tab == 2 && this.heroArea != null) {
         this.defenseSlots3.clear();

         for(int i = 0; i < this.heroArea.getHeroList().size(); ++i) {
            this.defenseSlots3.add(this.heroArea.getHeroList().get(i));
         }
      }

      // Each unit of lineup 2 is passed to setUnitChecked with false and true, whichever tab is
      // shown.
      for(int i = 0; i < this.defenseSlots2.size(); ++i) {
         if(this.heroChooser != null) {
            this.heroChooser.setUnitChecked(this.defenseSlots2.get(i), false, true);
         }
      }

      this.heroArea.rebuild();
      this.powerLabel.setText(AboutLabels.powerFormat.format(new Object[]{LocalizedStrings.formatAbbreviated(this.canStartWithSelection())}));
      // Editing stays locked until REFRESH_INTERVAL_MILLIS after the recorded end of the last
      // lineup change, compared against server time.
      long unlockTime = gameSession.getCooldownEnd(DurationKind.LAST_RT_LINEUP_CHANGE) + REFRESH_INTERVAL_MILLIS;
      if(TimeUtil.serverNow() < unlockTime) {
         // Locked state: the clear button is grayed and disabled, tapping it shows the locked
         // notice, and auto fill and the hero area stop taking input.
         this.clearButton.setDisabled(true);
         this.clearButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
         this.clearButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GRAY.pressedTexture);
         if(this.noticeListener == null) {
            this.noticeListener = new NoticeListener(this);
            this.clearButton.addListener(this.noticeListener);
         }
         this.fightControl.setAutoButtonDisabled(true);
         this.heroArea.setTouchable(Touchable.disabled);
      } else {
         // Unlocked state reverses each locked-state change, including removing the notice
         // listener so it cannot stack on a later lock.
         this.clearButton.setDisabled(false);
         this.clearButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GREEN.offTexture);
         this.clearButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
         if(this.noticeListener != null) {
            this.clearButton.removeListener(this.noticeListener);
            this.noticeListener = null;
         }
         this.heroArea.setTouchable(Touchable.enabled);
         this.fightControl.setAutoButtonDisabled(false);
      }

   }

   @Override
   protected final void buildModeButtons() {
      Table buttonTable = new Table();
      TextLabel titleLabel = WidgetFactory.titleLabel(AboutLabels.lineupTabsTitle);
      // Buttons are labeled 1, 2 and 3 and colored green, red and orange for the three lineups.
      Button tier3Button = WidgetFactory.filterButton(this.skin, LocalizedStrings.formatAbbreviated(3), 15, StandardButtonTheme.ORANGE);
      Button tier2Button = WidgetFactory.filterButton(this.skin, LocalizedStrings.formatAbbreviated(2), 15, StandardButtonTheme.RED);
      Button tier1Button;
      // Group order is tier 1, 2, 3, so getButtons().get(tab) picks the button of the current
      // lineup. With a maximum of one checked, exactly one tier button shows as selected.
      ButtonGroup group = new ButtonGroup(tier1Button = WidgetFactory.filterButton(this.skin, LocalizedStrings.formatAbbreviated(1), 15, StandardButtonTheme.GREEN), tier2Button, tier3Button);
      group.setMaxCheckCount(1);
      ((Button)group.getButtons().get(this.tab)).setChecked(true);
      // One shared listener gets all three buttons, so it can tell which tier was tapped.
      DefenseTierListener tierListener = new DefenseTierListener(this, tier1Button, tier2Button, tier3Button);
      tier1Button.addListener(tierListener);
      tier2Button.addListener(tierListener);
      tier3Button.addListener(tierListener);
      buttonTable.add(titleLabel).expandX().center();
      buttonTable.defaults().size(UiHelper.scaleDp(30.0F)).space(UiHelper.scaleDp(10.0F)).bottom();
      buttonTable.padBottom(UiHelper.scaleDp(-1.0F));
      buttonTable.add(tier1Button);
      buttonTable.add(tier2Button);
      buttonTable.add(tier3Button);
      Table wrapper;
      (wrapper = new Table()).add(buttonTable).expandX().right().padRight(UiHelper.scaleDp(20.0F));
      this.headerStack.add(wrapper);
   }

   @Override
   protected final void createHeroSource() {
      this.heroSource = new LineupSlotHandler(this);
   }

   @Override
   public final void buildContent() {
      // Builds a row holding the clear button and the power label on a panel background over the
      // foreground stack.
      super.buildContent();
      Table overlay = new Table();
      Table row = new Table();
      this.clearButton = WidgetFactory.blueButton(this.skin, AboutLabels.clearText);
      this.clearButton.addListener(new ClearLineupListener(this));
      Stack background = WidgetFactory.panelBackground(this.skin);
      Table powerTable;
      (powerTable = new Table()).add(this.powerLabel);
      row.add(this.clearButton).width(UiHelper.scaleDp(100.0F)).expandX().fillX().left().pad(UiHelper.scaleDp(5.0F));
      row.add(powerTable).expandX().fillX().right().pad(UiHelper.scaleDp(5.0F));
      background.add(row);
      // Top padding equal to headerStack's height puts the clear and power row below the tier
      // buttons.
      overlay.defaults().expand().top().padTop(this.headerStack.getPrefHeight());
      overlay.add(background).fillX();
      this.foregroundStack.add(overlay);
      // Checks that no non-empty hero sits in two lineups. seen starts with lineup 1, then lineup
      // 2 is checked against it, and lineup 3 is checked against both. Only when both checks pass
      // does the method return early; otherwise it reaches autoFillLineup.
      ArrayList seen = new ArrayList();
      seen.addAll(this.defenseSlots1);
      if(this.mergeLineups(seen, this.defenseSlots2)) {
         seen.addAll(this.defenseSlots2);
         if(this.mergeLineups(seen, this.defenseSlots3)) {
            return;
         }
      }

      this.autoFillLineup();
   }
}
