package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

/**
 * Head of the craft list: the item being worked towards for a hero's gear slot, with its name,
 * description and the count the player owns, and a button that asks the listener to equip it in
 * the slot. refresh reads the count again after a craft.
 */
public final class CraftHeroWidget extends Table {
    private final UnitData hero;
    private final StarLevel slot;
    private final ItemType item;
    private final ItemTypeCell itemIcon;
    private final CraftListListener listener;

    public CraftHeroWidget(AtlasSkin skin, UnitData hero, StarLevel slot, ItemType item, CraftListListener listener) {
        this.hero = hero;
        this.slot = slot;
        this.item = item;
        this.listener = listener;
        this.itemIcon = new ItemTypeCell(skin, item);
        // The owned count shows even when it is 0 or 1.
        this.itemIcon.setSlotZeroUnlocked(true);
        this.itemIcon.setSlotOneUnlocked(true);
        add(this.itemIcon).size(UiHelper.scaleDp(60.0f)).padRight(UiHelper.scaleDp(10.0f));
        Table texts = new Table();
        TextLabel name = WidgetFactory.headingLabel(LocalizedStrings.getItemName(item));
        texts.add(name).expandX().left();
        texts.row();
        texts.add(WidgetFactory.wrappedContentLabel(LocalizedStrings.getItemDescription(item), Align.left)).expandX().fillX();
        add(texts).expandX().fillX();
        Button equipButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(25.0f), "common/common/icon_checkmark", CircularButtonTheme.GREEN);
        ActorExtensions.setTutorialName(equipButton, ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON.name());
        equipButton.addListener(new EquipClickListener(this));
        add(equipButton).size(UiHelper.scaleDp(40.0f)).padLeft(UiHelper.scaleDp(5.0f));
        refresh();
    }

    public final ItemTypeCell getItemIcon() {
        return this.itemIcon;
    }

    public final void refresh() {
        this.itemIcon.setCount(GameHolder.game.getPlayer().getCountOfTier(this.item));
    }

    /** Asks the listener to equip the item; it checks the hero, the slot and the player's items. */
    final void requestEquip() {
        if (this.listener != null) {
            this.listener.onRefresh(this.hero, this.item, this.slot);
        }
    }
}
