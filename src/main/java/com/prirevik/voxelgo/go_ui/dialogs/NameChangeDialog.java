/*
 * Builds the dialog for changing the player's name: a text field prefilled with the current name
 * plus a random-name button, an error label, a cancel button and a confirm button. The confirm
 * button shows a diamond price when the name-change discount value is above zero, and a plain
 * confirm label otherwise. NameTextListener and NameGeneratorListener give live feedback, while
 * NameSubmitListener validates, charges and sends the new name, receiving the force flag.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

/****************************************************************
 *<h3>NameChangeDialog</h3><p>Displays a simple prompt to enter a player's name.
 ****************************************************************/
public class NameChangeDialog extends ResourceDialog {

    /**
     * Package-visible so the submit and generator listeners can read and set the text.
     */
    DialogTextField nameField;
    private Button cancelButton;
    private LabeledButton costButton;
    private boolean submitted = false;
    /**
     * Set by the submit listener to the trimmed name on each tap.
     */
    protected String newName;
    /**
     * Written by the text and generator listeners as the name changes.
     */
    Label errorLabel;

    /**
     * force is only forwarded to the submit listener, where it makes an unchanged name still go
     * through the change.
     */
    public NameChangeDialog(final boolean force) {
        super(AboutLabels.NAME_CHANGE_TITLE);
        allowDismiss(true);

        PlayerData player = GameHolder.game.getPlayer();
        nameField = WidgetFactory.textField(skin, player.getPlayerName() == null ? "" : player.getPlayerName());
        nameField.getStyle().messageFontColor = Colors.get("white");
        nameField.setMessageText(AboutLabels.NAME_HINT);

        final float BUTTON_ICON_SIZE = UiHelper.scaleDp(40);
        Button generateButton = WidgetFactory.iconButton(skin, BUTTON_ICON_SIZE,
                "common/common/icon_name_generator", CircularButtonTheme.BLUE);
        generateButton.addListener(new NameGeneratorListener(this));

        cancelButton = WidgetFactory.sizedColorButton(skin, AboutLabels.CANCEL, 16, StandardButtonTheme.BLUE);
        cancelButton.addListener(new NameCloseListener(this));

        // For example, a value of 50 gives a diamond button priced 50, while 0 gives the plain
        // confirm label.
        int discount = NameValidator.getNameChangeDiscount(player);
        if (discount > 0) {
            costButton = WidgetFactory.rewardButton(skin, ResourceType.DIAMONDS, discount, StandardButtonTheme.GREEN);
        } else {
            costButton = WidgetFactory.sizedColorButton(skin, AboutLabels.CONFIRM, 16, StandardButtonTheme.BLUE);
        }

        costButton.addListener(new NameSubmitListener(this, force, player));

        errorLabel = WidgetFactory.headingLabelSized(" ", 14);

        nameField.setListener(new NameTextListener(this));

        Table nameTable = new Table();
        nameTable.add(nameField).expandX().fillX().minWidth(UiHelper.scaleDp(165));
        // The generate button is 40dp wide, and its height comes from UiHelper.getScaledHeight
        // applied to its up drawable at that width.
        nameTable.add(generateButton).padLeft(UiHelper.scaleDp(2)).size(BUTTON_ICON_SIZE,
                UiHelper.getScaledHeight(generateButton.getStyle().up, BUTTON_ICON_SIZE));

        topContent.add(errorLabel).colspan(2).expandX();
        topContent.row();
        topContent.add(nameTable).colspan(2).expandX().fillX().padBottom(UiHelper.scaleDp(5));
        topContent.row();
        topContent.add(cancelButton).expandX().minWidth(UiHelper.percentOfWidth(20)).padBottom(UiHelper.scaleDp(10));
        topContent.add(costButton).expandX().minWidth(UiHelper.percentOfWidth(20)).padBottom(UiHelper.scaleDp(10));
    }

    /**
     * Defaults to force false, so an unchanged name just closes the dialog.
     */
    public NameChangeDialog() {
        this(false);
    }

    @Override
    protected final boolean isTopAligned() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
