/*
 * Builds the editor for one team slot's hero: a draft HeroConfig is edited through unit, rarity,
 * level, star and boss controls plus a skill list, while the team list stays untouched until the
 * Add Hero button's SaveHeroListener writes the draft into the editor's slot. Picker listeners and
 * callbacks in this package read and write draft, unitLabel, rarityLabel and the two text fields
 * directly, then call refreshSkills so the skill rows match the draft. refreshSkills rebuilds
 * every row from draft.skills, so anything that changes the draft's skills, tier or unit type
 * should call it afterwards.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

public final class HeroEditDialog extends ResourceDialog {
    final TeamEditor editor;
    /**
     * Default draft for an empty slot; the constructor replaces it when an existing hero is passed
     * in.
     */
    HeroConfig draft = HeroConfig.create(CharacterType.DARK_MAGICAL_GIRL, CombatHelper.DEFAULT_COLOR, 5, TeamLevelStats.getLevelCount());
    /**
     * Index into the editor's team list that SaveHeroListener overwrites with the draft.
     */
    int slotIndex;
    TextLabel unitLabel, rarityLabel;
    /**
     * levelField is filled from draft.stars and starsField from draft.level; SaveHeroListener
     * reads them back in the same pairing.
     */
    DialogTextField levelField, starsField;
    private Table skillsTable;

    public HeroEditDialog(final TeamEditor editorReference, String extraForUIns, int slotIndexReference, HeroConfig existingOrNull) {
        super(extraForUIns);
        this.editor = editorReference;

        slotIndex = slotIndexReference;
        // An existing hero is wrapped in a new HeroConfig, so the draft is a different object from
        // the one held in the team list.
        if (existingOrNull != null) {
            draft = new HeroConfig(existingOrNull);
        }

        scrollContent.padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(30));

        Table statsTable = new Table();
        scrollContent.add(statsTable);

        LabeledButton unitButton = WidgetFactory.sizedColorButton(skin, "Select Unit", 14, StandardButtonTheme.BLUE);
        unitButton.addListener(new UnitPickListener(this, editor));

        unitLabel = WidgetFactory.contentLabelSized(draft.unitType.name(), 16);
        statsTable.add(unitButton);
        statsTable.add(unitLabel);
        statsTable.row();

        LabeledButton rarityButton = WidgetFactory.sizedColorButton(skin, "Select Rarity", 14, StandardButtonTheme.BLUE);
        rarityButton.addListener(new RarityPickListener(this,editor));

        rarityLabel = WidgetFactory.contentLabelSized(draft.tier.name(),16);
        // Created here but added to the stats table only after the Level and Stars rows, so it
        // appears last.
        final Actor bosstoggle = WidgetFactory.checkboxRow(skin, "Boss",14, draft.locked, new BossToggleCallback(this, editor));
        statsTable.add(rarityButton);
        statsTable.add(rarityLabel);
        statsTable.row();

        levelField = createLabelField(Integer.toString(draft.stars));
        levelField.setNumeric(true);

        statsTable.add(WidgetFactory.contentLabelSized("Level", 16));
        statsTable.add(levelField);
        statsTable.row();

        starsField = createLabelField(Integer.toString(draft.level));
        starsField.setNumeric(true);

        statsTable.add(WidgetFactory.contentLabelSized("Stars", 16));
        statsTable.add(starsField);
        statsTable.row();

        statsTable.add(bosstoggle);

        statsTable.row();

        // Only levelField is watched while typing; its listener updates draft.stars and every
        // skill level live, whereas starsField is read only on save.
        levelField.setListener(new LevelInputListener(this, editor));

        final LabeledButton commitButton = WidgetFactory.sizedColorButton(skin, "Add Hero", 14, StandardButtonTheme.GREEN);
        commitButton.addListener(new SaveHeroListener(this, editor));

        LabeledButton cancelButton = WidgetFactory.sizedColorButton(skin, "Cancel", 14, StandardButtonTheme.BLUE);
        cancelButton.addListener(new ChangeDispatcher(this, editor));

        LabeledButton gearSelectButton = WidgetFactory.sizedColorButton(skin, "Gear", 14, StandardButtonTheme.BLUE);
        gearSelectButton.addListener(new RefreshListener (this, editor));

        LabeledButton skinSelectButton = WidgetFactory.sizedColorButton(skin, "Skins", 14, StandardButtonTheme.BLUE);
        skinSelectButton.addListener(new SkinPickerListener(this, editor));

        scrollContent.row();
        addDivider();

        Table buttonTable = new Table();
        buttonTable.add(skinSelectButton);
        buttonTable.add(gearSelectButton);
        buttonTable.add(commitButton);
        buttonTable.add(cancelButton);

        scrollContent.add(buttonTable);

        addDivider();

        scrollContent.row();

        Table parent = scrollContent;
        Table skillBodyTable = new Table();
        skillsTable = new Table();

        Table skillHeaderTable = new Table();

        skillHeaderTable.add(WidgetFactory.contentLabelSized("Skills", 16));
        LabeledButton addSkillButton = WidgetFactory.sizedColorButton(skin, "+",14, StandardButtonTheme.GREEN);
        skillHeaderTable.add(addSkillButton).width(UiHelper.scaleDp(45)).padLeft(UiHelper.scaleDp(10));

        skillBodyTable.add(skillHeaderTable).center().padBottom(UiHelper.scaleDp(20));
        skillBodyTable.row();
        skillBodyTable.add(skillsTable);
        skillBodyTable.row();

        // skillsTable must exist before this call, since refreshSkills clears and refills it.
        refreshSkills();

        addSkillButton.addListener(new SkillPickerListener(this));

        parent.add(skillBodyTable);

        // For an existing hero, unit type and tier are reassigned from it and the labels and
        // fields rewritten, after the skill list has already been built.
        if (existingOrNull != null) {
            draft.unitType = existingOrNull.unitType;
            unitLabel.setText(draft.unitType.name());

            draft.tier = existingOrNull.tier;
            rarityLabel.setText(draft.tier.name());

            levelField.setText(Integer.toString(draft.stars));
            starsField.setText(Integer.toString(draft.level));
        }

    }

    /** Skills of the hero's unit type that the hero does not have yet */
    Array getAvailableSkills(HeroConfig hero) {
        Array skills = new Array<>();
        switch (hero.unitType) {
            default:
                break;
        }
        // Starts from every skill the unit type has and drops each one already on the hero;
        // removeValue with false compares by equals and drops only the first match per entry.
        skills.addAll(UnitStats.getAllSkills(hero.unitType));
        for (SkillEntry skill : hero.skills) {
            skills.removeValue(skill.skill, false);
        }
        return skills;
    }

    void showGearDialog() {
        new UnitToggleTable(this, "Select Current Gear").show();
    }

    private void addDivider() {
        scrollContent.row();
        // Horizontal divider drawable spanning the full row width, with rows closed before and
        // after so it sits on its own line.
        Image divider = new Image(skin.getDrawable("common/common/divider_horiz"));
        scrollContent.add(divider).expandX().fillX().padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(10));
        scrollContent.row();
    }

    final void refreshSkills () {
        // Clearing first discards the old rows and their listeners before everything is rebuilt
        // from draft.skills.
        skillsTable.clear();
        Table generalSkillsTable = new Table();
        Table otherTable = new Table();

        // General skills sit above the OTHER category, each in its own subtable.
        skillsTable.add(generalSkillsTable).padBottom(UiHelper.scaleDp(10));
        skillsTable.row();
        skillsTable.add(otherTable);

        for (SkillEntry skill : draft.skills) {

            Table rowTable = new Table();

            LabeledButton skillButton = WidgetFactory.sizedColorButton(skin, skillLabelText(skill), 12, StandardButtonTheme.GREEN);
            // The row button opens a level picker for this skill and is passed in so the picked
            // level can relabel it.
            skillButton.addListener(new LevelPickListener(this, skill, skillButton));

            rowTable.add(skillButton);

            LabeledButton removeButton = WidgetFactory.sizedColorButton(skin, "X", 12, StandardButtonTheme.BLUE);
            // The remove listener gets both category tables and picks the one this row lives in,
            // so the row disappears without a full rebuild.
            removeButton.addListener(new SkillRemoveListener(this, skill, otherTable, rowTable, generalSkillsTable));

            rowTable.add(removeButton).width(UiHelper.scaleDp(45)).padLeft(UiHelper.scaleDp(10));

            // Rows are placed by SkillStats category; only OTHER goes to the lower table.
            if (SkillStats.getSkillType(skill.skill) == SkillCategory.OTHER) {
                otherTable.add(rowTable).padBottom(UiHelper.scaleDp(1));
                otherTable.row();
            } else {
                generalSkillsTable.add(rowTable).padBottom(UiHelper.scaleDp(1));
                generalSkillsTable.row();
            }
        }
    }

    String skillLabelText(SkillEntry skill) {
        // The rarity shown depends on draft.unitType, so unit changes need a refresh; a level 3
        // entry ends in "Lvl3" with no space.
        return skill.skill.name() + " : " + SkillStats.getRarityForSkill(skill.skill, draft.unitType).name() + " Lvl" + skill.level;
    }

    private DialogTextField createLabelField(String text) {
        return WidgetFactory.textField(skin, text);
    }
}
