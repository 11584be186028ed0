/*
 * Validates and applies a guild rename on tap. The name must be 3 to 16 characters and pass the
 * reserved-name check, and an unchanged name just closes the dialog. If guild influence covers the
 * cost, influence is reduced, the local guild name is updated, the callback field is set and a
 * ChangeGuildName message is sent. Otherwise a guild influence prompt opens and the dialog stays.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ChangeGuildName;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class GuildNameSubmitListener extends ClickTapListener {

    /**
     * The name the guild had when the dialog was built, used to skip charging when nothing
     * changed.
     */
    private String name;
    private GuildNameDialog dialog;
    private DialogTextField callback;

    GuildNameSubmitListener(GuildNameDialog dialog, String name, DialogTextField callback) {
        this.dialog = dialog;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onTap(InputEvent event) {
        String newName = this.dialog.nameField.getText();
        // Length is checked on the untrimmed text; for example, "ab" (2 characters) or any
        // 17-character name stops here with an error.
        if (newName.length() > 16 || newName.length() < 3) {
            GameHolder.game.getScreenManager().getCurrentScreen()
                    .showErrorMessage(AboutLabels.GUILD_NAME_LENGTH_ERROR);
            return;
        }

        if (!NameValidator.isValidName(newName, GameHolder.game.getConfig().reservedNames)) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.INVALID_GUILD_NAME);
            return;
        }

        if (newName.equals(name)) {
            this.dialog.close();
            return;
        }

        GuildView guildView = GameHolder.game.getGuild();
        int influence = guildView.getInfluence();
        int changeCost = FeatureFlags.getGuildNameCost();
        // Equal influence is enough: with a cost of 100 and influence of 100 the rename goes
        // through and leaves 0.
        if (influence < changeCost) {
            UINavHelper.showGetResourcePrompt(ResourceType.GUILD_INFLUENCE, "GuildNameChange", null);
        } else {
            GameHolder.game.getPlayer().getLastUpdate();
            // Unused reason string
            (new String[1])[0] = "guild name change";

            // Local guild state is updated before the server message is sent.
            guildView.setInfluence(influence - changeCost);
            guildView.setGuildName(newName);
            
            if (callback != null) {
                callback.setText(newName);
            }
            
            ChangeGuildName changeName = new ChangeGuildName();
            changeName.name = newName;
            GameHolder.game.getNetwork().send(changeName);
            
            dialog.close();
        }
    }
}
