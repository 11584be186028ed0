/*
 * Fills the content table inherited from InfoWidget with one of five popup layouts, one per
 * constructor: hero heading with skill slots and gear icons, a unit grid with optional title and
 * description, a title over wrapped text, a single wrapped text, or a unit tooltip with portrait,
 * name, level and description. The boolean passed to InfoWidget is fixed in most forms, given by
 * the caller in the single-text form and computed from the touch position in the tooltip form.
 * Sizes go through UiHelper as scaled dp or a percentage of screen width.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnitInfoPanel extends InfoWidget {
    public UnitInfoPanel(AtlasSkin skin, HeroPortrait portrait) {
        super(skin, true);
        // Without a portrait, or for one of the default character type, the content stays empty.
        if (portrait != null && portrait.unitType != CharacterType.DEFAULT) {
            UnitData unit = portrait.getUnitData();
            HeroTag stats = UnitStats.getHeroTag(unit.getKind());
            Table headingTable = new Table();
            headingTable.add(WidgetFactory.headingLabelSized(LocalizedStrings.getUnitName(unit.getKind()), 14));
            // expandX with right alignment pushes the aspect label and its icon to the right edge,
            // away from the name.
            headingTable.add(WidgetFactory.contentLabelSized(UiHelper.getAspectLabel(stats), 14)).expandX().right();
            headingTable.add(new Image(skin.getDrawable(UiHelper.getHeroTagIconPath(stats)))).size(UiHelper.scaleDp(30.0f));
            Table equipTable = new Table();
            equipTable.add(WidgetFactory.headingLabelSized(AboutLabels.skillsHeader, 14));
            // One skill slot per rarity except NONE, skipping rarities for which this unit kind
            // has no skill (DEFAULT).
            for (Rarity rarity : Rarity.getCachedValues()) {
                if (rarity != Rarity.NONE) {
                    UnitTag item = SkillStats.getSkillForRarity(unit.getKind(), rarity);
                    if (!(item == UnitTag.DEFAULT)) {
                        UnitTag groupSlot = SkillStats.getSkillForRarity(unit.getKind(), rarity);
                        int skillLvl = unit.getSkillLevel(item);
                        EquipmentSlot itemButton = new EquipmentSlot(skin, groupSlot, unit.getKind());
                        // The level badge sits bottom-right only for skills above level zero.
                        if (skillLvl > 0) {
                            itemButton.add(new Container<>(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(unit.getSkillLevel(item)), 10)).bottom().right());
                        }
                        // The slot is marked through setSelected2 when the unit holds no items of
                        // that rarity.
                        itemButton.setSelected2(unit.getItemCount(rarity) <= 0);
                        equipTable.add(itemButton).size(UiHelper.scaleDp(30.0f)).space(UiHelper.scaleDp(5.0f));
                    }
                }
            }
            equipTable.row();
            equipTable.add(WidgetFactory.headingLabelSized(AboutLabels.itemsHeader, 14));
            for (StarLevel starLevel : StarLevel.getValues()) {
                ItemTypeCell itemIcon2 = new ItemTypeCell(skin, UnitStats.getGearStat(unit.getKind(), unit.getRarity(), starLevel));
                // A gear icon is dimmed when findSkill returns nothing for its star level.
                if (unit.findSkill(starLevel) == null) {
                    itemIcon2.setDimmed(true);
                }
                equipTable.add(itemIcon2).size(UiHelper.scaleDp(30.0f)).space(UiHelper.scaleDp(5.0f));
            }
            this.content.padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
            this.content.add(headingTable).expandX().fillX();
            this.content.row();
            this.content.add(equipTable).left();
        }
    }

    public UnitInfoPanel(AtlasSkin skin, Collection<UnitData> data, CharSequence title, CharSequence description, boolean isPlayer, BattleMode mode) {
        super(skin, true);
        // Enabled touch lets this popup itself receive input.
        setTouchable(Touchable.enabled);
        // The title row is added only for a non-empty title; the description below follows the
        // same rule.
        if (title != null && title.length() > 0) {
            this.content.add(WidgetFactory.headingLabelSized(title, 16)).padBottom(UiHelper.scaleDp(5.0f));
            this.content.row();
        }
        Table unitGridHolder = new Table();
        UnitGrid grid = new UnitGrid(skin, new ItemViewProvider(this, false, skin));
        // The collection is copied because setUnits takes a List.
        List<UnitData> unitList = new ArrayList<>();
        unitList.addAll(data);
        grid.setUnits(unitList, mode, true, UiHelper.percentOfWidth(10.0f), UiHelper.scaleDp((float) -4));
        unitGridHolder.add(grid);
        this.content.add(unitGridHolder).padBottom(UiHelper.scaleDp(5.0f));
        this.content.row();
        if (description != null && description.length() > 0) {
            this.content.add(WidgetFactory.wrappedContentLabel(description, 12)).fill();
        }
        this.content.pad(UiHelper.scaleDp(12.0f));
    }

    public UnitInfoPanel(AtlasSkin skin, CharSequence title, CharSequence description, boolean isPlayer) {
        super(skin, false);
        TextLabel titleLabel = WidgetFactory.headingLabelSized(title, 16);
        TextLabel desc = WidgetFactory.wrappedContentLabelSized(description, 14, 8);
        this.content.add(titleLabel).expandX().left().padLeft(UiHelper.scaleDp(5.0f));
        this.content.row();
        // The description is at least 40% of the screen width and grows to fill the row; both
        // labels share a 5dp left inset.
        this.content.add(desc).minWidth(UiHelper.percentOfWidth(40.0f)).expandX().fillX().padBottom(UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(5.0f));
    }

    public UnitInfoPanel(AtlasSkin skin, CharSequence text, boolean above) {
        super(skin, above);
        // Fixed at 40% of the screen width, so the text wraps at that width; above goes straight
        // to InfoWidget.
        this.content.add(WidgetFactory.wrappedContentLabelSized(text, 14, 8)).width(UiHelper.percentOfWidth(40.0f));
    }

    public UnitInfoPanel(AtlasSkin skin, UnitData unit, Vector2 stPos, boolean isPlayer) {
        // Shown above the touch point when it lies in the upper half of the screen.
        super(skin, !(stPos.y < com.prirevik.voxelgo.GameHolder.game.getMainStage().getHeight() / 2.0f));
        HeroPortrait portrait = new HeroPortrait(skin, RankDisplayStyle.PLAIN);
        portrait.setUnitData(unit, null, isPlayer);
        Table labelTab = new Table();
        // Holds the level to display: the raw level for non-player units, and for player units the
        // value UnitStats.getLevelEnemyDisplay maps it to.
        int signedStPos = unit.getLevel();
        if (isPlayer) {
            signedStPos = UnitStats.getLevelEnemyDisplay(unit.getLevel());
        }
        labelTab.add(WidgetFactory.contentLabel(unit.getName())).left();
        labelTab.row();
        labelTab.add(WidgetFactory.contentLabel(AboutLabels.capacityFormat.format(Integer.valueOf(signedStPos)))).left();
        Label description = WidgetFactory.contentLabel(LocalizedStrings.getUnitDescription(unit.getKind()));
        // Read before wrapping is enabled, since a wrapping libGDX Label reports no single-line
        // preferred width; the spanning column then takes the smaller of 200dp and this width, so
        // a 150dp description keeps 150dp and a 320dp one wraps at 200dp.
        float descWidth = description.getPrefWidth();
        description.setWrap(true);
        this.content.add(portrait).size(UiHelper.scaleDp(40.0f));
        this.content.add(labelTab).expandX().left();
        this.content.row();
        this.content.add(description).colspan(2).width(Math.min(UiHelper.scaleDp(200.0f), descWidth));
    }
}
