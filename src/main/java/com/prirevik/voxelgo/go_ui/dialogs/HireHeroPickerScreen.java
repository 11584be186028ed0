/*
 * Screen that lists other players' heroes that can be hired for the slot given by index in one
 * battle mode. The constructor registers HeroListListener and asks the server for the list. When
 * the reply arrives, the listener stores it in hireList and calls onShowContent. That method turns
 * each mercenary into an InfoData with a cooldown end time, sorts the entries, drops those on the
 * excluded panel side and lays out HeroCards three per row. Card taps and hire results read
 * battleMode, index, pending and pickListener back from this screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.events.MessageAction;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.InfoData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.PanelSide;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class HireHeroPickerScreen extends ResourceBarScreen {
    // True for a front-row slot: the hero chooser passes its tier < the front slot count.
    private boolean backRow;
    BattleMode battleMode;
    /**
     * Side length of the portrait inside each HeroCard, in scaled dp.
     */
    final float cardSize = UiHelper.scaleDp(82.0f);
    int index;
    HirePickListener pickListener;
    boolean pending;
    HeroesForHire hireList;
    /**
     * True until the first hire list reply arrives; it chooses the loading text over the no-heroes
     * text when the list is empty.
     */
    boolean showEmptyHint = true;
    private Comparator<InfoData> sortComparator = new HeroSortComparator();

    public HireHeroPickerScreen(BattleMode battleMode, int index, boolean pending, boolean backRow, HirePickListener pickListener) {
        super("HireHeroPickerScreen", AboutLabels.HIRE_HERO_TITLE);
        this.battleMode = battleMode;
        this.index = index;
        this.pending = pending;
        this.backRow = backRow;
        this.pickListener = pickListener;
        // The listener is registered before the request is sent so the reply has a receiver.
        this.registerListener(MessageAction.class, new HeroListListener(this));
        ServerRequests.getHeroesForHire(false);
    }

    @Override
    public final void onShowContent() {
        this.contentTable.clearChildren();
        HeroesForHire heroes = this.hireList;
        List<InfoData> entries = new LinkedList<>();
        if (heroes != null) {
            for (MercenaryHeroData hero : heroes.mercenaries) {
                // Heroes whose ownerID equals GameHolder.game.getPlayer().getId() are left out of the list.
                if (hero.ownerID != GameHolder.game.getPlayer().getUserId()) {
                    InfoData entry = new InfoData();
                    Long hireTime = hero.hireTimes.get(this.battleMode);
                    // A missing or zero hire time gives timestamp 0, which is never in the future,
                    // so the hero shows as available; otherwise the cooldown ends one reset
                    // interval after the hire, e.g. hire time 1,000,000 and interval 3,600,000
                    // give 4,600,000.
                    entry.timestamp = hireTime != null && hireTime > 0L ? hireTime + MercenaryUtils.getResetIntervalMs(this.battleMode) : 0L;
                    entry.serverData = hero;
                    entry.unit = GameHelper.unitToState(hero.heroData);
                    entries.add(entry);
                }
            }

            // Sorting happens before the panel-side filter, so the cards that are kept stay in
            // comparator order.
            Collections.sort(entries, this.sortComparator);
        }

        if (entries.size() == 0) {
            TextLabel label;
            if (this.showEmptyHint) {
                label = WidgetFactory.contentLabel(AboutLabels.LOADING_HEROES);
                this.contentTable.add(label).expand().pad(UiHelper.scaleDp(10.0f));
            } else {
                label = WidgetFactory.wrappedContentLabel(AboutLabels.NO_HEROES_FOR_HIRE, 1);
                this.contentTable.add(label).expand().fillX().pad(UiHelper.scaleDp(10.0f));
            }
        } else {
            boolean noneShown = true;
            int column = 0;
            for (InfoData entry : entries) {
                // skip heroes on the excluded panel side
                if (this.backRow && UnitStats.getPanelSide(entry.unit.getKind()).equals(PanelSide.BACK)
                        || !this.backRow && UnitStats.getPanelSide(entry.unit.getKind()).equals(PanelSide.FRONT)) {
                    continue;
                }

                HeroCard card = new HeroCard(this, entry, this.battleMode);
                card.addListener(new HeroClickListener(this, entry));
                // Three cards per row: with seven cards, the row breaks before the fourth and the
                // seventh, giving rows of 3, 3 and 1.
                if (column == 3) {
                    this.contentTable.row();
                    column = 0;
                }

                this.contentTable.add(card).width(UiHelper.percentOfWidth(30.0f)).height(UiHelper.percentOfWidth(40.0f)).pad(UiHelper.scaleDp(5.0f));
                noneShown = false;
                ++column;
            }

            // Reached only when the panel-side filter removed every entry; backRow picks which of
            // the two empty-row texts is shown.
            if (noneShown) {
                TextLabel emptyLabel = WidgetFactory.wrappedContentLabelSized(this.backRow ? AboutLabels.NO_FRONT_ROW_HEROES : AboutLabels.NO_BACK_ROW_HEROES, 16, 1);
                this.contentTable.add(emptyLabel).expand().fillX().pad(UiHelper.scaleDp(12.0f));
            }
        }

    }
}
