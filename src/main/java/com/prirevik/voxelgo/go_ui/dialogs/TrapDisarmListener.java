/*
 * Handles the disarm tap: it hides the button, fixes the outcome in the window's result2, picks a
 * symbol for each reel, and schedules the reels to stop one by one before the result is revealed.
 * With a trap, DungeonHelper rolls the outcome from the player, guild, board and trap. Without
 * one, any value from CombatEffectType is picked at random and a warning is logged. Reel and board
 * fields stay package-visible for the scheduled tasks.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.GameHolder;

import java.util.Random;

final class TrapDisarmListener extends ClickTapListener {
    final DungeonTrapWindow window;
    private Button button;
    private DungeonObject trap;
    private Random random;
    final DungeonBoard state;
    final TrapChestReel slot1;
    final TrapChestReel slot2;
    final TrapChestReel slot3;

    TrapDisarmListener(DungeonTrapWindow window, Button button, DungeonObject trap, Random random, DungeonBoard state, TrapChestReel slot1, TrapChestReel slot2, TrapChestReel slot3) {
        this.window = window;
        this.button = button;
        this.trap = trap;
        this.random = random;
        this.state = state;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Hiding the button right away keeps a second tap from rolling again.
        button.setVisible(false);

        // Set a dummy value for the trap result if we don't have an associated trap
        if (trap == null) {
            CombatEffectType[] vals = CombatEffectType.getValues();
            window.result2 = vals[random.nextInt(vals.length)];
            DungeonTrapWindow.log.warn("No trap provided to DungeonTrapWindow!");
        // Otherwise roll the proper value
        } else {
            window.result2 = DungeonHelper.rollTrap(GameHolder.game.getPlayer(), GameHolder.game.getGuild(), state, trap);
        }

        // Calculate the various slot contents
        boolean anyMatch = (window.result2 == CombatEffectType.NONE);
        // A real outcome maps to its own symbol; NONE gets a random symbol from 0 to 7.
        int trapId = (window.result2 != CombatEffectType.NONE) ? TrapChestReel.statusEffectId(window.result2) : random.nextInt(8);

        int slot2Id, slot3Id;
        if (anyMatch == false) {
            // All three slots show the trap's symbol
            slot3Id = trapId;
            slot2Id = trapId;
        } else {
            // Drawing 0–6 and skipping over trapId yields a different symbol in 0–7: with trapId
            // 3, a draw of 3 becomes 4, while a draw of 2 stays 2.
            slot3Id = random.nextInt(7);
            if (slot3Id >= trapId) slot3Id++;
            // For NONE, at least one of the last two reels always differs from trapId, so all
            // three never match.
            if (random.nextFloat() < 0.5) {
                // Two of the three slots show the same symbol
                if (random.nextBoolean()) {
                    slot2Id = trapId;
                } else {
                    slot2Id = slot3Id;
                    slot3Id = trapId;
                }
            } else {
                // Only the first slot shows this symbol
                int otherId = random.nextInt(7);
                if (otherId >= trapId) otherId++;
                // Reels two and three can still share a symbol when otherId equals the first draw.
                slot2Id = slot3Id;
                slot3Id = otherId;
            }
        }

        // Stop each slot on its symbol in turn
        UiHelper.runAfterDelay(new RevealTrapRunnable(this, trapId), 0.1f);
        UiHelper.runAfterDelay(new ShowSlotTask(this, slot2Id), 0.3f);
        UiHelper.runAfterDelay(new HideSlotTask(this, slot3Id), 0.5f);

        // Then reveal the result
        UiHelper.runAfterDelay(new ResultRevealTask(this, anyMatch), 1.5f);
    }

}
