/*
 * Builds a three-column summary panel for dungeon floors: a heading, a stats table on the left, a
 * one-pixel vertical divider, and a rewards table on the right, closed by a horizontal divider
 * across all three columns. One constructor summarises a single TurnState. The other summarises a
 * whole DungeonHistoryMessage by building a TurnState from each log entry and totalling values
 * across entries. In both, rewards are split into resource icons and item icons, each laid out
 * three to a row. All layout happens in the constructors, and the widget keeps no state of its own
 * afterwards.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.map.TurnState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.go_ui.widgets.ItemIconWidget;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.DungeonHistoryMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DungeonFloorSummary extends Table {
    /**
     * Single-floor layout. The header formats floor.getX() with floorTitleFormat. The stats rows
     * run in this order: explored (getY() followed by "%"), width (getW()), turns, well, shrine.
     * Rewards come from floor.getEvents().
     */
    public DungeonFloorSummary(DungeonLogScreen screen, TurnState floor, AtlasSkin skin) {
        Stack header = WidgetFactory.panelBackground(skin);
        Table headerTable = new Table();
        Table rewardsTable = new Table();
        Table statsTable = new Table();
        Table resourceTable = new Table();
        Table itemTable = new Table();
        headerTable.add((Actor)WidgetFactory.headingLabel(AboutLabels.floorTitleFormat.format(floor.getX()))).expandX().center().pad(UiHelper.scaleDp(5.0F));
        header.add((Actor)headerTable);
        TextLabel widthLabel = WidgetFactory.contentLabel(AboutLabels.widthTitle);
        TextLabel wellLabel = WidgetFactory.contentLabel(AboutLabels.wellTitle);
        TextLabel turnsLabel = WidgetFactory.contentLabel(AboutLabels.turnsTitle);
        TextLabel shrineLabel = WidgetFactory.contentLabel(AboutLabels.shrineTitle);
        Table checkBoxTable = new Table();
        Stack shrineCheck = new Stack();
        // The shrine checkbox is a Stack of a 30dp unchecked button image under a 28dp check
        // image. The check is toggled by visibility from the SHRINE flag rather than being left
        // out of the stack.
        checkBoxTable.add((Actor)(new Image(skin.getDrawable("base/retheme/button_standard_off")))).size(UiHelper.scaleDp(30.0F));
        shrineCheck.add((Actor)checkBoxTable);
        Image checkImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/white_check"), Scaling.fit);
        checkImage.setVisible(floor.hasFlag(DungeonObjectType.SHRINE));
        Table checkTable = new Table();
        checkTable.add((Actor)checkImage).size(UiHelper.scaleDp(28.0F));
        shrineCheck.add((Actor)checkTable);
        statsTable.add((Actor)WidgetFactory.contentLabel(AboutLabels.exploredLabel)).expandX().left();
        statsTable.add((Actor)WidgetFactory.contentLabel(floor.getY() + "%")).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor)widthLabel).expandX().left();
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(floor.getW()))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor)turnsLabel).expandX().left();
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(floor.getTurns()))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor)wellLabel).expandX().left();
        // The well row comes from a flag, so it can only show 0 or 1 for a single floor.
        int wellCount = floor.hasFlag(DungeonObjectType.WELL) ? 1 : 0;
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(wellCount))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor)shrineLabel).expandX().left();
        statsTable.add((Actor)shrineCheck).expandX().right();
        int resourceCount = 0;
        int itemCount = 0;

        // Each drop goes into at most one table. A non-DEFAULT resourceType is checked first, so a
        // drop that also carries an itemType is shown only as a resource. Drops with both types
        // DEFAULT are skipped and not counted.
        for (RewardDrop drop : floor.getEvents()) {
            if (drop.resourceType != ResourceType.DEFAULT) {
                ItemIconWidget resourceIcon = new ItemIconWidget(skin, drop.resourceType, drop.quantity);
                resourceTable.add((Actor)resourceIcon).size(UiHelper.scaleDp(30.0F)).pad(UiHelper.scaleDp(8.0F));
                ++resourceCount;
                // A new row starts after every third icon: counts 3, 6, … end a row, so 7 resource
                // drops lay out as 3, 3, 1.
                if (resourceCount % 3 == 0) {
                    resourceTable.row();
                }
            } else if (drop.itemType != ItemType.DEFAULT) {
                ItemTypeCell itemIcon = new ItemTypeCell(skin);
                itemIcon.setItem(drop.itemType);
                itemIcon.setCount(drop.quantity);
                itemTable.add((Actor)itemIcon).size(UiHelper.scaleDp(30.0F)).pad(UiHelper.scaleDp(8.0F));
                ++itemCount;
                if (itemCount % 3 == 0) {
                    itemTable.row();
                }
            }
        }

        // If neither table received an icon, the rewards column shows only noRewardsText and the
        // empty tables are never added.
        if (resourceCount + itemCount > 0) {
            rewardsTable.add((Actor)WidgetFactory.contentLabel(AboutLabels.rewardsTitle)).expandX();
            rewardsTable.row();
            rewardsTable.add((Actor)resourceTable).expandX().center();
            rewardsTable.row();
            rewardsTable.add((Actor)itemTable).expandX().center();
        } else {
            rewardsTable.add((Actor)WidgetFactory.contentLabel(AboutLabels.noRewardsText)).expandX().center();
        }

        // Outer grid: row one is the header spanning three columns. Row two is stats (46% of
        // screen width), a 1dp divider that fills the row height, then rewards (46%). Row three is
        // a 1dp horizontal divider spanning all three columns.
        this.add((Actor)header).colspan(3).expandX().center();
        this.row();
        this.add((Actor) statsTable).expandX().left().top().width(UiHelper.percentOfWidth(46.0F)).padTop(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
        this.add((Actor)(new Image(skin.getDrawable("common/common/divider_vert_black")))).width(UiHelper.scaleDp(1.0F)).expandY().fillY();
        this.add((Actor)rewardsTable).expandX().right().width(UiHelper.percentOfWidth(46.0F)).padTop(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
        this.row();
        this.add((Actor)(new Image(skin.getDrawable("common/common/divider_horiz_black")))).expandX().fillX().height(UiHelper.scaleDp(1.0F)).colspan(3);
    }

    /**
     * History layout. The header is historyTitle, and the stats rows run shrines, wells, height,
     * width, turns. Each row is computed by its own pass over history.logs, building a fresh
     * TurnState per entry. An empty logs list gives zeros in every row and empty reward tables.
     */
    public DungeonFloorSummary(DungeonLogScreen screen, DungeonHistoryMessage history, AtlasSkin skin) {
        Stack header = WidgetFactory.panelBackground(skin);
        Table headerTable = new Table();
        Table statsTable = new Table();
        Table resourceTable = new Table();
        Table itemTable = new Table();
        Table rewardsTable = new Table();
        headerTable.add((Actor)WidgetFactory.headingLabel(AboutLabels.historyTitle)).expandX().center().pad(UiHelper.scaleDp(5.0F));
        header.add((Actor)headerTable);
        TextLabel widthLabel = WidgetFactory.contentLabel(AboutLabels.widthTitle);
        TextLabel wellLabel = WidgetFactory.contentLabel(AboutLabels.wellsTitle);
        TextLabel turnsLabel = WidgetFactory.contentLabel(AboutLabels.turnsTitle);
        TextLabel shrineLabel = WidgetFactory.contentLabel(AboutLabels.shrinesTitle);
        TextLabel hLabel = WidgetFactory.contentLabel(AboutLabels.heightTitle);
        statsTable.add((Actor) shrineLabel).expandX().left();
        // Counts entries whose TurnState has the SHRINE flag, e.g. 5 entries with 2 shrines show
        // "2". The wells row below counts the same way.
        int shrines=0;
        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);
            if(turn.hasFlag(DungeonObjectType.SHRINE)) {
                shrines++;
            }
        }
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(shrines))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor) wellLabel).expandX().left();
        int wells=0;
        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);
            if(turn.hasFlag(DungeonObjectType.WELL)) {
                wells++;
            }
        }
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(wells))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor) hLabel).expandX().left();
        // h, w and turns are plain int sums of getH(), getW() and getTurns() over every entry.
        // Totals beyond Integer.MAX_VALUE would wrap.
        int h=0;
        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);
            h+=turn.getH();
        }
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(h))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor) widthLabel).expandX().left();
        int w=0;
        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);
            w+=turn.getW();
        }
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(w))).expandX().right();
        statsTable.row().padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        statsTable.add((Actor) turnsLabel).expandX().left();
        int turns=0;
        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);
            turns+=turn.getTurns();
        }
        statsTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(turns))).expandX().right();
        // Unlike the single-floor layout, the rewards title is always added here and there is no
        // no-rewards text, even when both tables end up empty.
        rewardsTable.add((Actor)WidgetFactory.contentLabel(AboutLabels.rewardsTitle)).expand().center().top();
        rewardsTable.row();
        // item drops of all floors, merged by item type
        ArrayList<RewardDrop> dropList = new ArrayList<RewardDrop>();
        Map<ItemType, RewardDrop> mapping = new HashMap<ItemType, RewardDrop>();
        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);
            for (RewardDrop loop : turn.getEvents()) {
                if (loop.itemType != ItemType.DEFAULT) {
                    // The first drop of an item type is stored as is. Later drops of that type add
                    // their quantity into that stored object, so drops of 2 and 3 of one item
                    // become one entry of 5.
                    if(mapping.containsKey(loop.itemType)) {
                        RewardDrop rewardDrop = mapping.get(loop.itemType);
                        rewardDrop.quantity += loop.quantity;
                    }
                    else {
                        mapping.put(loop.itemType, loop);
                    }
                }
            }
        }
        // Icon order follows HashMap iteration over the types, not the order of the logs.
        dropList.addAll(mapping.values());
        int itemCount = 0;
        for (RewardDrop drop : dropList) {
            // Every entry already has a non-DEFAULT itemType, since the map only accepted those.
            if (drop.itemType != ItemType.DEFAULT) {
                ItemTypeCell itemIcon = new ItemTypeCell(skin);
                itemIcon.setItem(drop.itemType);
                itemIcon.setCount(drop.quantity);
                itemTable.add((Actor)itemIcon).size(UiHelper.scaleDp(30.0F)).pad(UiHelper.scaleDp(8.0F));
                ++itemCount;
                if (itemCount % 3 == 0) {
                    itemTable.row();
                }
            }
        }
        int resourceCount = 0;
        // Resources are merged by type in collectRewards. Here their icons are built with the
        // skin-only constructor and then setData and setCount, unlike the single-floor layout.
        ArrayList<RewardDrop> items = collectRewards(history);
        for (RewardDrop drop : items) {
            if (drop.resourceType != ResourceType.DEFAULT) {
                ItemIconWidget resourceIcon = new ItemIconWidget(skin);
                resourceIcon.setData(drop.resourceType);
                resourceIcon.setCount(drop.quantity);
                resourceTable.add((Actor)resourceIcon).size(UiHelper.scaleDp(30.0F)).pad(UiHelper.scaleDp(8.0F));
                ++resourceCount;
                if (resourceCount % 3 == 0) {
                    resourceTable.row();
                }
            }
        }

        // The resource table sits above the item table in the rewards column, and both are aligned
        // to the top.
        rewardsTable.add((Actor)resourceTable).expandX().center().top();
        rewardsTable.row();
        rewardsTable.add((Actor)itemTable).expand().center().top();
        this.add((Actor)header).colspan(3).expandX().center().top();
        this.row();
        this.add((Actor) statsTable).expandX().left().top().width(UiHelper.percentOfWidth(46.0F)).padTop(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
        this.add((Actor)(new Image(skin.getDrawable("common/common/divider_vert_black")))).width(UiHelper.scaleDp(1.0F)).expandY().fillY();
        this.add((Actor)rewardsTable).expandX().right().width(UiHelper.percentOfWidth(46.0F)).padTop(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
        this.row();
        this.add((Actor)(new Image(skin.getDrawable("common/common/divider_horiz_black")))).expandX().fillX().height(UiHelper.scaleDp(1.0F)).colspan(3);
    }

    // resource drops of all floors, merged by resource type
    private static ArrayList<RewardDrop> collectRewards(DungeonHistoryMessage history) {
        ArrayList<RewardDrop> rewards = new ArrayList<RewardDrop>();
        // Holds one RewardDrop per resource type. Quantities of later drops are added into that
        // object, e.g. 10 and 15 of one resource become 25.
        Map<ResourceType, RewardDrop> byResource = new HashMap<ResourceType, RewardDrop>();

        for(DungeonFloorLogData data : history.logs) {
            TurnState turn = new TurnState(data);

            for(RewardDrop loop : turn.getEvents()) {
                // Drops whose resourceType is DEFAULT are skipped, so item-only drops never reach
                // the result.
                if (loop.resourceType != ResourceType.DEFAULT) {
                    if(byResource.containsKey(loop.resourceType)) {
                        RewardDrop old = byResource.get(loop.resourceType);
                        old.quantity += loop.quantity;
                    }
                    else {
                        byResource.put(loop.resourceType, loop);
                    }
                }
            }
        }
        // Returns a new list in HashMap value order. An empty history yields an empty list.
        rewards.addAll(byResource.values());
        return rewards;
    }
}
