/*
 * Debug dialog that lays out HeroPortrait and SkillButton samples in many states, each beside a
 * line of text saying what should appear, so the widgets can be checked by eye. The constructor
 * builds the samples in order and passes each one to addSection. addSection appends a white
 * divider and a row of sample plus wrapped label to the inherited scrollContent. createUnitView
 * supplies the standard level-85 Chosen One portraits. One SkillButton is driven by two endlessly
 * repeating callback tweens registered on the current screen's updater, using
 * ManaAnimateStartListener and ManaAnimateResetListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.SkillButton;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import aurelienribon.tweenengine.Tween;

public final class UnitViewTest extends ResourceDialog {
    /**
     * Side length of the square combat SkillButton samples: a quarter of the width, computed once
     * when the class is initialized.
     */
    private static final float portraitSize = UiHelper.percentOfWidth(25.0F);

    public UnitViewTest() {
        super("UnitView Test");
        // Each sample puts an inner content table that expands and fills into an outer box. The
        // box is 100 wide by 70 high for the wide layout, 70 by 100 for the tall layout, or a 50dp
        // square. The mercenary icon is checked in all three.
        Table content = new Table();
        HeroPortrait portrait = createUnitView(skin,ItemRarity.GREEN,3,false);
        portrait.setCompactLayout();
        portrait.showMercIcon(true);
        content.add(portrait).expand().fill();
        Table box = new Table();
        box.add(content).height(UiHelper.scaleDp(70.0F)).width(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Mercenary icon hero filling wide box");
        content = new Table();
        portrait = createUnitView(skin,ItemRarity.GREEN,3,false);
        portrait.setCompactLayout();
        portrait.showMercIcon(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).width(UiHelper.scaleDp(70.0F)).height(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Mercenary icon hero filling tall box");
        content = new Table();
        portrait = createUnitView(skin,ItemRarity.GREEN,3,false);
        portrait.showMercIcon(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).size(UiHelper.scaleDp(50.0F));
        this.addSection(box,"Mercenary Icon hero");

        // Empty portrait slots with the plus icon, in the same wide, tall and square boxes. Only
        // the first two use the compact layout.
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setCompactLayout();
        portrait.setPlusIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).height(UiHelper.scaleDp(70.0F)).width(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Plus icon hero slot filling wide box");
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setCompactLayout();
        portrait.setPlusIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).width(UiHelper.scaleDp(70.0F)).height(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Plus icon hero slot filling tall box");
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setPlusIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).size(UiHelper.scaleDp(50.0F));
        this.addSection(box,"Plus icon hero slot");

        // The same three boxes, for an empty slot with the selected highlight turned on.
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setCompactLayout();
        portrait.setSelectedVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).height(UiHelper.scaleDp(70.0F)).width(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Glowing hero slot filling wide box");
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setCompactLayout();
        portrait.setSelectedVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).width(UiHelper.scaleDp(70.0F)).height(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Glowing hero slot filling tall box");
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setSelectedVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).size(UiHelper.scaleDp(50.0F));
        this.addSection(box,"Glowing hero slot");

        // The same three boxes, for a locked empty slot where only the lock icon should show.
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setCompactLayout();
        portrait.setLockIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).height(UiHelper.scaleDp(70.0F)).width(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Locked hero slot filling wide box, should show no unit with lock icon visible");
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setCompactLayout();
        portrait.setLockIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).width(UiHelper.scaleDp(70.0F)).height(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Locked hero slot filling tall box, should show no unit with lock icon visible");
        content = new Table();
        portrait = new HeroPortrait(this.skin);
        portrait.setLockIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).size(UiHelper.scaleDp(50.0F));
        this.addSection(box,"Locked hero slot, should show no unit with lock icon visible");

        // Grayed and chooser-selected are both set on this portrait, so the two states are seen
        // together.
        content = new Table();
        portrait = this.createUnitView(this.skin, ItemRarity.GREEN, 3, false);
        portrait.setGrayed(true);
        portrait.setChooserSelected(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).size(UiHelper.scaleDp(50.0F));
        this.addSection(box,"Hero chooser selected hero");
        // A red dot on the standard portrait, then the same in compact layout in the tall box and
        // then in the wide box.
        content = new Table();
        portrait = this.createUnitView(this.skin, ItemRarity.GREEN, 3, false);
        portrait.setRedIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).size(UiHelper.scaleDp(50.0F));
        this.addSection(box,"Green rarity with red dot. UnitView should also show level number and stars.");

        content = new Table();
        portrait = this.createUnitView(this.skin, ItemRarity.GREEN, 3, false);
        portrait.setCompactLayout();
        portrait.setRedIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).width(UiHelper.scaleDp(70.0F)).height(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Green rarity filling a tall box layout with red dot. UnitView should also show level number and stars.");

        content = new Table();
        portrait = this.createUnitView(this.skin, ItemRarity.GREEN, 3, false);
        portrait.setCompactLayout();
        portrait.setRedIconVisible(true);
        content.add(portrait).expand().fill();
        box = new Table();
        box.add(content).height(UiHelper.scaleDp(70.0F)).width(UiHelper.scaleDp(100.0F));
        this.addSection(box,"Green rarity filling a wide box layout with red dot. UnitView should also show level number and stars.");

        // index runs from 0 to count inclusive, so six blue portraits get 0 through 5 stars. A row
        // break follows every third child, which gives two rows of three.
        content = new Table();
        int index = 0;

        int count;
        for (count = 5; index <= count; ++index) {
            content.add(this.createUnitView(this.skin, ItemRarity.BLUE, index, false)).size(UiHelper.scaleDp(60.0F));
            if (content.getChildren().size % 3 == 0) {
                content.row();
            }
        }

        this.addSection(content, "Star progression test on blue hero. Should show star amounts 0 through 5.");

        // count is the number of rarity values. The loop adds one portrait per rarity. Once index
        // reaches count, it builds every remaining section in the exit branch and returns from the
        // constructor.
        content = new Table();
        count = (ItemRarity.getCachedValues()).length;
        index = 0;

        while (true) {
            if (index >= count) {
                // An empty table carries the heading, so the rarity grid itself is added with an
                // empty label.
                this.addSection(new Table(), "All rarities:");
                this.addSection(content, "");

                // Boss sample at level 85 with five stars, green and promoted, shown in
                // CAMPAIGN_BASIC mode. Identical data is built again below for the tall and wide
                // boxes.
                portrait = new HeroPortrait(this.skin, RankDisplayStyle.NORMAL);

                UnitData bossState = new UnitData();
                bossState.setUnitType(CharacterType.CHOSEN_ONE);
                bossState.setLevel(85);
                bossState.setStars(5);
                bossState.setRarity(ItemRarity.GREEN);
                bossState.setPromoted(true);
                portrait.setUnitData(bossState, BattleMode.CAMPAIGN_BASIC, true);
                content = new Table();
                content.add(portrait).size(UiHelper.scaleDp(50.0F));
                this.addSection(content, "Boss state test. Chosen One, green, boss icon visible with level and stars.");

                portrait = new HeroPortrait(this.skin, RankDisplayStyle.NORMAL);

                UnitData tallBossState = new UnitData();
                tallBossState.setUnitType(CharacterType.CHOSEN_ONE);
                tallBossState.setLevel(85);
                tallBossState.setStars(5);
                tallBossState.setRarity(ItemRarity.GREEN);
                tallBossState.setPromoted(true);
                portrait.setUnitData(tallBossState, BattleMode.CAMPAIGN_BASIC, true);
                Table inner = new Table();
                inner.add(portrait).expand().fill();
                box = new Table();
                box.add(inner).width(UiHelper.scaleDp(70.0F)).height(UiHelper.scaleDp(100.0F));
                // Here the compact layout is switched on after the portrait is placed in its box,
                // whereas the earlier samples set it before adding.
                portrait.setCompactLayout();
                this.addSection(box, "Boss state test filling a tall box layout. Chosen One, green, boss icon visible with level and stars.");

                portrait = new HeroPortrait(this.skin, RankDisplayStyle.NORMAL);

                UnitData wideBossState = new UnitData();
                wideBossState.setUnitType(CharacterType.CHOSEN_ONE);
                wideBossState.setLevel(85);
                wideBossState.setStars(5);
                wideBossState.setRarity(ItemRarity.GREEN);
                wideBossState.setPromoted(true);
                portrait.setUnitData(wideBossState, BattleMode.CAMPAIGN_BASIC, true);
                inner = new Table();
                inner.add(portrait).expand().fill();
                box = new Table();
                box.add(inner).height(UiHelper.scaleDp(70.0F)).width(UiHelper.scaleDp(100.0F));
                portrait.setCompactLayout();
                this.addSection(box, "Boss state test filling a wide box layout. Chosen One, green, boss icon visible with level and stars.");

                // Combat sample: a CombatUnit is built from the boss data with BASELINE scaling
                // and bound to a SkillButton whose listener does nothing. The overlay is set once
                // to 500 with the flag off.
                CombatUnit combatUnit = new CombatUnit();
                combatUnit.setUnitData(wideBossState, DisplayDataUtil.ScalingType.BASELINE);
                combatUnit.applyHealthChange(combatUnit.getFraction());

                SkillButton unitView = new SkillButton(this.skin, combatUnit, new UnitViewNoopCallback(this));
                unitView.bindUnit(combatUnit);
                unitView.setOverlayValue(500.0F, false);
                inner = new Table();
                inner.add(unitView).size(portraitSize);
                this.addSection(inner, "Unit View basic combat display with full HP and 50% mana. Chosen One, green, boss icon visible with level and stars.");

                // The animated sample reuses the same UnitData with promotion turned off. Its
                // selection listener redraws health from the unit.
                wideBossState.setPromoted(false);
                combatUnit = new CombatUnit();
                combatUnit.setUnitData(wideBossState, DisplayDataUtil.ScalingType.BASELINE);
                combatUnit.applyHealthChange(combatUnit.getFraction());

                unitView = new SkillButton(this.skin, combatUnit, new UnitViewScaleCallback(this));
                unitView.bindUnit(combatUnit);
                unitView.setOverlayValue(0.0F, false);
                // Both tweens are pure callbacks that repeat without end, 5.0 time units apart.
                // The reset tween is delayed by 2.5, so the start fires at 0, 5 and 10 and the
                // reset at 2.5, 7.5 and 12.5. As a result, the overlay alternates between being
                // set to 200 and set back to 0.
                Tween tween = (Tween) Tween.call(new ManaAnimateStartListener(this, unitView)).repeat(-1, 5.0F);
                // The tweens only advance while the updater of the screen that is current at
                // construction keeps running them.
                GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(tween);
                tween = (Tween) Tween.call(new ManaAnimateResetListener(this, unitView)).repeat(-1, 5.0F);
                tween = (Tween) tween.delay(2.5F);
                GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(tween);
                inner = new Table();
                inner.add(unitView).size(portraitSize);
                this.addSection(inner, "Animating Unit View combat display 0 to 200 mana. Uses your current Chosen One hero which should show stars and rarity. Scaled to combat size.");

                portrait = new HeroPortrait(this.skin, RankDisplayStyle.NORMAL);
                portrait.setCompactLayout();
                // Null unit data and a null battle mode produce the empty portrait, placed in a
                // box 70 wide by 110 high.
                portrait.setUnitData(null, null, true);
                Table emptyInner = new Table();
                emptyInner.add(portrait).expand().fill();
                Table emptyBox = new Table();
                emptyBox.add(emptyInner).height(UiHelper.scaleDp(110.0F)).width(UiHelper.scaleDp(70.0F));
                this.addSection(emptyBox, "Empty unit view in filling tall layout with HP and mana bars visible");

                // Walks the character types from last to first, reusing count as the index, and
                // skips DEFAULT. Each type gets a portrait 20% of the width, labelled with its
                // string form and localized name.
                for (count = (CharacterType.getCachedValues()).length - 1; count >= 0; --count) {
                    CharacterType type = (CharacterType.getCachedValues())[count];
                    if (type != CharacterType.DEFAULT) {
                        content = new Table();
                        portrait = new HeroPortrait(this.skin);
                        portrait.setUnitType(type);
                        content.add(portrait).size(UiHelper.percentOfWidth(20.0F));
                        this.addSection(content, "" + type + " " + LocalizedStrings.getUnitName(type) + " basic avatar");
                    }
                }
                // The last step adds 5dp of side padding to the whole list. The return then leaves
                // the while loop and the constructor.
                this.scrollContent.padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
                return;
            }

            // Each rarity is shown at three stars in a quarter-width cell. With five rarities, for
            // example, the grid has a row of three and then a row of two.
            ItemRarity rarity = (ItemRarity.getCachedValues())[index];
            content.add(this.createUnitView(this.skin, rarity, 3, false)).size(UiHelper.percentOfWidth(25.0F));
            if (content.getChildren().size % 3 == 0) {
                content.row();
            }
            ++index;
        }
    }

    /**
     * Appends one section to scrollContent. First comes a full-width white divider 2dp high with
     * 3dp of padding above and below. Then comes a row 80% of the width, with the sample on the
     * left and the wrapped label filling the rest. table.debug() turns on the outline lines for
     * the sample's cells.
     */
    private void addSection(Table table, String text) {
        table.debug();
        TextLabel label = WidgetFactory.wrappedContentLabel(text,8);
        Table row = new Table();
        row.add(table);
        row.add(label).expand().fill();
        this.scrollContent.add(WidgetFactory.colorSquareRgba(this.skin,1.0F,1.0F,1.0F,1.0F)).expandX().fillX().height(UiHelper.scaleDp(2.0F)).padTop(UiHelper.scaleDp(3.0F)).padBottom(UiHelper.scaleDp(3.0F));
        this.scrollContent.row();
        this.scrollContent.add(row).width(UiHelper.percentOfWidth(80.0F));
        this.scrollContent.row();
    }

    /**
     * Builds a Chosen One portrait with the given rarity; the stars value is passed to setStars.
     */
    private static HeroPortrait createUnitView(AtlasSkin skin, ItemRarity rarity, int stars, boolean flag) {
        // The level is fixed at 85 and the unit is unlocked; the data is given to the portrait
        // with a null battle mode.
        HeroPortrait portrait = new HeroPortrait(skin, RankDisplayStyle.NORMAL);
        UnitData state = new UnitData();
        state.setUnitType(CharacterType.CHOSEN_ONE);
        state.setLevel(85);
        state.setStars(stars);
        state.setRarity(rarity);
        state.setLocked(false);
        portrait.setUnitData(state, null, true);
        return portrait;
    }
}
