/*
 * Hero chooser for attacking in the battle arena. onSetup asks the server to start the attack for
 * the given battle id. When the StartBattleArenaResponse arrives, handleMessage stores the chosen
 * heroes as a lineup for this chooser type and opens BattleArenaFightScreen with the response and
 * the built setup. The heroes offered come from the HeroSummaryMessage list passed in, and the
 * screen title is the string passed in.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponse;

import java.util.ArrayList;
import java.util.List;

public class BattleArenaAttackScreen extends HeroChooserScreen {
   private long battleId;
   private boolean allowRetry;
   private List<HeroSummaryMessage> teamMembers;
   private String title;

   public BattleArenaAttackScreen(long id, boolean retry, List<HeroSummaryMessage> members, String screenTitle) {
      super(AboutLabels.attackTeamTitle, BattleMode.BATTLE_ARENA, BattleType.BATTLE_ARENA_ATTACK, null);
      this.battleId = id;
      this.allowRetry = retry;
      this.teamMembers = members;
      this.title = screenTitle;
   }

   protected final void onSetup() {
      // The retry flag from the constructor is passed to the server unchanged.
      ServerRequests.startBattleArenaAttack(this.battleId, this.allowRetry);
   }

   public final boolean handleMessage(Message message) {
      if(message instanceof StartBattleArenaResponse) {
         StartBattleArenaResponse response = (StartBattleArenaResponse)message;
         // The selection is saved as snapshots under this chooser's type before the fight screen
         // replaces this one.
         ServerRequests.setDefenseLineup(this.chooserType, GameHelper.buildSnapshotList(this.selectedHeroes));
         this.screenManager.showScreen(new BattleArenaFightScreen(response, this.buildSetup()));
         return true;
      } else {
         return false;
      }
   }

   /**
    * This is the chooser's own title text; getScreenTitle returns the caller-supplied string
    * instead.
    */
   protected final CharSequence getTitle() {
      return AboutLabels.attackLabel;
   }

   /**
    * The same list is built for any index. A null member list gives an empty list rather than
    * null.
    */
   protected final List<UnitData> loadHeroes(int index) {
      List heroes = new ArrayList();
      if(this.teamMembers != null) {
         for(int i = 0; i < this.teamMembers.size(); ++i) {
            heroes.add(GameHelper.coreToState((HeroSummaryMessage)this.teamMembers.get(i)));
         }
      }

      return heroes;
   }

   public final String getScreenTitle() {
      return this.title;
   }
}
