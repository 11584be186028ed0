/*
 * Row of heroes converted to unit state and sorted by tier in a UnitGrid. Its slots come from
 * SortedItemsContentProvider, and a View All button beside the grid opens the full list through
 * OpenItemListScreenListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SortedItemsTable extends Table {

    public SortedItemsTable(AtlasSkin context, List<HeroData> items, boolean canZoomDetails, String title) {
	    boolean b = false;
        List heroDisplay = new ArrayList<UnitData>();
        for (HeroData hero : items) {
        	heroDisplay.add(GameHelper.unitToState(hero));
        }
        // Only the converted copy is sorted; the button's listener receives the original items in
        // their given order.
        Collections.sort(heroDisplay, UnitComparators.byTier);
        UnitGrid list = new UnitGrid(context, new SortedItemsContentProvider(this, context));
        // Same parameter pattern as in SparringDialog, here with 33dp portraits and a -3dp spacing
        // value.
        list.setUnits(heroDisplay, BattleMode.DEFAULT, false, UiHelper.scaleDp(33.0f), UiHelper.scaleDp(-3.0f));
        Button viewAll = WidgetFactory.blueButton(context, AboutLabels.viewAllText);
        viewAll.addListener(new OpenItemListScreenListener(this, items, title));
        this.add(list).expandX().padBottom(UiHelper.scaleDp(4.0f)).left().padLeft(UiHelper.scaleDp(5.0f));
        this.add(viewAll).right().padRight(UiHelper.scaleDp(5.0f));
        // Because b is always false, the button shows only when canZoomDetails is false.
        viewAll.setVisible(!canZoomDetails ? true : b);
    }
}
