/*
 * Dialog for donating war stamina to another guild member, opened either from a chat request
 * message or with a user id, name and requested amount. When the active war is not yet loaded, it
 * asks the server for guild war info and shows a loading label; otherwise it calls populate at
 * once. populate builds a spinner capped at the allowed amount, a cancel button and a donate
 * button, plus labels that name the recipient and the requested amount.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class WarStaminaDialog extends ResourceDialog {
    TextButton staminaButton;

    public WarStaminaDialog(ChatMessage message) {
        // The requested amount comes from the COUNT extra through Integer.parseInt, which throws
        // NumberFormatException when the text is not a whole number.
        this(message.sender.basicInfo.userID, message.sender.basicInfo.name, Integer.parseInt(message.extra.get(ChatExtraKey.COUNT)));
    }

    public WarStaminaDialog(long userId, String userName, int requested) {
        super(AboutLabels.donateStaminaTitle);
        if(com.prirevik.voxelgo.GameHolder.game.getActiveWar() == null) {
            // War data is not loaded yet: request it and show a loading label meanwhile
            Class responseType = ChampionRosterMessage.class;
            RequestGuildWarInfo request = new RequestGuildWarInfo();
            // The response listener is registered before the request is sent, and it is given the
            // same user id, name and amount that this constructor received.
            request.addResponseListener(responseType, new MessageHandler(this, request, userId, userName, requested));
            this.scrollContent.add(WidgetFactory.contentLabelSized(AboutLabels.loading, 14)).expand();
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(request);
        } else {
            this.populate(userId, userName, requested);
        }

    }

    /** Closes the dialog. */
    public final void dismiss() {
        this.close();
    }

    final void populate(long userId, String userName, int requested) {
        // Clearing first lets a later call replace the loading label that the constructor shows.
        this.scrollContent.clearChildren();
        Combatant target = null;
        Combatant own = null;
        if(com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
            own = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
            target = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(userId);
        }

        int maxAmount;
        if(own == null || target == null) {
            // Without an active war, or when either unit is missing from the ally roster, the cap
            // falls back to 1.
            maxAmount = 1;
        } else {
            // The cap is the smaller of the local unit's getMaxHealth and the target's getDefense,
            // so 30 and 20 give 20.
            maxAmount = Math.min(own.getMaxHealth(), target.getDefense());
        }

        StaminaSpinner spinner = new StaminaSpinner(this, this.skin, maxAmount);
        // The starting value never exceeds the cap: with a cap of 20, a request of 25 starts at 20
        // and a request of 5 starts at 5.
        spinner.setValue(Math.min(maxAmount, requested));
        spinner.setValueListener(new WarCountdownListener(this));
        Button cancelButton = WidgetFactory.blueButton(this.skin, AboutLabels.cancel);
        cancelButton.addListener(new ReturnClickListener(this));
        // The button is created showing the spinner's starting value, and its click listener is
        // given the spinner itself and the target user id.
        this.staminaButton = WidgetFactory.resourceButton(this.skin, AboutLabels.donateStamina, ResourceType.WAR_STAMINA, spinner.getValue(), StandardButtonTheme.GREEN);
        this.staminaButton.addListener(new WarActionClickListener(this, userId, spinner));
        Table buttons = new Table();
        buttons.add(cancelButton).width(UiHelper.percentOfWidth(20.0F)).expandX();
        buttons.add(this.staminaButton).width(UiHelper.percentOfWidth(20.0F)).expandX();
        this.scrollContent.add(spinner).padTop(UiHelper.scaleDp(10.0F));
        this.scrollContent.row();
        this.scrollContent.add(WidgetFactory.contentLabelSized(AboutLabels.donateTo.format(userName), 14));
        this.scrollContent.row();
        // The recipient line, filled from the target's getRange and getDefense, is shown only when
        // the target unit was found.
        if(target != null) {
            this.scrollContent.add(WidgetFactory.contentLabelSized(AboutLabels.recipientStamina.format(Integer.valueOf(target.getRange()), Integer.valueOf(target.getDefense())), 14));
            this.scrollContent.row();
        }
        this.scrollContent.add(WidgetFactory.contentLabelSized(AboutLabels.staminaRequested.format(Integer.valueOf(requested)), 14));
        this.scrollContent.row();
        this.scrollContent.add(buttons).expandX().padTop(UiHelper.scaleDp(20.0F)).fillX().padBottom(UiHelper.scaleDp(10.0F));
    }
}
