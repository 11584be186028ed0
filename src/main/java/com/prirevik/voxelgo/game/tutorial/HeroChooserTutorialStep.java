/*
 * Tutorial step for hero roles on the battle-arena attack screen, whose progress lives in the
 * combat state's count and runs from 1 to 5. onEvent moves the count forward when the screen is
 * viewed, an info widget appears and buttons are pressed, each only from the expected previous
 * value, so out-of-order events are ignored. addHints and addActions read the same count to pick
 * hint keys and buttons to point at, and both depend on whether a unit is selected. The object
 * holds no fields, so reset has nothing to clear.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaAttackScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

final class HeroChooserTutorialStep extends TutorialStep {
   @Override
   public final TutorialType getId() {
      return TutorialType.HERO_CHOOSER_ROLES;
   }

   @Override
   public final int getFirstStep() {
      return 1;
   }

   @Override
   public final int getLastStep() {
      return 5;
   }

   @Override
   public final void onEvent(PlayerContext src, ICombatState tutorialDungeonData, TutorialEvent event, Map<TutorialParamKey, Object> eventData) {
      // The count is read once, and each case checks it against the single value it may advance
      // from; for example, pressing the role checkbox only moves 2 to 3.
      int count = tutorialDungeonData.getCount();
      switch (event) {
         case VIEW_SCREEN:
            BaseScreen viewedScreen = (BaseScreen)eventData.get(TutorialParamKey.SCREEN);
            if (count == 0 && viewedScreen instanceof BattleArenaAttackScreen) {
               this.setProgressIfChanged(src, tutorialDungeonData, 1);
            }
            break;
         case INFO_WIDGET_SHOWN:
            // Any non-null TYPE value counts here; the widget kind is not checked.
            if (this.isScreenOfType(BattleArenaAttackScreen.class) && eventData.get(TutorialParamKey.TYPE) != null && count == 1) {
               this.setProgressIfChanged(src, tutorialDungeonData, 2);
            }
            break;
         case BUTTON_PRESSED:
            String buttonType = (String)eventData.get(TutorialParamKey.TYPE);
            if (buttonType != null) {
               // Button ids arrive as strings, matched against the checkbox's toString here and
               // the info button's name below; the info button moves the count from 3 straight to
               // 5, the last step.
               if (count == 2 && buttonType.equals(ButtonId.HERO_CHOOSER_ROLE_CHECKBOX.toString())) {
                  this.setProgressIfChanged(src, tutorialDungeonData, 3);
               } else if (count == 3 && buttonType.equals(ButtonId.HERO_CHOOSER_INFO_BUTTON.name())) {
                  this.setProgressIfChanged(src, tutorialDungeonData, 5);
               }
            }
            break;
         default:
            break;
      }
   }

   @Override
   public final boolean isActionAllowed(PlayerContext src, ICombatState tutorialDungeonData, int bits) {
      // Only the HERO_CHOOSER_ROLES action is allowed, and only while the count is still 0; every
      // other action id returns false.
      return bits != ActionId.HERO_CHOOSER_ROLES ? false : tutorialDungeonData.getCount() == 0;
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void addHints(PlayerContext src, ICombatState tutorialDungeonData, List<TutorialHint> toAdd) {
      // With count 1 the hint is INTRO, with 2 and 3 it is TAP_INFO_NO_TOOLTIP until a unit is
      // selected, and with 3 it becomes TAP_INFO once one is; any other count adds nothing.
      switch (tutorialDungeonData.getCount()) {
         case 1:
            if (this.isScreenOfType(BattleArenaAttackScreen.class)) {
               this.addHint(toAdd, "INTRO");
            }
            break;
         case 2:
            if (this.isScreenOfType(BattleArenaAttackScreen.class) && !this.hasSelectedUnit()) {
               this.addHint(toAdd, "TAP_INFO_NO_TOOLTIP");
            }
            break;
         case 3:
            if (this.isScreenOfType(BattleArenaAttackScreen.class)) {
               if (this.hasSelectedUnit()) {
                  this.addHint(toAdd, "TAP_INFO");
               } else {
                  this.addHint(toAdd, "TAP_INFO_NO_TOOLTIP");
               }
            }
            break;
         default:
            return;
      }
   }

   @Override
   public final void addActions(PlayerContext src, ICombatState tutorialDungeonData, List<TargetComparators> toAdd) {
      // Until a hero is selected, point at the first hero in the list
      if (this.isScreenOfType(BattleArenaAttackScreen.class)) {
         // At count 1 the first list entry is targeted even if a unit is already selected, while
         // counts 2 and 3 move on to the role checkbox and the info button once a selection
         // exists.
         if (tutorialDungeonData.getCount() == 1) {
            ButtonAction buttonAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
            buttonAction.setIndex(0);
            toAdd.add(buttonAction);
         } else if (tutorialDungeonData.getCount() == 2) {
            if (!this.hasSelectedUnit()) {
               ButtonAction buttonAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
               buttonAction.setIndex(0);
               toAdd.add(buttonAction);
            } else {
               toAdd.add(new ButtonAction(ButtonId.HERO_CHOOSER_ROLE_CHECKBOX));
            }
         } else if (tutorialDungeonData.getCount() == 3) {
            if (!this.hasSelectedUnit()) {
               ButtonAction buttonAction = new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO);
               buttonAction.setIndex(0);
               toAdd.add(buttonAction);
            } else {
               toAdd.add(new ButtonAction(ButtonId.HERO_CHOOSER_INFO_BUTTON));
            }
         }
      }
   }
}
