/*
 * Builds one tappable card in the hire picker grid: an owner name, a read-only hero portrait and a
 * footer that depends on the entry's state. refreshContent clears and rebuilds the whole content
 * table, then records whether the entry's timestamp is still in the future. On every frame, act
 * compares that flag with the current server time and rebuilds when they differ. As a result, a
 * card switches from its countdown to its price by itself once the cooldown ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoData;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class HeroCard extends PressableStack {
    private BattleMode battleMode;
    private HireHeroPickerScreen screen;
    /**
     * Whether entry.timestamp was later than server time at the last rebuild; act uses it to
     * detect the moment that changes.
     */
    private boolean cooldownActive;
    private InfoData entry;
    private Table contentTable;

    public HeroCard(final HireHeroPickerScreen screen, final InfoData entry, final BattleMode battleMode) {
        this.screen = screen;
        this.entry = entry;
        this.battleMode = battleMode;
        contentTable = new Table();
        // The background is added before the content table so the Stack draws it underneath.
        this.add(WidgetFactory.panelBackground(screen.skin));
        this.add(contentTable);
        this.refreshContent();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Example: with a timestamp of 5000 ms, at 4990 the flag and the expression are both true,
        // so nothing happens; at 5010 the expression turns false, differs from the flag, and the
        // card is rebuilt once.
        if (cooldownActive != entry.timestamp > TimeUtil.serverNow()) {
            this.refreshContent();
        }

    }

    private void refreshContent() {
        contentTable.clearChildren();
        TextLabel ownerLabel = WidgetFactory.buttonLabelColored(entry.serverData.ownerName, 12, "white");
        HeroPortrait portrait = new HeroPortrait(screen.skin, RankDisplayStyle.NORMAL);
        portrait.setUnitData(entry.unit, null, false);
        portrait.setAspectIcon(NotificationPref.ASPECT_SORT_ON.isEnabled(), UnitStats.getHeroTag(entry.unit.getKind()), 0.0f, 0.0f, 0.0f);
        portrait.setTypeIcon(NotificationPref.ROLE_SORT_ON.isEnabled(), UnitStats.getRole(entry.unit.getKind()));
        portrait.showMercIcon(true);
        portrait.setReadOnly(true);
        contentTable.add(ownerLabel).expandX().padTop(UiHelper.scaleDp(10.0f));
        contentTable.row();
        contentTable.add(portrait).size(screen.cardSize).expand().fill().pad(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f));
        contentTable.row();
        // The level check comes first, so a hero above the player's getSize() value shows the
        // unlock text even while its cooldown is also running; animated is false in both locked
        // branches and true only in the hireable one.
        if (entry.unit.getLevel() > GameHolder.game.getPlayer().getSize()) {
            this.animated = false;
            portrait.setLocked(true);
            portrait.setLevelColor(Colors.get("bold_red"));
            TextLabel levelLabel = WidgetFactory.wrappedContentLabel(AboutLabels.UNLOCKS_AT_TEAM_LEVEL.format(entry.unit.getLevel()), 1);
            contentTable.add(levelLabel).expandX().fillX();
        } else if (entry.timestamp > TimeUtil.serverNow()) {
            this.animated = false;
            portrait.setLocked(true);
            // The countdown runs toward entry.timestamp, which the picker screen sets to the hire
            // time plus the reset interval.
            TimedCountdownLabel countdown = WidgetFactory.plainNumberBadge(entry.timestamp, FontStyle.Button, 12, "white");
            countdown.setPrefix(AboutLabels.AVAILABLE_IN + " ");
            countdown.setTimeFormat(2);
            contentTable.add(countdown).expandX().fillX().padBottom(UiHelper.scaleDp(5.0f));
        } else {
            this.animated = true;
            // The price is recomputed from the server data for this battle mode on every rebuild;
            // a value of 0 or less shows no price row, only a 5 dp spacer so the card keeps a
            // bottom gap.
            int cost = MercenaryUtils.getCountByType(entry.serverData, battleMode);
            if (cost > 0) {
                Image goldIcon = new Image(screen.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)), Scaling.fit);
                Label costLabel = WidgetFactory.contentLabel(UiHelper.formatCompactInt(cost));
                Table costTable = new Table();
                // The gold icon is sized to 1.5 times the label's preferred height, so it scales
                // with the font.
                costTable.add(goldIcon).size(costLabel.getPrefHeight() * 1.5f).expandX().right().padRight(UiHelper.scaleDp(2.0f));
                costTable.add(costLabel).expandX().left().padLeft(UiHelper.scaleDp(2.0f));
                contentTable.add(costTable).expandX().fillX().padBottom(UiHelper.scaleDp(3.0f));
            } else {
                contentTable.add().height(UiHelper.scaleDp(5.0f));
            }
        }

        // Recorded after building, so the next act call compares against the state just drawn.
        cooldownActive = entry.timestamp > TimeUtil.serverNow();
    }
}
