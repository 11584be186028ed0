/*
 * Builds the guild rename dialog: a text field prefilled with the current name, an error label, a
 * cancel button and a button priced in guild influence. GuildNameTextListener validates the name
 * as it is edited. The cost button's GuildNameSubmitListener does the final check, charges
 * influence and sends the change, and it writes the new name into the optional callback field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

/**
 * Shows guild influence as its only resource type and lays out at the top.
 */
public final class GuildNameDialog extends ResourceDialog {

    /** Currency types for this dialog. */
    private static final EnumSet<ResourceType> currencyTypes = EnumSet.of(ResourceType.GUILD_INFLUENCE);

    /**
     * Package-visible so the submit listener can read the typed name.
     */
    DialogTextField nameField;
    private Button cancelButton;
    private LabeledButton costButton;
    private boolean submitted = false;
    /**
     * Package-visible so the text listener can write validation messages into it.
     */
    Label errorLabel;

    public GuildNameDialog(DialogTextField callback) {
        super(AboutLabels.GUILD_NAME_TITLE);
        allowDismiss(true);

        GuildView guild = GameHolder.game.getGuild();
        // A null guild name becomes an empty string, so both the field and the submit listener's
        // comparison start from a non-null name.
        String currentName = guild.getGuildName() == null ? "" : guild.getGuildName();

        nameField = WidgetFactory.textField(skin, currentName);
        nameField.getStyle().messageFontColor = Colors.get("white");
        nameField.setMessageText(AboutLabels.GUILD_NAME_HINT);

        cancelButton = WidgetFactory.sizedColorButton(skin, AboutLabels.CANCEL, 16, StandardButtonTheme.BLUE);
        cancelButton.addListener(new GuildNameCloseListener(this));

        // The cost shown is read once at build time; the submit listener reads it again when
        // charging.
        int changeCost = FeatureFlags.getGuildNameCost();

        costButton = WidgetFactory.rewardButton(skin, ResourceType.GUILD_INFLUENCE, changeCost, StandardButtonTheme.GREEN);
        // The current name is handed over so that submitting it unchanged just closes the dialog.
        costButton.addListener(new GuildNameSubmitListener(this, currentName, callback));

        // Starts as a single space and is filled by the text listener as the name is edited.
        errorLabel = WidgetFactory.headingLabelSized(" ", 14);

        nameField.setListener(new GuildNameTextListener(this));

        Table nameTable = new Table();
        nameTable.add(nameField).expandX().fillX().minWidth(UiHelper.scaleDp(165));

        // The layout has three rows: the error label and the name field each span two columns,
        // then cancel and cost sit side by side.
        topContent.add(errorLabel).colspan(2).expandX();
        topContent.row();
        topContent.add(nameTable).colspan(2).expandX().fillX().padBottom(UiHelper.scaleDp(5));
        topContent.row();
        topContent.add(cancelButton).expandX().minWidth(UiHelper.percentOfWidth(20)).padBottom(UiHelper.scaleDp(10));
        topContent.add(costButton).expandX().minWidth(UiHelper.percentOfWidth(20)).padBottom(UiHelper.scaleDp(10));
    }

    @Override
    protected final boolean isTopAligned() {
        return true;
    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return currencyTypes;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
