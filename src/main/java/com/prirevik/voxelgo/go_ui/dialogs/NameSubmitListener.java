/*
 * Validates and applies a player rename on tap. The trimmed name must be 3 to 16 characters and
 * pass the reserved-name check; each failure shows an error and leaves the dialog open. An
 * unchanged name closes the dialog unless force is set. Otherwise the diamond balance is compared
 * with the name-change discount value. If the balance covers it, the name is changed locally,
 * SetPlayerName is sent and the dialog closes; if not, a diamond prompt opens.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.logic.PlayerNameHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SetPlayerName;

final class NameSubmitListener extends ClickTapListener {
    
    private NameChangeDialog dialog;
    private boolean force;
    private PlayerData player;

    NameSubmitListener(NameChangeDialog dialog, boolean force, PlayerData player) {
        this.dialog = dialog;
        this.force = force;
        this.player = player;
    }

    @Override
    public void onTap(InputEvent event) {
        // The name is trimmed and stored on the dialog, so " abc " is checked and sent as "abc".
        dialog.newName = this.dialog.nameField.getText().trim();
        if (dialog.newName.length() < 3) {
            GameHolder.game.getScreenManager().getCurrentScreen()
                    .showErrorMessage(AboutLabels.NAME_TOO_SHORT_ERROR);
            return;
        } else if (dialog.newName.length() > 16) {
            GameHolder.game.getScreenManager().getCurrentScreen()
                    .showErrorMessage(AboutLabels.NAME_TOO_LONG_ERROR);
            return;
        }

        if (!NameValidator.isValidName(dialog.newName, GameHolder.game.getConfig().reservedNames)) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.INVALID_NAME_ERROR);
            return;
        }

        if (!force && dialog.newName.equals(dialog.playerProfile.getPlayerName())) {
            this.dialog.close();
            return;
        }

        int playerCrowns = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.DIAMONDS);
        playerCrowns = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.DIAMONDS);
        if (playerCrowns < NameValidator.getNameChangeDiscount(this.player)) {
            UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "NameChange", null);
        } else {
            int diamondDiscount = NameValidator.getNameChangeDiscount(GameHolder.game.getPlayer());
            // A value of 0 passes without looking at diamonds; for example, a value of 50 passes
            // with 50 diamonds, while 49 diamonds opens the prompt.
            if (diamondDiscount == 0
                    || diamondDiscount <= GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.DIAMONDS)) {
                try {
                    PlayerNameHelper.changeName(GameHolder.game.getPlayer(),
                            dialog.newName, GameHolder.game.getConfig().reservedNames);
                    SetPlayerName setName = new SetPlayerName();
                    setName.name = dialog.newName;
                    GameHolder.game.getNetwork().send(setName);
                } catch (ClientErrorCodeException cece) {
                    CommandHandler.showCommandError(cece, null);
                }
                dialog.close();
            } else {
                UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "NameChange", null);
            }
        }
    }
}
