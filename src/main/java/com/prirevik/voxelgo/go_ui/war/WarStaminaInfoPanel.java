/*
 * Builds a dialog with the player's war stamina meter, a countdown to the next point or a full
 * notice, and a text about regeneration. The figures come from the player's Combatant in the
 * active war's ally roster. A WarStaminaTimerListener swaps timerContainer's content when the
 * countdown ends. That is why timerTable and timerContainer are package-visible.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

/**
 * Dialog showing the player's war stamina and its regeneration.
 */
public final class WarStaminaInfoPanel extends ResourceDialog {


    Table timerTable;
    Container<Actor> timerContainer;

    public WarStaminaInfoPanel() {
        super(AboutLabels.warStaminaTitle);

        // Without an active war the error is reported silently and the constructor returns,
        // leaving only what the ResourceDialog constructor built.
        BattleSnapshot combatSim = com.prirevik.voxelgo.GameHolder.game.getActiveWar();
        if (combatSim == null) {
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(new Throwable("No active war, war stamina does not apply"));
            return;
        }

        // Null when the player has no unit in the ally roster; later uses either check for null or
        // pass it to WarHelper as is.
        Combatant staminaData = combatSim.getAllyRosterView().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
        long regenerateTime;
        if (staminaData == null) {
            regenerateTime = 0;
        }
        else if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
            // Used as a duration in the active-player info text below.
            regenerateTime = WarHelper.getRegeneratedStamina(staminaData, TimeUtil.serverNow());
        } else {
            regenerateTime = com.prirevik.voxelgo.GameHolder.getPerkValue(com.prirevik.voxelgo.GameHolder.game.getGuild(), GuildPerk.WAR_STAMINA_GENERATION_INTERVAL);
        }


        // Current stamina is read from getMaxHealth, and is 0 without a combatant.
        int currentStamina = staminaData != null ? staminaData.getMaxHealth() : 0;
        int maxStamina = WarHelper.getMaxStamina(staminaData);
        long regenTimeRemaining = WarHelper.getRegenTimeRemaining(staminaData);

        StaminaMeter staminaMeter = new StaminaMeter(skin, ResourceType.WAR_STAMINA, false, true, false);

        TextLabel restoreLabel = WidgetFactory.contentLabelSized(AboutLabels.nextStaminaIn, 12);
        // The countdown targets an absolute server time, serverNow plus the remaining regen time,
        // rather than a relative duration.
        TimedCountdownLabel timerLabel = WidgetFactory.numberBadge(TimeUtil.serverNow() + regenTimeRemaining, FontStyle.Heading, 12, "green");
        timerLabel.setTimeFormat(2);

        timerLabel.setListener(new WarStaminaTimerListener(this, staminaData, staminaMeter));

        timerTable = new Table();
        timerTable.add(restoreLabel).padRight(UiHelper.scaleDp(2));
        timerTable.add(timerLabel);
        // At or above maximum, e.g. 10 of 10, a full heading replaces the timer; below it, e.g. 7
        // of 10, the label and countdown show.
        timerContainer = new Container<>(currentStamina >= maxStamina ? WidgetFactory.headingLabelSized(AboutLabels.staminaFull, 14) : timerTable);

        // Only a combatant whose getKind is Faction.ACTIVE sees the regeneration duration; a null
        // combatant or any other kind gets the inactive text.
        TextLabel staminaSavedLabel = WidgetFactory.wrappedContentLabelSized(staminaData != null && staminaData.getKind() == Faction.ACTIVE ? AboutLabels.staminaActiveInfo.format(LocalizedStrings.formatDuration(regenerateTime, 2)) : AboutLabels.staminaInactiveInfo, 14, 1);

        Table table = new Table();
        table.add(staminaMeter).width(UiHelper.scaleDp(125)).pad(UiHelper.scaleDp(10));
        table.add(timerContainer);
        Stack stack = WidgetFactory.panelBackground(this.skin);
        stack.add(table);
        Button button = WidgetFactory.blueButton(this.skin, AboutLabels.close);
        button.addListener(new WarStaminaButtonListener(this));

        Table table2 = new Table();
        Table table3 = new Table();

        table3.add(staminaSavedLabel).width(UiHelper.percentOfWidth(60f)).center();
        table2.add(button).center().width(UiHelper.percentOfWidth(20f));

        // The meter and timer sit on a panel background in bottomContent. topContent gets the info
        // text, padded from the top by 1.25 times that row's preferred height, and then the close
        // button.
        bottomContent.add(stack).expand().top().fillX().padTop(UiHelper.scaleDp(1));
        topContent.row();
        topContent.add(table3).expand().center().pad(table.getPrefHeight() * 1.25f, UiHelper.scaleDp(20), UiHelper.scaleDp(25), UiHelper.scaleDp(20));
        topContent.row();
        topContent.add(table2).expandX().center().bottom();

    }
}
