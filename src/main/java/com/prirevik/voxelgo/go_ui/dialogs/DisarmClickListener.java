/*
 * Handles the disarm tap: it rolls the trap outcome, stores it on the dialog, chooses one symbol
 * per reel, and schedules the reels to stop one by one before FinishDisarmTask shows the result.
 * The owner dialog, the board and the three reels are package fields so that the scheduled tasks
 * can reach them.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.MemberStats;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

import java.util.Collections;
import java.util.Random;

final class DisarmClickListener extends ClickTapListener {
    
    final ChestRewardDialog owner;
    private Button disarmButton;
    private DungeonObject chestData;
    final DungeonBoard playerData;
    private Random random;
    final TrapChestReel slotOne, slotTwo, slotThree;
    
    
    DisarmClickListener(ChestRewardDialog owner, Button disarmButton, DungeonObject chestData, DungeonBoard playerData, Random random, TrapChestReel slotOne, TrapChestReel slotTwo, TrapChestReel slotThree) {
        this.owner = owner;
        this.disarmButton = disarmButton;
        this.chestData = chestData;
        this.playerData = playerData;
        this.random = random;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
    }


    @Override
    public final void onTap(InputEvent event) {
        // Hiding the button first keeps a second tap from rolling again.
        this.disarmButton.setVisible(false);
        
        // Roll for result
        if (this.chestData != null) {
            // With a chest, DungeonHelper decides the effect, the drops and the jackpot for the
            // current player and guild.
            MemberStats trapOutcome = DungeonHelper.openTrapChest(com.prirevik.voxelgo.GameHolder.game.getPlayer(), com.prirevik.voxelgo.GameHolder.game.getGuild(), this.playerData, this.chestData);
            this.owner.reward = trapOutcome.effect;
            this.owner.rewardList = trapOutcome.rewards;
            this.owner.jackpot = trapOutcome.jackpot;
        } else {
            // Without a chest the effect is random: nextInt(length - 1) picks any value except the
            // last, with no drops and no jackpot.
            CombatEffectType[] trapEffects = CombatEffectType.getValues();
            this.owner.reward = trapEffects[this.random.nextInt(trapEffects.length - 1)];
            this.owner.rewardList = Collections.emptyList();
            this.owner.jackpot = false;
        }
        
        // NONE counts as a successful disarm; this flag later becomes FinishDisarmTask's victory.
        boolean revealMatch = this.owner.reward == CombatEffectType.NONE;
        int showSymbol;
        // A fired trap shows its own symbol, a jackpot shows the jackpot symbol, and otherwise a
        // random symbol from 0 to 4 is shown.
        if (this.owner.reward != CombatEffectType.NONE) {
            showSymbol = TrapChestReel.statusEffectId(this.owner.reward);
        } else if (this.owner.jackpot) {
            showSymbol = TrapChestReel.statusEffectId(CombatEffectType.JACKPOT);
        } else {
            showSymbol = this.random.nextInt(5);
        }
        int hideSymbol, revealSymbol;
        // A failure puts the same symbol on all three reels, and so does a jackpot success.
        if (!revealMatch) {
            hideSymbol = showSymbol;
            revealSymbol = showSymbol;
        } else if (this.owner.jackpot) {
            hideSymbol = TrapChestReel.statusEffectId(CombatEffectType.JACKPOT);
            showSymbol = hideSymbol;
            revealSymbol = hideSymbol;
        } else {
            // Draws from 0 to 3 and steps over showSymbol, so hideSymbol always differs: with
            // showSymbol 2, a draw of 2 becomes 3 and a draw of 1 stays 1.
            hideSymbol = this.random.nextInt(4);
            if (hideSymbol >= showSymbol) {
                hideSymbol++;
            }
            // Half the time two reels share the shown symbol S, reading S, S, H or, after the
            // swap, S, H, S. Otherwise reel one shows S, reel two shows H, and reel three shows a
            // third draw, bumped by one when it equals S.
            if (this.random.nextFloat() < 0.5) {
                revealSymbol = showSymbol;
                if (!this.random.nextBoolean()) {
                    // Put the mismatched symbol on the middle reel
                    int temp = hideSymbol;
                    hideSymbol = showSymbol;
                    showSymbol = temp;
                }
            } else {
                int otherSymbol = this.random.nextInt(4);
                if (otherSymbol == showSymbol) {
                    otherSymbol++;
                }
                revealSymbol = showSymbol;
                showSymbol = hideSymbol;
                hideSymbol = otherSymbol;
            }
        }
        
        // Reels stop left to right at 0.1s, 0.3s and 0.5s; the result follows at 1.5s, after the
        // last reel.
        UiHelper.runAfterDelay(new FlipSlotOneTask(this, revealSymbol), 0.1f);
        UiHelper.runAfterDelay(new FlipSlotTwoTask(this, showSymbol), 0.3f);
        UiHelper.runAfterDelay(new FlipSlotThreeTask(this, hideSymbol), 0.5f);
        UiHelper.runAfterDelay(new FinishDisarmTask(this, revealMatch), 1.5f);
    }
}
