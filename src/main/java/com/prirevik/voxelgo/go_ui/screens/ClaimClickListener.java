/*
 * Handles a tap on a battle mode card. An unavailable mode shows an error. With no key left, it
 * either offers a diamond-priced reset through a PopupDialog, whose ClaimCallback resets the mode
 * on accept, or shows that no reset is possible. With a key, it opens a MountainScreen unless the
 * mode's unlock time is still in the future.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ClaimClickListener extends ClickTapListener
{
    /**
     * Package-visible so ClaimCallback can read which mode to reset.
     */
    final BattleMode battleMode;
    private MountainCardStack cardStack;

    /**
     * Constructs a tap listener that opens the given battle mode, or offers
     * to reset it for diamonds when no key is left.
     */
    ClaimClickListener( MountainCardStack cardStack, MountainSelectScreen screen, BattleMode battleMode )
    {
        this.cardStack = cardStack;
        this.battleMode = battleMode;
    }

    // Handle tap event
    @Override
    public final void onTap( InputEvent event )
    {
        if ( !DifficultyModeHelper.isModeAvailable( battleMode, cardStack.screen.gameSession, cardStack.progressData ) )
        {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky( AboutLabels.MODE_UNAVAILABLE, false );
            return;
        }
        // Having a key means the named count for the mode's key name is above 0; 0 or less sends
        // the tap to the reset branch.
        boolean hasKey = com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedCount( DifficultyModeHelper.getNameKey( battleMode ) ) > 0;
        if ( !hasKey )
        {
            if ( MountainCardStack.canBuyMoreAttempts( cardStack, battleMode ) )
            {
                String dialogBody = AboutLabels.RESET_CONFIRM_BODY.toString();
                int cost = DifficultyModeHelper.getDiamondCost( com.prirevik.voxelgo.GameHolder.game.getPlayer(), battleMode );
                // The price shown comes from the player's cost for this mode, passed through
                // getDiamondPrice.
                int diamondCost = DifficultyModeHelper.getDiamondPrice( battleMode, cost );
                new PopupDialog( new ClaimCallback( this ), AboutLabels.RESET_CONFIRM_TITLE, diamondCost, ResourceType.DIAMONDS, dialogBody ).show();
            }
            else
            {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky( AboutLabels.RESET_UNAVAILABLE, false );
            }
        }
        else
        {
            long nextUnlockTime = com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount( DifficultyModeHelper.getCooldownType( battleMode ) );
            long now = TimeUtil.serverNow();
            // A time strictly later than server time means the mode is still cooling down; a time
            // equal to now counts as ready.
            if ( nextUnlockTime > now )
            {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky( AboutLabels.MODE_NOT_READY, false );
            }
            else
            {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen( new MountainScreen( battleMode ) );
            }
        }
    }

}
