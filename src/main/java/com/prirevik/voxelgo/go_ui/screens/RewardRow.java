/*
 * Lays out a merchant offer as one horizontal table row: the icon on the left, an optional hero
 * count, an expanding spacer, and then the price badge at the right edge.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;

import java.util.List;

/**
 * One merchant offer: the reward, how many heroes can use it (items only) and its price in the
 * offer's currency. A locked (sold) offer is greyed.
 */
final class RewardRow extends Table {
    final Loadout reward;

    RewardRow(MerchantScreen screen, AtlasSkin skin, Loadout reward, List heroes) {
        this.reward = reward;
        RewardIcon icon = new RewardIcon(skin, reward.getSettings());
        // The icon's level shows the reward's quantity setting.
        icon.setLevel(reward.getSettings().quantity);
        this.add(icon).size(UiHelper.percentOfWidth(15.0f)).pad(UiHelper.scaleDp(5.0f));
        // The count cell is added only when heroes is non-empty, so such rows have one fewer cell
        // before the spacer.
        if (!heroes.isEmpty()) {
            this.add(WidgetFactory.contentLabel(Integer.toString(heroes.size()))).padLeft(UiHelper.scaleDp(5.0f));
        }
        // The empty expanding cell pushes the badge to the row's right edge.
        this.add().expandX();
        // The price comes from MerchantTrader, using the screen's merchant and event view, and is
        // not read from the reward.
        int cost = MerchantTrader.getRefreshCost(screen.merchant, reward, screen.eventView);
        // A locked offer gets the gray badge theme, and any other gets green.
        this.add(new CountBadge(skin, reward.getMode(), cost, reward.isLocked() ? StandardButtonTheme.GRAY : StandardButtonTheme.GREEN)).padRight(UiHelper.scaleDp(5.0f));
        if (reward.isLocked()) {
            this.setColor(Color.GRAY);
        }
    }
}
