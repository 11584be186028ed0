package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.ItemSourceFinder;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * A row on a panel background. Built from a source, it shows the source's icon, description and
 * tooltip, and a tap opens the source (or, while it is locked, the source's dialog). Built from an
 * item, it shows the item with its name and owned count, then one row for each place the item can
 * be had.
 */
public final class ShardItemRow extends Stack {
    private ShopItem source;
    private Runnable beforeOpen;

    /** beforeOpen, when not null, runs before the source opens, e.g. to close a popup. */
    public ShardItemRow(AtlasSkin skin, ShopItem source, Runnable beforeOpen) {
        this.source = source;
        this.beforeOpen = beforeOpen;
        add(WidgetFactory.panelBackground(skin));
        Table row = new Table();
        row.pad(UiHelper.scaleDp(5.0f));
        Actor icon = source.createActor(skin);
        if (icon != null) {
            row.add(icon).size(UiHelper.scaleDp(40.0f)).padRight(UiHelper.scaleDp(5.0f));
        }
        Table texts = new Table();
        String description = source.getDescription();
        if (description != null) {
            texts.add(WidgetFactory.wrappedContentLabel(description, Align.left)).expandX().fillX();
            texts.row();
        }
        Actor tooltip = source.getTooltip();
        if (tooltip != null) {
            texts.add(tooltip).expandX().left();
        }
        row.add(texts).expandX().fillX();
        add(row);
        if (source.isClickable()) {
            setTouchable(Touchable.enabled);
            addListener(new SourceTapListener(this));
        }
    }

    public ShardItemRow(AtlasSkin skin, ItemType item) {
        add(WidgetFactory.panelBackground(skin));
        Table rows = new Table();
        rows.pad(UiHelper.scaleDp(5.0f));
        Table header = new Table();
        header.add(new ItemTypeCell(skin, item, GameHolder.game.getPlayer().getCountOfTier(item))).size(UiHelper.scaleDp(50.0f)).padRight(UiHelper.scaleDp(5.0f));
        TextLabel name = WidgetFactory.buttonLabel(LocalizedStrings.getItemName(item));
        header.add(name).expandX().left();
        rows.add(header).expandX().fillX();
        for (ShopItem itemSource : ItemSourceFinder.getItemSourcesWithBase(item, GameHolder.game.getPlayer())) {
            rows.row();
            rows.add(new ShardItemRow(skin, itemSource, null)).expandX().fillX().padTop(UiHelper.scaleDp(5.0f));
        }
        add(rows);
    }

    public final ShopItem getSource() {
        return this.source;
    }

    final void openSource() {
        if (this.source.isLocked()) {
            this.source.openDialog();
            return;
        }
        if (this.beforeOpen != null) {
            this.beforeOpen.run();
        }
        this.source.open();
    }
}
