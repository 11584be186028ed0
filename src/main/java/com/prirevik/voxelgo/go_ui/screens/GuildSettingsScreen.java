/*
 * Reuses the guild creation form to edit an existing guild. buildContent fills the form from the
 * given GuildInfo, and the save button's listener calls createGuild, which sends an
 * EditGuildMessage and brings the guild summary screen to the top. Each can-check asks
 * FeatureFlags, using the player's display mode, whether that field may be edited, and canEditName
 * always refuses, so the name stays fixed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.EditGuildMessage;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.errors.ErrorCode;

public final class GuildSettingsScreen extends CreateGuildScreen {
    /**
     * The source of the initial form values; it is read only in buildContent and is not updated
     * after saving.
     */
    private GuildInfo settingsMessage;

    public GuildSettingsScreen(GuildInfo guild) {
        super(AboutLabels.guildSettingsTitle);
        this.settingsMessage = guild;
    }

    @Override
    public final void buildContent() {
        // super.buildContent must run first so the fields and pickers exist before they are
        // filled.
        super.buildContent();
        setAccessType(this.settingsMessage.newMemberPolicy, true);
        this.nameField.setText(this.settingsMessage.basicInfo.name);
        this.descriptionField.setText(this.settingsMessage.motto);
        setSize(this.settingsMessage.minTeamLevel, true);
        setIconType(this.settingsMessage.basicInfo.emblem);
        setTimeZone(this.settingsMessage.timeZone);
    }

    @Override
    protected final boolean canEditName() {
        return false;
    }

    @Override
    protected final void createGuild() {
        // The name is not sent; the message carries only the emblem, minimum level, motto, member
        // policy, guild id and time zone.
        String motto = this.descriptionField.getText();
        EditGuildMessage message = new EditGuildMessage();
        message.emblem = this.iconType;
        message.minLevel = this.memberStepper.getValue();
        message.motto = motto;
        message.newMemberPolicy = this.accessType;
        message.guildId = com.prirevik.voxelgo.GameHolder.game.getPlayer().getBonusTime();
        message.timeZone = this.getTimeZoneId();
        // The summary screen is brought up right after sending, without waiting for the server's
        // reply.
        this.appContext.getNetwork().send(message);
        this.screenManager.bringToTop(GuildSummaryScreen.class);
    }

    @Override
    protected final void openTimeZonePicker() {
        // Without permission, an error is shown instead of the picker.
        if (FeatureFlags.canOpenTimeZonePicker(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
            super.openTimeZonePicker();
        } else {
            this.showErrorFromResult(ErrorCode.GUILD_SETTINGS_PERMISSION_ERROR);
        }
    }

    @Override
    public final boolean canRenameGuild() {
        return FeatureFlags.canRenameGuild(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
    }

    @Override
    public final boolean canEditDescription() {
        return FeatureFlags.canEditDescription(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
    }

    @Override
    public final boolean canChangeIcon() {
        return FeatureFlags.canChangeIcon(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
    }

    @Override
    public final boolean canChangeSize() {
        return FeatureFlags.canChangeSize(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
    }

    @Override
    public final boolean canChangeAccessType() {
        return FeatureFlags.canChangeAccessType(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode());
    }

    @Override
    protected final LabeledButton createGoldButton() {
        // The save button replaces the parent's gold button, and its taps go through
        // SettingsClickListener.
        LabeledButton button = WidgetFactory.iconPillButton(this.skin, AboutLabels.saveText, StandardButtonTheme.BLUE);
        button.addListener(new SettingsClickListener(this));
        return button;
    }
}
