package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

/**
 * Dialog that shows, for each rarity from the one the player's unit has up to the maximum,
 * the items of that unit; or a message when the unit already has the maximum rarity.
 */
public final class UnitRarityWidget extends ResourceDialog {
    
    private CharacterType unit;

    public UnitRarityWidget(final CharacterType unit) {
        super(AboutLabels.unitRarityTitle.format(LocalizedStrings.getUnitName(unit)));
        this.unit = unit;
        scrollContent.clearChildren();
        // With no state, every rarity from the lowest up to the content maximum is listed.
        UnitData state = GameHolder.game.getPlayer().getUnit(this.unit);
        ItemRarity maxRarity = ContentHelper.getContentStats().getMaxRarity();
        // The message branch below is reached only when the unit's mode is at or above the maximum
        // rarity.
        if (state == null || state.getRarity().ordinal() < maxRarity.ordinal()) {
            for (ItemRarity ir : ItemRarity.getCachedValues()) {
                // Rarities are compared by ordinal. DEFAULT and anything above the content maximum
                // are left out.
                if (ir == ItemRarity.DEFAULT) {
                    continue;
                }
                if (ir.ordinal() > maxRarity.ordinal()) {
                    continue;
                }
                // Skip rarities the user has that are lower than this
                if (state != null && state.getRarity().ordinal() > ir.ordinal()) {
                    continue;
                }
                
                CharacterType cType = this.unit;
                Table block = new Table();
                Table rarityBlock = new Table();
                for (StarLevel star : StarLevel.getValues()) {
                    ItemType iType = UnitStats.getGearStat(cType, ir, star);
                    ItemTypeCell tp = new ItemTypeCell(this.skin, iType);
                    // Slot zero is unlocked only for real item types, not the DEFAULT or
                    // GENERIC_ORANGE placeholders.
                    tp.setSlotZeroUnlocked(iType != ItemType.DEFAULT && iType != ItemType.GENERIC_ORANGE);
                    tp.setSlotOneUnlocked(true);
                    tp.setCount(GameHolder.game.getPlayer().getCountOfTier(iType));
                    tp.setCountVisible(true);
                    tp.setNameVisible(true);
                    rarityBlock.add(tp).size(UiHelper.percentOfWidth(10)).expandX().pad(UiHelper.scaleDp(3)).padLeft(UiHelper.scaleDp(15)).padRight(UiHelper.scaleDp(15));
                    // The row breaks only when the third icon is added. With 5 star levels this
                    // gives 3 icons, then 2; everything past the third goes on the second row.
                    if (rarityBlock.getChildren().size == 3) {
                        rarityBlock.row();
                    }
                }
                Stack background = WidgetFactory.panelBackground(this.skin);
                background.add(rarityBlock);
                
                Label label = WidgetFactory.buttonLabelColored("", 16, "white");
                label.setText(LocalizedStrings.getRarityName(ir));
                // The label color is looked up by the rarity's icon path name.
                label.setColor(Colors.get(UiHelper.getRarityIconPath(ir)));
                block.add(label).expandX();
                block.row();
                block.add(background).expandX();
                scrollContent.add(block).expandX().fillX();
                scrollContent.row();
                
            }
            return;
        }
        Table table = new Table();
        table.add(WidgetFactory.contentLabelSized(AboutLabels.maxRarityReached, 18)).center().expand().fill();
        scrollContent.add(table);
        scrollContent.row();
    }
}
