package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.EquipResult;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

/**
 * One gear slot of a hero: the equipped item in full colour, or the item the slot needs, dimmed.
 * With showStatus the red dot marks a slot whose item can be equipped or crafted now. A tap hands
 * the hero and the slot to the listener.
 */
public class GearSlot extends Stack {
    private final UnitData unit;
    private final StarLevel slot;
    private final ItemTypeCell icon;
    private final boolean showStatus;
    private boolean selected;
    private int slotState;
    MessageHandler listener;

    public GearSlot(AtlasSkin skin, boolean compact, UnitData unit, StarLevel slot) {
        this(skin, compact, unit, slot, false);
    }

    public GearSlot(AtlasSkin skin, boolean compact, UnitData unit, StarLevel slot, boolean showStatus) {
        this.unit = unit;
        this.slot = slot;
        this.showStatus = showStatus;
        this.icon = new ItemTypeCell(skin);
        this.icon.setTouchable(Touchable.disabled);
        add(this.icon);
        setTouchable(Touchable.enabled);
        addListener(new GearSlotTapListener(this));
        refresh();
    }

    /** The item shown: the one equipped in the slot, else the one the slot takes. */
    /** The item icon of the slot (CraftResultCallback flies a copy from it). */
    public final ItemTypeCell getIcon() {
        return icon;
    }

    public final ItemType getItemType() {
        ItemSlot equipped = this.unit.getItemSlot(this.slot);
        if (equipped != null && equipped.getSelected() != null) {
            return equipped.getSelected();
        }
        return UnitStats.getGearStat(this.unit.getKind(), this.unit.getRarity(), this.slot);
    }

    public final boolean isEquipped() {
        return this.unit.getItemSlot(this.slot) != null;
    }

    /** Reads the slot state again from the player's items, unless the hero is being promoted. */
    public final void refresh() {
        if (this.slotState != EquipResult.PROMOTING) {
            this.slotState = isEquipped() ? EquipResult.SLOT_FULL
                    : HeroActions.getEquipStatus(GameHolder.game.getPlayer(), this.unit, this.slot, GameMain.getContentUpdate());
        }
        showState();
    }

    /** One of the EquipResult codes. */
    public final void setSlotState(int state) {
        this.slotState = state;
        showState();
    }

    public final int getSlotState() {
        return this.slotState;
    }

    private void showState() {
        ItemType item = getItemType();
        if (item != null) {
            this.icon.setItem(item);
        }
        // Only an equipped slot, or one taking part in a promotion, is drawn in full colour.
        this.icon.setDimmed(this.slotState != EquipResult.SLOT_FULL && this.slotState != EquipResult.PROMOTING);
        this.icon.setRedDotVisible(this.showStatus && (this.slotState == EquipResult.CAN_EQUIP || this.slotState == EquipResult.CAN_CRAFT));
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        this.icon.setHighlight(selected);
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setListener(MessageHandler listener) {
        this.listener = listener;
    }

    public final UnitData getUnit() {
        return this.unit;
    }

    public final StarLevel getSlot() {
        return this.slot;
    }
}
