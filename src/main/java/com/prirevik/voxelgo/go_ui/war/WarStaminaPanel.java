/*
 * Dialog that asks the player to confirm a war stamina request. The constructor looks up the
 * player's combatant in the active war and derives how much stamina they can still use. It builds
 * a meter plus a value area that switches between a full-stamina heading and a regen countdown. It
 * shares valueContainer and detailTable with StaminaValueListener, which swaps between them when
 * the countdown ends, and hands the capped amount to ConfirmRequestListener for the confirm
 * button.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.Tier;

public final class WarStaminaPanel extends ResourceDialog {

    /**
     * Holds either the full-stamina heading or detailTable; StaminaValueListener rewrites it.
     */
    Container<Actor> valueContainer;

    Table detailTable;

    public WarStaminaPanel(int i, Tier warPrepNode) {
        super(AboutLabels.assetRef180);
        final BattleSnapshot activeWar = GameHolder.game.getActiveWar();
        // With no active war, the error is reported silently and the constructor returns right
        // after super, so nothing below is built and both fields stay null.
        if (activeWar == null) {
            GameHolder.game.getPlatformServices().handleSilentException(new Throwable("No active war, war stamina does not apply"));
            return;
        }
        final Combatant lookupUnit = activeWar.getAllyRosterView().lookupUnit(GameHolder.game.getPlayer().getUserId());
        // Usable stamina is defense minus range, or 0 when the player has no entry; the request is
        // capped at it. For example, a request of 5 with defense 10 and range 7 gives min 3.
        int i2 = lookupUnit != null ? lookupUnit.getDefense() - lookupUnit.getRange() : 0;
        int min = Math.min(i, i2);
        long regeneratedStamina = lookupUnit != null ? GameHolder.game.getActiveWar() != null ? WarHelper.getRegeneratedStamina(lookupUnit, TimeUtil.serverNow()) : GameHolder.getPerkValue(GameHolder.game.getGuild(), GuildPerk.WAR_STAMINA_GENERATION_INTERVAL) : 0;
        int maxHealth = lookupUnit != null ? lookupUnit.getMaxHealth() : 0;
        int maxStamina = WarHelper.getMaxStamina(lookupUnit);
        long regenTimeRemaining = WarHelper.getRegenTimeRemaining(lookupUnit);
        final StaminaMeter staminaMeter = new StaminaMeter(this.skin, ResourceType.WAR_STAMINA, false, true, false);
        TextLabel contentLabelSized = WidgetFactory.contentLabelSized(AboutLabels.assetAp, 12);
        // The badge counts down to server now plus the remaining regen time; its listener
        // re-evaluates the value area when it ends.
        TimedCountdownLabel numberBadge = WidgetFactory.numberBadge(TimeUtil.serverNow() + regenTimeRemaining, FontStyle.Heading, 12, "green");
        numberBadge.setTimeFormat(2);
        numberBadge.setListener(new StaminaValueListener(this, lookupUnit, staminaMeter));
        this.detailTable = new Table();
        this.detailTable.add(contentLabelSized).padRight(UiHelper.scaleDp(2.0f));
        this.detailTable.add(numberBadge);
        // The initial choice uses the same maxHealth-versus-max-stamina test as
        // StaminaValueListener, so both paths show the heading when stamina is full.
        this.valueContainer = new Container<>(maxHealth >= maxStamina ? WidgetFactory.headingLabelSized(AboutLabels.assetAO, 14) : this.detailTable);
        // Only an ACTIVE member sees the text with the formatted regeneratedStamina duration; any
        // other kind, or no entry, gets the alternative text.
        TextLabel wrappedContentLabelSized = WidgetFactory.wrappedContentLabelSized(lookupUnit != null && lookupUnit.getKind() == Faction.ACTIVE ? AboutLabels.assetAP.format(LocalizedStrings.formatDuration(regeneratedStamina, 2)) : AboutLabels.assetAQ, 14, 1);
        Table table = new Table();
        table.add(staminaMeter).width(UiHelper.scaleDp(120.0f)).pad(UiHelper.scaleDp(10.0f));
        table.add(this.valueContainer);
        Stack panelBackground = WidgetFactory.panelBackground(this.skin);
        panelBackground.add(table);
        Button blueButton = WidgetFactory.blueButton(this.skin, AboutLabels.assetRef334);
        blueButton.addListener(new CancelClickListener(this));
        Button blueButton2 = WidgetFactory.blueButton(this.skin, AboutLabels.assetRef331);
        // The confirm handler receives the capped min, while the prompt below shows the uncapped
        // i.
        blueButton2.addListener(new ConfirmRequestListener(this, min, lookupUnit, activeWar, warPrepNode));
        Table table2 = new Table();
        Table table3 = new Table();
        table3.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetRef333.format(Integer.valueOf(i)), 14, 1)).expandX().fillX();
        table3.row();
        table3.add(wrappedContentLabelSized).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        table3.row();
        table3.add(WidgetFactory.contentLabel(AboutLabels.assetSD));
        table3.row();
        table3.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetRef332, 14, 1)).expandX().fillX();
        table2.add(blueButton).center().expandX().width(UiHelper.percentOfWidth(20.0f));
        table2.add(blueButton2).expandX().width(UiHelper.percentOfWidth(20.0f));
        this.bottomContent.add(panelBackground).expand().top().fillX().padTop(UiHelper.scaleDp(1.0f));
        // Top padding is 5% more than the meter row's preferred height, e.g. 100 becomes 105.
        this.topContent.add(table3).expand().fillX().pad(table.getPrefHeight() * 1.05f, UiHelper.scaleDp(20.0f), UiHelper.scaleDp(25.0f), UiHelper.scaleDp(20.0f));
        this.topContent.row();
        this.topContent.add(table2).expandX().fillX().center().bottom();
    }
}
