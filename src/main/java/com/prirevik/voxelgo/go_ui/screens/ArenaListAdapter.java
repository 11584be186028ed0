/*
 * Supplies rows to the arena screen's virtual list, reading everything from the owning
 * ArenaScreen's arenaData and hasChallengerRow. The list has two widget pools: pool 0 for opponent
 * rows and pool 1 for the single challenger header. When the challenger section is shown, list
 * positions run challenger rows, then the header, then league rows. Without it, positions map
 * straight onto leagueData. fill creates widgets lazily, bind writes opponent data into pool-0
 * rows, and getItemCount returns 0 until arenaData arrives.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.widgets.ArenaOpponentRow;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;

final class ArenaListAdapter extends WidgetRecycler {

    private ArenaScreen screen;

    ArenaListAdapter(ArenaScreen a) {
        screen = a;
    }

    @Override
    public int getPoolCount() {
        return 2;
    }

    @Override
    public int getPoolIndex(int index) {
        // Only the position just after the last challenger is the header: with 3 challenger rows,
        // position 3 is pool 1 and every other position is pool 0.
        return screen.hasChallengerRow && index == screen.arenaData.challengerLeagueData.size() ? 1 : 0;
    }

    @Override
    public void bind(int index, WidgetGroup w) {
        if (this.getPoolIndex(index) != 1) {
            ArenaOpponentRow row = (ArenaOpponentRow) w;
            ArenaOpponentInfo opponent;
            int rowIndex;
            if (screen.hasChallengerRow) {
                if (index < screen.arenaData.challengerLeagueData.size()) {
                    opponent = screen.arenaData.challengerLeagueData.get(index);
                    rowIndex = index;
                } else {
                    // League rows sit after the challengers and the header, so with 3 challengers,
                    // list position 5 maps to leagueData index 5 - 3 - 1 = 1.
                    rowIndex = index - screen.arenaData.challengerLeagueData.size() - 1;
                    opponent = screen.arenaData.leagueData.get(rowIndex);
                }
            } else {
                opponent = screen.arenaData.leagueData.get(index);
                rowIndex = index;
            }
            // A row is treated as the player's own when its user ID equals the player's
            // getLastUpdate value.
            boolean isSelf = opponent.playerRow.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getLastUpdate();
            boolean isPromotion = screen.isPromotionRow(index);
            boolean nextFlagged = screen.isNextRowFlagged(index);
            row.bindOpponent(rowIndex, opponent, screen.arenaData.yourTier, screen.arenaData.yourDivision, isSelf, isPromotion,
                    screen.arenaData.promotePositions, nextFlagged);
            // The row whose rowIndex equals yourRank - 2 becomes the tutorial target, so with
            // yourRank 5 it is rowIndex 3. Both branches reschedule the tutorial timer, so
            // targeting is re-evaluated after each bind.
            if (rowIndex == screen.arenaData.yourRank - 2) {
                row.setTutorialTargeted(true);
                TutorialManager.scheduleTimer(0.25f);
            } else {
                row.setTutorialTargeted(false);
                TutorialManager.scheduleTimer(0.25f);
            }
        }
    }

    @Override
    public WidgetGroup fill(int index, WidgetGroup w) {
        if (this.getPoolIndex(index) == 1) {
            // The header has no per-row data, so a recycled header widget is returned unchanged.
            return w == null ? screen.createChallengerHeader() : w;
        }
        ArenaOpponentRow row;
        // New rows get the screen's shared row listener once, and recycled rows keep it.
        if (w == null) {
            row = new ArenaOpponentRow(screen.skin, screen.arenaType);
            row.setCallback(screen.rowListener);
            w = row;
        }

        return w;
    }

    @Override
    public int getSpacing() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // With the challenger section the count adds the header: 3 challengers plus 10 league rows
        // gives 14 items.
        return screen.arenaData == null ? 0 : screen.hasChallengerRow ? 1 + screen.arenaData.challengerLeagueData.size()
                + screen.arenaData.leagueData.size() : screen.arenaData.leagueData.size();
    }

}
